/*
 * Copies the library's generated R ids into static final int fields, grouped into nested holder
 * classes by resource type: layouts, views, drawables, tween and property animations, styles,
 * menus and styleable attributes. Each field is set from the R field of the same name when its
 * holder class is first loaded, and nothing changes it after that. R is com.jallevio.moreapp.R,
 * which is found through the package because no R is imported. Layouts, views, tween animations
 * and styles each have two holders (LayoutIds and layout, ViewIds and id, AnimIds and anim,
 * AppStyles and style), and a name can only be reached through a holder that declares it.
 */
package com.jallevio.moreapp;

/** The library's resource ids under the names its files call them: each field is the R id of that name. */
public final class AppResources {
    /**
     * Private and empty, so the class is never instantiated. It only scopes the nested holders,
     * and all of their fields are static.
     */
    private AppResources() {
    }

    /**
     * Layout resource ids. Each field takes whatever value R.layout holds, so it is a compile-time
     * constant only when that R field is one. In a library module R fields are not final, and
     * these values then cannot be used as switch case labels.
     */
    public static final class LayoutIds {
        /**
         * Every name here matches its R field exactly, including spelling. Renaming or deleting a
         * layout file therefore breaks this line at compile time rather than at run time.
         */
        public static final int activity_design_eighteenth = R.layout.activity_design_eighteenth;
        public static final int activity_design_fifteenth = R.layout.activity_design_fifteenth;
        public static final int activity_design_fourteenth = R.layout.activity_design_fourteenth;
        public static final int activity_design_nineteenth = R.layout.activity_design_nineteenth;
        public static final int activity_design_ninth = R.layout.activity_design_ninth;
        public static final int activity_design_second = R.layout.activity_design_second;
        public static final int activity_design_seventeenth = R.layout.activity_design_seventeenth;
        public static final int activity_design_seventh_tag = R.layout.activity_design_seventh_tag;
        public static final int activity_design_sixteenth = R.layout.activity_design_sixteenth;
        public static final int activity_design_sixteenth_tag = R.layout.activity_design_sixteenth_tag;
        public static final int activity_design_thirteenth = R.layout.activity_design_thirteenth;
        public static final int activity_design_twelfth = R.layout.activity_design_twelfth;
        public static final int activity_design_twentieth = R.layout.activity_design_twentieth;
        public static final int activity_eight_design_detail = R.layout.activity_eight_design_detail;
        public static final int activity_eight_design_more = R.layout.activity_eight_design_more;
        public static final int activity_eighteenth_design_detail = R.layout.activity_eighteenth_design_detail;
        public static final int activity_eighth_design = R.layout.activity_eighth_design;
        public static final int activity_eleventh_design_detail = R.layout.activity_eleventh_design_detail;
        public static final int activity_fifth_design = R.layout.activity_fifth_design;
        public static final int activity_fifth_detail = R.layout.activity_fifth_detail;
        public static final int activity_first_design = R.layout.activity_first_design;
        public static final int activity_first_detail = R.layout.activity_first_detail;
        public static final int activity_fourteenth_design_detail = R.layout.activity_fourteenth_design_detail;
        public static final int activity_fourth_design = R.layout.activity_fourth_design;
        public static final int activity_interstitial_twenty = R.layout.activity_interstitial_twenty;
        public static final int activity_nineteenth_design_detail = R.layout.activity_nineteenth_design_detail;
        public static final int activity_ninht_design_detail = R.layout.activity_ninht_design_detail;
        public static final int activity_ninth_design_more = R.layout.activity_ninth_design_more;
        public static final int activity_second_detail = R.layout.activity_second_detail;
        public static final int activity_seventeenth_design_detail = R.layout.activity_seventeenth_design_detail;
        public static final int activity_seventh_design = R.layout.activity_seventh_design;
        public static final int activity_six_design = R.layout.activity_six_design;
        public static final int activity_sixth_detail = R.layout.activity_sixth_detail;
        public static final int activity_therteenth_design_detail = R.layout.activity_therteenth_design_detail;
        public static final int activity_twelfth_design_detail = R.layout.activity_twelfth_design_detail;
        public static final int activity_twentieth_design_detail = R.layout.activity_twentieth_design_detail;
        public static final int d11_detail_adapter = R.layout.d11_detail_adapter;
        public static final int d12_detail_adapter = R.layout.d12_detail_adapter;
        public static final int d13_detail_adapter = R.layout.d13_detail_adapter;
        public static final int d14_popular_adapter = R.layout.d14_popular_adapter;
        public static final int d14_popular_adapter_pager = R.layout.d14_popular_adapter_pager;
        public static final int d15_top_adapter = R.layout.d15_top_adapter;
        public static final int d15_trending_adapter = R.layout.d15_trending_adapter;
        public static final int d16_cat_tag_adapter = R.layout.d16_cat_tag_adapter;
        public static final int d16_popular_adapter = R.layout.d16_popular_adapter;
        public static final int d17_cat_tag_adapter = R.layout.d17_cat_tag_adapter;
        public static final int d17_detail_adapter = R.layout.d17_detail_adapter;
        public static final int d17_popular_adapter = R.layout.d17_popular_adapter;
        public static final int d18_cat_tag_adapter = R.layout.d18_cat_tag_adapter;
        public static final int d18_detail_adapter = R.layout.d18_detail_adapter;
        public static final int d18_popular_adapter = R.layout.d18_popular_adapter;
        /**
         * The trailing 1 is part of the resource name. d18_popular_adapter1 is a separate layout
         * from d18_popular_adapter above, not an index or variant computed from it, and the same
         * holds for the other names ending in 1.
         */
        public static final int d18_popular_adapter1 = R.layout.d18_popular_adapter1;
        public static final int d19_popular_adapter = R.layout.d19_popular_adapter;
        public static final int d19_popular_adapter1 = R.layout.d19_popular_adapter1;
        public static final int d19_theme_slider_adapter = R.layout.d19_theme_slider_adapter;
        public static final int d1_detail_adapter = R.layout.d1_detail_adapter;
        public static final int d20_detail_adapter = R.layout.d20_detail_adapter;
        public static final int d20_popular_adapter = R.layout.d20_popular_adapter;
        public static final int d20_popular_adapter1 = R.layout.d20_popular_adapter1;
        public static final int d2_detail_adapter = R.layout.d2_detail_adapter;
        /**
         * d2_detail_adapter1 is its own layout with its own R entry, distinct from
         * d2_detail_adapter on the line above.
         */
        public static final int d2_detail_adapter1 = R.layout.d2_detail_adapter1;
        public static final int d2_pager_adapter = R.layout.d2_pager_adapter;
        public static final int d3_theme_top_adapter = R.layout.d3_theme_top_adapter;
        public static final int d3_theme_tranding_adapter = R.layout.d3_theme_tranding_adapter;
        public static final int d4_cat_tag_adapter = R.layout.d4_cat_tag_adapter;
        public static final int d4_detail_adapter = R.layout.d4_detail_adapter;
        public static final int d5_applications_adapter = R.layout.d5_applications_adapter;
        public static final int d5_detail_adapter = R.layout.d5_detail_adapter;
        public static final int d5_more_apps_adapter = R.layout.d5_more_apps_adapter;
        public static final int d5_popular_adapter1 = R.layout.d5_popular_adapter1;
        public static final int d6_detail_adapter = R.layout.d6_detail_adapter;
        public static final int d7_cat_tag_adapter = R.layout.d7_cat_tag_adapter;
        public static final int d7_popullar_adapter = R.layout.d7_popullar_adapter;
        public static final int d7_theme_adapter = R.layout.d7_theme_adapter;
        public static final int d8_detail_adapter = R.layout.d8_detail_adapter;
        public static final int d9_detail_adapter = R.layout.d9_detail_adapter;
        public static final int eighteenth_design_dialog = R.layout.eighteenth_design_dialog;
        public static final int eighth_design_dialog = R.layout.eighth_design_dialog;
        public static final int fifteenth_design_dialog = R.layout.fifteenth_design_dialog;
        public static final int first_interstitial_adapter = R.layout.first_interstitial_adapter;
        public static final int fourteenth_design_dialog = R.layout.fourteenth_design_dialog;
        public static final int fourth_design_dialog = R.layout.fourth_design_dialog;
        public static final int fragment_pattern_detail = R.layout.fragment_pattern_detail;
        public static final int fragment_pattern_five = R.layout.fragment_pattern_five;
        public static final int fragment_pattern_four = R.layout.fragment_pattern_four;
        public static final int fragment_pattern_one = R.layout.fragment_pattern_one;
        public static final int fragment_pattern_three = R.layout.fragment_pattern_three;
        public static final int fragment_pattern_two = R.layout.fragment_pattern_two;
        public static final int fragment_top = R.layout.fragment_top;
        public static final int nineteenth_design_dialog = R.layout.nineteenth_design_dialog;
        public static final int ninth_design_dialog = R.layout.ninth_design_dialog;
        public static final int our_banner_ad_layout = R.layout.our_banner_ad_layout;
        public static final int our_native_ad_layout_01 = R.layout.our_native_ad_layout_01;
        public static final int our_native_ad_layout_02 = R.layout.our_native_ad_layout_02;
        public static final int our_native_banner_ad_layout_01 = R.layout.our_native_banner_ad_layout_01;
        public static final int second_design_dialog = R.layout.second_design_dialog;
        public static final int seventeenth_design_dialog = R.layout.seventeenth_design_dialog;
        public static final int seventh_design_dialog = R.layout.seventh_design_dialog;
        public static final int sixteenth_design_dialog = R.layout.sixteenth_design_dialog;
        public static final int sixth_design_dialog = R.layout.sixth_design_dialog;
        public static final int skip_01_design = R.layout.skip_01_design;
        public static final int skip_d01_adapter = R.layout.skip_d01_adapter;
        public static final int thirteenth_design_dialog = R.layout.thirteenth_design_dialog;
        public static final int twelfth_design_dialog = R.layout.twelfth_design_dialog;
    }

