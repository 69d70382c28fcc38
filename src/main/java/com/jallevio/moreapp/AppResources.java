package com.jallevio.moreapp;

/** The library's resource ids under the names its files call them: each field is the R id of that name. */
public final class AppResources {
    private AppResources() {
    }

    public static final class LayoutIds {
        public static final int activity_design_ninth = R.layout.activity_design_ninth;
        public static final int activity_eight_design_detail = R.layout.activity_eight_design_detail;
        public static final int activity_eight_design_more = R.layout.activity_eight_design_more;
        public static final int activity_eighth_design = R.layout.activity_eighth_design;
        public static final int activity_fourth_design = R.layout.activity_fourth_design;
        public static final int activity_ninht_design_detail = R.layout.activity_ninht_design_detail;
        public static final int activity_ninth_design_more = R.layout.activity_ninth_design_more;
        public static final int activity_six_design = R.layout.activity_six_design;
        public static final int activity_sixth_detail = R.layout.activity_sixth_detail;
        public static final int d4_cat_tag_adapter = R.layout.d4_cat_tag_adapter;
        public static final int d4_detail_adapter = R.layout.d4_detail_adapter;
        public static final int d6_detail_adapter = R.layout.d6_detail_adapter;
        public static final int d8_detail_adapter = R.layout.d8_detail_adapter;
        public static final int d9_detail_adapter = R.layout.d9_detail_adapter;
        public static final int eighth_design_dialog = R.layout.eighth_design_dialog;
        public static final int fourth_design_dialog = R.layout.fourth_design_dialog;
        public static final int fragment_pattern_detail = R.layout.fragment_pattern_detail;
        public static final int fragment_pattern_five = R.layout.fragment_pattern_five;
        public static final int fragment_pattern_four = R.layout.fragment_pattern_four;
        public static final int fragment_pattern_one = R.layout.fragment_pattern_one;
        public static final int fragment_pattern_three = R.layout.fragment_pattern_three;
        public static final int fragment_pattern_two = R.layout.fragment_pattern_two;
        public static final int ninth_design_dialog = R.layout.ninth_design_dialog;
        public static final int sixth_design_dialog = R.layout.sixth_design_dialog;
    }

    public static final class ViewIds {
        public static final int FL_Ad = R.id.FL_Ad;
        public static final int FL_MainPattern = R.id.FL_MainPattern;
        public static final int FL_More = R.id.FL_More;
        public static final int Fl_Ins = R.id.Fl_Ins;
        public static final int Fl_Main = R.id.Fl_Main;
        public static final int ImgBack = R.id.ImgBack;
        public static final int ImgLine = R.id.ImgLine;
        public static final int ImgMore = R.id.ImgMore;
        public static final int LL_AppTrending = R.id.LL_AppTrending;
        public static final int LL_Buttons = R.id.LL_Buttons;
        public static final int LL_Cancel = R.id.LL_Cancel;
        public static final int LL_Main = R.id.LL_Main;
        public static final int LL_MainBack = R.id.LL_MainBack;
        public static final int LL_MainText = R.id.LL_MainText;
        public static final int LL_Menu = R.id.LL_Menu;
        public static final int LL_Text = R.id.LL_Text;
        public static final int LL_Wave = R.id.LL_Wave;
        public static final int RL_Dialog = R.id.RL_Dialog;
        public static final int RL_Main = R.id.RL_Main;
        public static final int cancel = R.id.cancel;
        public static final int card_ad1 = R.id.card_ad1;
        public static final int card_ad2 = R.id.card_ad2;
        public static final int card_ad3 = R.id.card_ad3;
        public static final int imgAd1 = R.id.imgAd1;
        public static final int imgAppIcon = R.id.imgAppIcon;
        public static final int imgAppIcon1 = R.id.imgAppIcon1;
        public static final int imgAppIcon2 = R.id.imgAppIcon2;
        public static final int imgAppIcon3 = R.id.imgAppIcon3;
        public static final int imgAppLogo = R.id.imgAppLogo;
        public static final int imgCreative = R.id.imgCreative;
        public static final int imgDBack = R.id.imgDBack;
        public static final int imgDBack1 = R.id.imgDBack1;
        public static final int imgImpressive = R.id.imgImpressive;
        public static final int imgIns1 = R.id.imgIns1;
        public static final int imgIns2 = R.id.imgIns2;
        public static final int imgInsBack = R.id.imgInsBack;
        public static final int imgInstall = R.id.imgInstall;
        public static final int imgMain = R.id.imgMain;
        public static final int imgMenu = R.id.imgMenu;
        public static final int imgMoreApp = R.id.imgMoreApp;
        public static final int imgMoreBack = R.id.imgMoreBack;
        public static final int imgNo = R.id.imgNo;
        public static final int imgTag = R.id.imgTag;
        public static final int imgThank = R.id.imgThank;
        public static final int imgTop = R.id.imgTop;
        public static final int imgTrending = R.id.imgTrending;
        public static final int imgYes = R.id.imgYes;
        public static final int recyclerView_cat = R.id.recyclerView_cat;
        public static final int recyclerView_catTag = R.id.recyclerView_catTag;
        public static final int toolbar = R.id.toolbar;
        public static final int txtAppDesc = R.id.txtAppDesc;
        public static final int txtAppDesc1 = R.id.txtAppDesc1;
        public static final int txtAppDesc2 = R.id.txtAppDesc2;
        public static final int txtAppDesc3 = R.id.txtAppDesc3;
        public static final int txtAppName = R.id.txtAppName;
        public static final int txtAppName1 = R.id.txtAppName1;
        public static final int txtAppName2 = R.id.txtAppName2;
        public static final int txtAppName3 = R.id.txtAppName3;
        public static final int txtGetMore = R.id.txtGetMore;
        public static final int txtInstall = R.id.txtInstall;
        public static final int txtNoRecordFound = R.id.txtNoRecordFound;
        public static final int txtShortDesc = R.id.txtShortDesc;
        public static final int txtTitle = R.id.txtTitle;
        public static final int waveHeader = R.id.waveHeader;
    }

    public static final class DrawableRes {
        public static final int d4_1_install = R.drawable.d4_1_install;
        public static final int d4_2_install = R.drawable.d4_2_install;
        public static final int d4_3_install = R.drawable.d4_3_install;
        public static final int d4_4_install = R.drawable.d4_4_install;
        public static final int d4_5_install = R.drawable.d4_5_install;
    }

    public static final class AnimIds {
        public static final int activity_left_out = R.anim.activity_left_out;
        public static final int activity_right_in = R.anim.activity_right_in;
        public static final int d8_anti = R.anim.d8_anti;
        public static final int d8_rotaion = R.anim.d8_rotaion;
    }

    public static final class AppStyles {
        public static final int color_dialog = R.style.color_dialog;
    }
}
