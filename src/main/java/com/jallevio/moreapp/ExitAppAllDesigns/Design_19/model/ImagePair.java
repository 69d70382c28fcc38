/*
 * An immutable pair of strings, both set once in the constructor.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19.model;

/** Two asset paths shown together on a design 19 card: the theme art and its install button. */
public class ImagePair {
    private final String themeImagePath;
    private final String installImagePath;

    public ImagePair(String themeImagePath, String installImagePath) {
        this.themeImagePath = themeImagePath;
        this.installImagePath = installImagePath;
    }

    public String getThemeImagePath() {
        return themeImagePath;
    }

    public String getInstallImagePath() {
        return installImagePath;
    }

    /**
     * getFirstImage and getSecondImage return the same fields as getThemeImagePath and
     * getInstallImagePath, so either pair of getters gives equal results. Null arguments are
     * stored and returned as given.
     */
    public String getFirstImage() {
        return themeImagePath;
    }

    public String getSecondImage() {
        return installImagePath;
    }
}