    /**
     * Four more layout ids, kept in a lowercase holder apart from LayoutIds. Both holders read
     * R.layout, so the values are of the same kind, but each name exists only where it is
     * declared. For example, AppResources.layout.fifth_design_dialog compiles, while
     * LayoutIds.fifth_design_dialog does not.
     */
    public static final class layout {
        public static final int d3_theme_special_adapter = R.layout.d3_theme_special_adapter;
        public static final int fifth_design_dialog = R.layout.fifth_design_dialog;
        public static final int fragment_special = R.layout.fragment_special;
        public static final int third_design_dialog = R.layout.third_design_dialog;
    }

    /**
     * View ids for findViewById. Several names differ only by letter case, such as LL_AD1 and
     * LL_Ad1, viewPager and viewpager, or LL_MainTExt and LL_MainText. Java and R treat each one
     * as a distinct id, so picking the wrong one looks up a different view, and findViewById
     * returns null when the inflated layout has no view with that id.
     */
    public static final class ViewIds {
        public static final int AddAppName = R.id.AddAppName;
        public static final int FLView = R.id.FLView;
        public static final int FL_Ad = R.id.FL_Ad;
        public static final int FL_Content = R.id.FL_Content;
        public static final int FL_Install = R.id.FL_Install;
        public static final int FL_MainCard = R.id.FL_MainCard;
        public static final int FL_MainPattern = R.id.FL_MainPattern;
        public static final int FL_More = R.id.FL_More;
        public static final int Fl_Ins = R.id.Fl_Ins;
        /**
         * Fl_Install and FL_Install above differ only in the case of the l. They are two different
         * ids.
         */
        public static final int Fl_Install = R.id.Fl_Install;
        public static final int Fl_Main = R.id.Fl_Main;
        /**
         * ImgBack and imgback further down are different ids. So are ImgInstall and imgInstall,
         * ImgLine and imgLine, and ImgStarts and imgStarts, because the capital letter is part of
         * each name.
         */
        public static final int ImgBack = R.id.ImgBack;
        public static final int ImgBack1 = R.id.ImgBack1;
        public static final int ImgBack2 = R.id.ImgBack2;
        public static final int ImgBack3 = R.id.ImgBack3;
        public static final int ImgClose = R.id.ImgClose;
        public static final int ImgInstall = R.id.ImgInstall;
        public static final int ImgLine = R.id.ImgLine;
        public static final int ImgMainBack = R.id.ImgMainBack;
        public static final int ImgMore = R.id.ImgMore;
        public static final int ImgPopularTheme = R.id.ImgPopularTheme;
        /**
         * ImgPopularTheme through ImgPopularTheme4 are five separate R entries. Their values are
         * not promised to be consecutive, so code that walks them must list each field rather than
         * add an offset to the first one. The same applies to imgAppIcon1 to 4, imgAnim1 to 4 and
         * the other numbered series.
         */
        public static final int ImgPopularTheme1 = R.id.ImgPopularTheme1;
        public static final int ImgPopularTheme2 = R.id.ImgPopularTheme2;
        public static final int ImgPopularTheme3 = R.id.ImgPopularTheme3;
        public static final int ImgPopularTheme4 = R.id.ImgPopularTheme4;
        public static final int ImgStarts = R.id.ImgStarts;
        public static final int ImgView = R.id.ImgView;
        public static final int ImgView1 = R.id.ImgView1;
        public static final int ImgView2 = R.id.ImgView2;
        public static final int ImgView3 = R.id.ImgView3;
        /**
         * LL_AD1 to LL_AD3 and LL_Ad1 to LL_Ad4 below are two distinct sets of ids. The Ad set
         * also has a fourth member, LL_Ad4, which the AD set lacks.
         */
        public static final int LL_AD1 = R.id.LL_AD1;
        public static final int LL_AD2 = R.id.LL_AD2;
        public static final int LL_AD3 = R.id.LL_AD3;
        public static final int LL_Ad1 = R.id.LL_Ad1;
        public static final int LL_Ad2 = R.id.LL_Ad2;
        public static final int LL_Ad3 = R.id.LL_Ad3;
        public static final int LL_Ad4 = R.id.LL_Ad4;
        public static final int LL_App1 = R.id.LL_App1;
        public static final int LL_AppTextArea = R.id.LL_AppTextArea;
        public static final int LL_AppTrending = R.id.LL_AppTrending;
        public static final int LL_Buttons = R.id.LL_Buttons;
        public static final int LL_Cancel = R.id.LL_Cancel;
        public static final int LL_HotApps = R.id.LL_HotApps;
        public static final int LL_Main = R.id.LL_Main;
        public static final int LL_MainAddArea1 = R.id.LL_MainAddArea1;
        public static final int LL_MainApp = R.id.LL_MainApp;
        public static final int LL_MainBack = R.id.LL_MainBack;
        public static final int LL_MainContent = R.id.LL_MainContent;
        public static final int LL_MainTExt = R.id.LL_MainTExt;
        public static final int LL_MainText = R.id.LL_MainText;
        public static final int LL_Menu = R.id.LL_Menu;
        public static final int LL_NewRelease = R.id.LL_NewRelease;
        public static final int LL_Text = R.id.LL_Text;
        public static final int LL_Top10 = R.id.LL_Top10;
        public static final int LL_TopChart = R.id.LL_TopChart;
        public static final int LL_Trending = R.id.LL_Trending;
        public static final int LL_Wave = R.id.LL_Wave;
        /**
         * LL_ad and LL_ad2 are separate from both the LL_AD and LL_Ad sets above. This holder has
         * no LL_ad1 or LL_ad3; those two exist only in the id holder.
         */
        public static final int LL_ad = R.id.LL_ad;
        public static final int LL_ad2 = R.id.LL_ad2;
        public static final int RL_Dialog = R.id.RL_Dialog;
        public static final int RL_Main = R.id.RL_Main;
        public static final int action_HotApp = R.id.action_HotApp;
        public static final int action_NewRelease = R.id.action_NewRelease;
        public static final int action_Top10 = R.id.action_Top10;
        public static final int action_Trending = R.id.action_Trending;
        public static final int cancel = R.id.cancel;
        public static final int cardView = R.id.cardView;
        public static final int card_ad1 = R.id.card_ad1;
        public static final int card_ad2 = R.id.card_ad2;
        public static final int card_ad3 = R.id.card_ad3;
        public static final int card_ad4 = R.id.card_ad4;
        public static final int centerImage = R.id.centerImage;
        public static final int content = R.id.content;
        public static final int fl_adplaceholder1 = R.id.fl_adplaceholder1;
        public static final int imageview = R.id.imageview;
        public static final int imageview1 = R.id.imageview1;
        public static final int imageview2 = R.id.imageview2;
        public static final int imageview3 = R.id.imageview3;
        public static final int imageview4 = R.id.imageview4;
        public static final int imgAd = R.id.imgAd;
        public static final int imgAd1 = R.id.imgAd1;
        public static final int imgAdGIF = R.id.imgAdGIF;
        public static final int imgAnim1 = R.id.imgAnim1;
        public static final int imgAnim2 = R.id.imgAnim2;
        public static final int imgAnim3 = R.id.imgAnim3;
        public static final int imgAnim4 = R.id.imgAnim4;
        public static final int imgAppIcon = R.id.imgAppIcon;
        public static final int imgAppIcon1 = R.id.imgAppIcon1;
        public static final int imgAppIcon2 = R.id.imgAppIcon2;
        public static final int imgAppIcon3 = R.id.imgAppIcon3;
        public static final int imgAppIcon4 = R.id.imgAppIcon4;
        public static final int imgAppIconBack = R.id.imgAppIconBack;
        public static final int imgAppInstall = R.id.imgAppInstall;
        public static final int imgAppLogo = R.id.imgAppLogo;
        public static final int imgCreative = R.id.imgCreative;
        public static final int imgCroppdImage = R.id.imgCroppdImage;
        public static final int imgCroppdImage1 = R.id.imgCroppdImage1;
        public static final int imgCroppdImage2 = R.id.imgCroppdImage2;
        public static final int imgCroppdImage3 = R.id.imgCroppdImage3;
        public static final int imgCroppdImage4 = R.id.imgCroppdImage4;
        public static final int imgDBack = R.id.imgDBack;
        public static final int imgDBack1 = R.id.imgDBack1;
        public static final int imgDownload = R.id.imgDownload;
        public static final int imgHotApps = R.id.imgHotApps;
        public static final int imgImpressive = R.id.imgImpressive;
        public static final int imgIns1 = R.id.imgIns1;
        public static final int imgIns2 = R.id.imgIns2;
        public static final int imgInsBack = R.id.imgInsBack;
        public static final int imgInstall = R.id.imgInstall;
        public static final int imgLike = R.id.imgLike;
        public static final int imgLine = R.id.imgLine;
        public static final int imgMain = R.id.imgMain;
        public static final int imgMainBg = R.id.imgMainBg;
        public static final int imgMenu = R.id.imgMenu;
        public static final int imgMoreApp = R.id.imgMoreApp;
        public static final int imgMoreBack = R.id.imgMoreBack;
        public static final int imgNewRelease = R.id.imgNewRelease;
        public static final int imgNext = R.id.imgNext;
        public static final int imgNo = R.id.imgNo;
        public static final int imgPrev = R.id.imgPrev;
        public static final int imgSelected = R.id.imgSelected;
        public static final int imgShare = R.id.imgShare;
        public static final int imgStarts = R.id.imgStarts;
        public static final int imgTag = R.id.imgTag;
        public static final int imgThank = R.id.imgThank;
        public static final int imgTitle = R.id.imgTitle;
        public static final int imgTop = R.id.imgTop;
        public static final int imgTop10 = R.id.imgTop10;
        public static final int imgTopChart = R.id.imgTopChart;
        public static final int imgTopMain = R.id.imgTopMain;
        public static final int imgTrending = R.id.imgTrending;
        public static final int imgYes = R.id.imgYes;
        public static final int img_MostPopularBack = R.id.img_MostPopularBack;
        public static final int img_NewTrending = R.id.img_NewTrending;
        public static final int img_NewTrendingIcon = R.id.img_NewTrendingIcon;
        public static final int img_Shadow = R.id.img_Shadow;
        public static final int imgback = R.id.imgback;
        public static final int indicator = R.id.indicator;
        public static final int masked = R.id.masked;
        public static final int recyclerView_Apps = R.id.recyclerView_Apps;
        public static final int recyclerView_MoreApps = R.id.recyclerView_MoreApps;
        public static final int recyclerView_Recent1 = R.id.recyclerView_Recent1;
        public static final int recyclerView_Recent2 = R.id.recyclerView_Recent2;
        public static final int recyclerView_Special = R.id.recyclerView_Special;
        public static final int recyclerView_Tag = R.id.recyclerView_Tag;
        public static final int recyclerView_TagImage = R.id.recyclerView_TagImage;
        public static final int recyclerView_Top = R.id.recyclerView_Top;
        public static final int recyclerView_Trending = R.id.recyclerView_Trending;
        public static final int recyclerView_cat = R.id.recyclerView_cat;
        /**
         * recyclerView_catTag and recyclerView_cat_Tag on the next line differ only by an
         * underscore. Each reads its own R.id field and names a different view.
         */
        public static final int recyclerView_catTag = R.id.recyclerView_catTag;
        public static final int recyclerView_cat_Tag = R.id.recyclerView_cat_Tag;
        public static final int recyclerView_screens = R.id.recyclerView_screens;
        public static final int toolbar = R.id.toolbar;
        public static final int txtAppCatName = R.id.txtAppCatName;
        public static final int txtAppDesc = R.id.txtAppDesc;
        public static final int txtAppDesc1 = R.id.txtAppDesc1;
        public static final int txtAppDesc2 = R.id.txtAppDesc2;
        public static final int txtAppDesc3 = R.id.txtAppDesc3;
        public static final int txtAppDesc4 = R.id.txtAppDesc4;
        public static final int txtAppName = R.id.txtAppName;
        public static final int txtAppName1 = R.id.txtAppName1;
        public static final int txtAppName2 = R.id.txtAppName2;
        public static final int txtAppName3 = R.id.txtAppName3;
        public static final int txtAppName4 = R.id.txtAppName4;
        public static final int txtAppShortDesc = R.id.txtAppShortDesc;
        public static final int txtClose = R.id.txtClose;
        public static final int txtGetMore = R.id.txtGetMore;
        public static final int txtInstall = R.id.txtInstall;
        public static final int txtMessage = R.id.txtMessage;
        public static final int txtMoreApp = R.id.txtMoreApp;
        public static final int txtNo = R.id.txtNo;
        public static final int txtNoRecordFound = R.id.txtNoRecordFound;
        public static final int txtShortDesc = R.id.txtShortDesc;
        public static final int txtSkip = R.id.txtSkip;
        public static final int txtSpon = R.id.txtSpon;
        public static final int txtTitle = R.id.txtTitle;
        public static final int txtYes = R.id.txtYes;
        public static final int view = R.id.view;
        /**
         * viewPager and viewpager on the next line are separate ids. id.viewPager below reads the
         * same R.id.viewPager, so it always equals this field.
         */
        public static final int viewPager = R.id.viewPager;
        public static final int viewpager = R.id.viewpager;
        public static final int waveHeader = R.id.waveHeader;
    }

