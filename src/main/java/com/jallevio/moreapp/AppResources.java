package com.jallevio.moreapp;

/** The library's resource ids under the names its files call them: each field is the R id of that name. */
public final class AppResources {
    private AppResources() {
    }

    public static final class LayoutIds {
        public static final int activity_interstitial_twenty = R.layout.activity_interstitial_twenty;
        public static final int d2_detail_adapter = R.layout.d2_detail_adapter;
        public static final int d2_pager_adapter = R.layout.d2_pager_adapter;
        public static final int d5_applications_adapter = R.layout.d5_applications_adapter;
        public static final int first_interstitial_adapter = R.layout.first_interstitial_adapter;
        public static final int our_banner_ad_layout = R.layout.our_banner_ad_layout;
        public static final int our_native_ad_layout_01 = R.layout.our_native_ad_layout_01;
        public static final int our_native_ad_layout_02 = R.layout.our_native_ad_layout_02;
        public static final int our_native_banner_ad_layout_01 = R.layout.our_native_banner_ad_layout_01;
        public static final int skip_01_design = R.layout.skip_01_design;
        public static final int skip_d01_adapter = R.layout.skip_d01_adapter;
    }

    public static final class ViewIds {
        public static final int AddAppName = R.id.AddAppName;
        public static final int ImgClose = R.id.ImgClose;
        public static final int ImgInstall = R.id.ImgInstall;
        public static final int ImgPopularTheme = R.id.ImgPopularTheme;
        public static final int ImgStarts = R.id.ImgStarts;
        public static final int LL_AppTextArea = R.id.LL_AppTextArea;
        public static final int LL_Main = R.id.LL_Main;
        public static final int LL_MainAddArea1 = R.id.LL_MainAddArea1;
        public static final int centerImage = R.id.centerImage;
        public static final int content = R.id.content;
        public static final int fl_adplaceholder1 = R.id.fl_adplaceholder1;
        public static final int imageview = R.id.imageview;
        public static final int imageview1 = R.id.imageview1;
        public static final int imageview2 = R.id.imageview2;
        public static final int imageview3 = R.id.imageview3;
        public static final int imageview4 = R.id.imageview4;
        public static final int imgAppIcon = R.id.imgAppIcon;
        public static final int indicator = R.id.indicator;
        public static final int recyclerView_Recent1 = R.id.recyclerView_Recent1;
        public static final int recyclerView_Recent2 = R.id.recyclerView_Recent2;
        public static final int recyclerView_Trending = R.id.recyclerView_Trending;
        public static final int txtAppCatName = R.id.txtAppCatName;
        public static final int txtAppDesc = R.id.txtAppDesc;
        public static final int txtAppName = R.id.txtAppName;
        public static final int txtAppShortDesc = R.id.txtAppShortDesc;
        public static final int txtClose = R.id.txtClose;
        public static final int txtInstall = R.id.txtInstall;
        public static final int txtMessage = R.id.txtMessage;
        public static final int txtSkip = R.id.txtSkip;
        public static final int txtSpon = R.id.txtSpon;
        public static final int viewpager = R.id.viewpager;
    }

    public static final class DrawableRes {
        public static final int ad1 = R.drawable.ad1;
        public static final int app_promo = R.drawable.app_promo;
        public static final int custom_button1 = R.drawable.custom_button1;
        public static final int white_radius = R.drawable.white_radius;
    }

    public static final class AnimatorRes {
        public static final int scale_with_alpha = R.animator.scale_with_alpha;
    }

    public static final class AppStyles {
        public static final int color_dialog = R.style.color_dialog;
    }

    public static final class Styleables {
        public static final int[] CircleIndicator = R.styleable.CircleIndicator;
        public static final int CircleIndicator_ci_animator = R.styleable.CircleIndicator_ci_animator;
        public static final int CircleIndicator_ci_animator_reverse = R.styleable.CircleIndicator_ci_animator_reverse;
        public static final int CircleIndicator_ci_drawable = R.styleable.CircleIndicator_ci_drawable;
        public static final int CircleIndicator_ci_drawable_unselected = R.styleable.CircleIndicator_ci_drawable_unselected;
        public static final int CircleIndicator_ci_gravity = R.styleable.CircleIndicator_ci_gravity;
        public static final int CircleIndicator_ci_height = R.styleable.CircleIndicator_ci_height;
        public static final int CircleIndicator_ci_margin = R.styleable.CircleIndicator_ci_margin;
        public static final int CircleIndicator_ci_orientation = R.styleable.CircleIndicator_ci_orientation;
        public static final int CircleIndicator_ci_width = R.styleable.CircleIndicator_ci_width;
    }
}
