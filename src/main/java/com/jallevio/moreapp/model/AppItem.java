/*
 * A plain holder for the twelve text columns of one AllApps row, filled once in the constructor
 * and read through getters. Many getters are aliases for the same field: getIcon, getIconPath and
 * getFallbackImagePath all return Logo, while getImage and getThumbnailPath return PrimaryLogos.
 * The fields are package-private and not final, so classes in this package can change them after
 * construction.
 */
package com.jallevio.moreapp.model;

/**
 * One promoted app, read from a row of the AllApps table. The twelve constructor arguments hold
 * the twelve columns: appId = AId, appName = AppName, packageName = PackageName, iconUrl = Logo,
 * bannerUrl = PromoBanner, description = ShortDiscription, rating = Views, downloads = Downloads,
 * category = TId (comma-separated tag ids), size = PrimaryLogos, status = CatArrayName,
 * position = DAId. The other getters are the names the screens read these under.
 */
public class AppItem {
    /**
     * Each field holds whatever the caller passed; rows read by AppRepository give "" instead of
     * null for empty columns.
     */
    String appId, appName, packageName, iconUrl, bannerUrl, description, rating, downloads, category, size, status, position;

    /**
     * The arguments must follow the column order given above; all twelve are Strings, so a swapped
     * pair still compiles.
     */
    public AppItem(String appId, String appName, String packageName, String iconUrl, String bannerUrl, String description,
                   String rating, String downloads, String category, String size, String status, String position) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.description = description;
        this.rating = rating;
        this.downloads = downloads;
        this.category = category;
        this.size = size;
        this.status = status;
        this.position = position;
    }

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public String getPackageName() { return packageName; }
    public String getIconUrl() { return iconUrl; }
    public String getBannerUrl() { return bannerUrl; }
    public String getDescription() { return description; }
    public String getRating() { return rating; }
    public String getDownloads() { return downloads; }
    public String getCategory() { return category; }
    public String getSize() { return size; }
    public String getStatus() { return status; }
    public String getPosition() { return position; }

    /**
     * These aliases return the same fields as the getters above, under the names the screens call.
     */
    public String getId() { return appId; }
    public String getName() { return appName; }
    public String getShortDesc() { return description; }
    public String getShortDescription() { return description; }
    public String getAppDescription() { return description; }
    public String getAppDesc() { return description; }
    /**
     * Raw comma-separated TId text; to compare ids, split it on commas and strip spaces, as
     * AppRepository.getAppsByTag does.
     */
    public String getCategoryIds() { return category; }
    /** The list the row came from ("Hot Apps" or "AccountWise Apps"). */
    public String getCategoryName() { return status; }

    // Icon: the Logo column.
    public String getIcon() { return iconUrl; }
    public String getIconImage() { return iconUrl; }
    public String getIconPath() { return iconUrl; }
    public String getDefaultIcon() { return iconUrl; }
    /**
     * These two also return Logo, so a caller falling back from getImage ends up with the icon.
     */
    public String getAltImageUrl() { return iconUrl; }
    public String getFallbackImagePath() { return iconUrl; }
    // Primary image: the PrimaryLogos column (shown first, the icon when it is empty).
    public String getImage() { return size; }
    public String getImagePath() { return size; }
    public String getImageUrl() { return size; }
    public String getCustomIcon() { return size; }
    public String getThumbnailPath() { return size; }
    /**
     * These two return PrimaryLogos, not Logo, despite their names.
     */
    public String getDefaultIconPath() { return size; }
    public String getFallbackIconPath() { return size; }
    // Banner: the PromoBanner column.
    public String getBanner() { return bannerUrl; }
    public String getBannerImage() { return bannerUrl; }
    public String getBannerPath() { return bannerUrl; }
    public String getPromoImage() { return bannerUrl; }
}