    /**
     * A second, lowercase holder of view ids. Most of its names also appear in ViewIds and read
     * the same R.id field, so ViewIds.LL_Main == id.LL_Main. The others exist only here: FL_NO,
     * FL_Yes, LL_ad1, LL_ad3, imgAd2, imgAd3, imgEarth, txtADAppName1 to 3 and txtShortDesc1 to 3.
     */
    public static final class id {
        public static final int FL_NO = R.id.FL_NO;
        public static final int FL_Yes = R.id.FL_Yes;
        public static final int ImgPopularTheme = R.id.ImgPopularTheme;
        public static final int ImgView = R.id.ImgView;
        public static final int LL_AD1 = R.id.LL_AD1;
        public static final int LL_AD2 = R.id.LL_AD2;
        public static final int LL_AD3 = R.id.LL_AD3;
        public static final int LL_Buttons = R.id.LL_Buttons;
        public static final int LL_Main = R.id.LL_Main;
        public static final int LL_Menu = R.id.LL_Menu;
        /**
         * LL_ad1, LL_ad2 and LL_ad3 differ from LL_AD1 to LL_AD3 above only in letter case, and
         * each is a distinct id.
         */
        public static final int LL_ad1 = R.id.LL_ad1;
        public static final int LL_ad2 = R.id.LL_ad2;
        public static final int LL_ad3 = R.id.LL_ad3;
        public static final int cancel = R.id.cancel;
        public static final int imgAd1 = R.id.imgAd1;
        public static final int imgAd2 = R.id.imgAd2;
        public static final int imgAd3 = R.id.imgAd3;
        public static final int imgAppIcon1 = R.id.imgAppIcon1;
        public static final int imgAppIcon2 = R.id.imgAppIcon2;
        public static final int imgAppIcon3 = R.id.imgAppIcon3;
        public static final int imgDBack = R.id.imgDBack;
        public static final int imgEarth = R.id.imgEarth;
        public static final int imgInstall = R.id.imgInstall;
        public static final int imgNo = R.id.imgNo;
        public static final int imgYes = R.id.imgYes;
        /**
         * txtADAppName1 to 3 are separate ids from txtAppName1 to 3 further down. Setting text on
         * one set leaves the other unchanged.
         */
        public static final int txtADAppName1 = R.id.txtADAppName1;
        public static final int txtADAppName2 = R.id.txtADAppName2;
        public static final int txtADAppName3 = R.id.txtADAppName3;
        public static final int txtAppDesc = R.id.txtAppDesc;
        public static final int txtAppName = R.id.txtAppName;
        public static final int txtAppName1 = R.id.txtAppName1;
        public static final int txtAppName2 = R.id.txtAppName2;
        public static final int txtAppName3 = R.id.txtAppName3;
        public static final int txtInstall = R.id.txtInstall;
        public static final int txtShortDesc = R.id.txtShortDesc;
        /**
         * txtShortDesc1 to 3 are declared only in this holder. ViewIds has only the unnumbered
         * txtShortDesc, which reads the same R field as id.txtShortDesc above.
         */
        public static final int txtShortDesc1 = R.id.txtShortDesc1;
        public static final int txtShortDesc2 = R.id.txtShortDesc2;
        public static final int txtShortDesc3 = R.id.txtShortDesc3;
        public static final int viewPager = R.id.viewPager;
    }

    /**
     * Drawable ids, usable with setImageResource or setBackgroundResource. The d18_1_tag to
     * d18_7_tag series has seven separate R entries and d4_1_install to d4_5_install has five.
     * Code that picks one of them by position needs its own array of these fields, because the
     * values are not guaranteed to step by one.
     */
    public static final class DrawableRes {
        public static final int ad1 = R.drawable.ad1;
        public static final int app_promo = R.drawable.app_promo;
        public static final int custom_button1 = R.drawable.custom_button1;
        public static final int d16_install = R.drawable.d16_install;
        /**
         * The digit in the middle of the name is part of the resource name only; nothing here ties
         * d18_1_tag to position 0 or 1 of any list.
         */
        public static final int d18_1_tag = R.drawable.d18_1_tag;
        public static final int d18_2_tag = R.drawable.d18_2_tag;
        public static final int d18_3_tag = R.drawable.d18_3_tag;
        public static final int d18_4_tag = R.drawable.d18_4_tag;
        public static final int d18_5_tag = R.drawable.d18_5_tag;
        public static final int d18_6_tag = R.drawable.d18_6_tag;
        public static final int d18_7_tag = R.drawable.d18_7_tag;
        public static final int d20_divider = R.drawable.d20_divider;
        public static final int d4_1_install = R.drawable.d4_1_install;
        public static final int d4_2_install = R.drawable.d4_2_install;
        public static final int d4_3_install = R.drawable.d4_3_install;
        public static final int d4_4_install = R.drawable.d4_4_install;
        public static final int d4_5_install = R.drawable.d4_5_install;
        public static final int d7_dialog_button = R.drawable.d7_dialog_button;
        public static final int d7_gif_4 = R.drawable.d7_gif_4;
        public static final int d7_tag_container = R.drawable.d7_tag_container;
        public static final int white_radius = R.drawable.white_radius;
    }

    /**
     * Tween animation ids from res/anim, usable with AnimationUtils.loadAnimation or
     * overridePendingTransition. exit_rotaion is not in this holder but in the anim holder below.
     */
    public static final class AnimIds {
        public static final int activity_left_out = R.anim.activity_left_out;
        public static final int activity_right_in = R.anim.activity_right_in;
        public static final int d7_rotaion = R.anim.d7_rotaion;
        public static final int d8_anti = R.anim.d8_anti;
        public static final int d8_rotaion = R.anim.d8_rotaion;
        public static final int exit_left_in = R.anim.exit_left_in;
        public static final int exit_right_out = R.anim.exit_right_out;
        /**
         * translation1 to translation4 are four separate animations, each with its own R.anim
         * entry. Starting one does not start the others.
         */
        public static final int translation1 = R.anim.translation1;
        public static final int translation2 = R.anim.translation2;
        public static final int translation3 = R.anim.translation3;
        public static final int translation4 = R.anim.translation4;
    }

    /**
     * A lowercase holder containing the one anim id that AnimIds lacks. Both holders read R.anim,
     * so exit_rotaion loads the same way as the ids above.
     */
    public static final class anim {
        public static final int exit_rotaion = R.anim.exit_rotaion;
    }

    /**
     * A property-animator id from R.animator, which is loaded with AnimatorInflater rather than
     * AnimationUtils. Animator XML and tween XML are different formats, so this id cannot be
     * swapped with an AnimIds entry.
     */
    public static final class AnimatorRes {
        public static final int scale_with_alpha = R.animator.scale_with_alpha;
    }

    /**
     * AppStyles.color_dialog and style.color_dialog below both read R.style.color_dialog, so they
     * are always equal. Either one can be passed wherever a style or theme id is expected.
     */
    public static final class AppStyles {
        public static final int color_dialog = R.style.color_dialog;
    }

    public static final class style {
        public static final int color_dialog = R.style.color_dialog;
    }

    /**
     * Menu resource id, which a MenuInflater expands into a Menu's items.
     */
    public static final class MenuIds {
        public static final int menu_scrolling = R.menu.menu_scrolling;
    }

    /**
     * Attribute set for a custom CircleIndicator view. CircleIndicator is the array of attribute
     * ids to pass to obtainStyledAttributes. Each CircleIndicator_ci_* int is the position of one
     * attribute within that array, used to read that attribute from the returned TypedArray, which
     * must be recycled after reading.
     */
    public static final class Styleables {
        /**
         * This field holds the same array object as R.styleable.CircleIndicator, not a copy, so
         * writing into it would also change R's array. The array's order is what gives the index
         * fields below their meaning.
         */
        public static final int[] CircleIndicator = R.styleable.CircleIndicator;
        /**
         * An index, not a resource id. Reading the TypedArray at this position returns what the
         * XML set for ci_animator, or the default the caller passes when the attribute is missing.
         */
        public static final int CircleIndicator_ci_animator = R.styleable.CircleIndicator_ci_animator;
        public static final int CircleIndicator_ci_animator_reverse = R.styleable.CircleIndicator_ci_animator_reverse;
        public static final int CircleIndicator_ci_drawable = R.styleable.CircleIndicator_ci_drawable;
        public static final int CircleIndicator_ci_drawable_unselected = R.styleable.CircleIndicator_ci_drawable_unselected;
        public static final int CircleIndicator_ci_gravity = R.styleable.CircleIndicator_ci_gravity;
        public static final int CircleIndicator_ci_height = R.styleable.CircleIndicator_ci_height;
        public static final int CircleIndicator_ci_margin = R.styleable.CircleIndicator_ci_margin;
        public static final int CircleIndicator_ci_orientation = R.styleable.CircleIndicator_ci_orientation;
        /**
         * Like the other indexes, this one is below CircleIndicator.length. Its value comes from
         * R's order for the array, not from the order in which the fields are listed here.
         */
        public static final int CircleIndicator_ci_width = R.styleable.CircleIndicator_ci_width;
    }
}
