/*
 * Builds an exit confirmation dialog that fills most of the screen width, lists three promoted
 * apps and offers yes, no and cancel controls. The constructor reads the app list and the screen
 * size. onCreate then inflates the layout, sizes its parts from the screen width, loads asset
 * images and wires the clicks, and onStart plays the entrance animation when the animated flag is
 * set. Yes and no clicks go to the caller's listeners along with this dialog. Cancel, like any
 * dismiss call, first hides ThirdDesignActivity.dialogLayout and then closes either at once or
 * after the exit animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Fields are filled in two stages: the app list and screen size in the constructor, and the views
 * in initViews. View fields therefore stay null until onCreate has run.
 */
public class ExitDialog extends Dialog {

  public Context context;
  LinearLayout buttonsLayout, menuLayout;
  FrameLayout yesButton, noButton;
  ImageView cancelButton, backImage, ad1Image, ad2Image, ad3Image;
  LinearLayout ad1Layout, ad2Layout, ad3Layout;
  TextView appName1, appName2, appName3;
  /**
   * Apps shown in the three tiles. initViews may replace this list with a padded one so that
   * indexes 0 to 2 can be read.
   */
  ArrayList<AppItem> ads;
  Display display;
  /**
   * Screen size in pixels, read once at construction. Every size in adjustLayout is a percentage
   * of screenWidth.
   */
  int screenWidth, screenHeight;
  /**
   * Read at each onStart and each dismiss, and false by default. setAnimated must be called before
   * show for the entrance to use it.
   */
  private boolean animated;
  private AnimationSet showAnimation, hideAnimation;
  /**
   * The window's android.R.id.content view. Both animations run on this view rather than on the
   * whole decor.
   */
  private View contentView;
  private YesClickListener yesListener;
  private NoClickListener noListener;
  AppRepository adProvider;

  /**
   * The constructor of the dialog
   *
   * @param context The context of the app
   */
  public ExitDialog(final Context context) {
    // The two-argument constructor sets the theme, builds the animations and fills the fields
    // that initViews reads when onCreate runs.
    this(context, 0);
  }

  /**
   * The int argument is not used.
   */
  public ExitDialog(Context context, int i) {
    super(context, AppResources.style.color_dialog);
    this.context = context;
    // The animations are built here, before onCreate, so that setupAnimationListener finds
    // hideAnimation already set.
    loadAnimations();
    adProvider = new AppRepository(context);
    // ads is a new list filled from the repository, so later padding or reassigning of ads does
    // not touch the repository's list.
    ads = new ArrayList<AppItem>();
    ads.addAll(adProvider.getApps());
    // The context must be an Activity, otherwise this cast throws ClassCastException. The size is
    // read only here, so the stored values do not follow a later rotation.
    display = ((Activity) context).getWindowManager().getDefaultDisplay();
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();
  }

  private void loadAnimations() {
    showAnimation = AnimationFactory.createShowAnimation(getContext());
    hideAnimation = AnimationFactory.createHideAnimation(getContext());
  }

  private void initViews() {
    View rootView = View.inflate(getContext(), AppResources.layout.third_design_dialog, null);
    // setContentView must come before the window work below. setDialogWidth edits the window
    // attributes, and contentView is looked up in the decor that this call installs.
    setContentView(rootView);
    setDialogWidth();
    setupAnimationListener();
    contentView = getWindow().getDecorView().findViewById(android.R.id.content);

    backImage = (ImageView) rootView.findViewById(AppResources.id.imgDBack);
    cancelButton = (ImageView) rootView.findViewById(AppResources.id.cancel);
    buttonsLayout = (LinearLayout) rootView.findViewById(AppResources.id.LL_Buttons);
    noButton = (FrameLayout) rootView.findViewById(AppResources.id.FL_NO);
    yesButton = (FrameLayout) rootView.findViewById(AppResources.id.FL_Yes);

    // menu layout views
    ad1Layout = (LinearLayout) rootView.findViewById(AppResources.id.LL_AD1);
    ad2Layout = (LinearLayout) rootView.findViewById(AppResources.id.LL_AD2);
    ad3Layout = (LinearLayout) rootView.findViewById(AppResources.id.LL_AD3);
    appName1 = (TextView) rootView.findViewById(AppResources.id.txtADAppName1);
    appName2 = (TextView) rootView.findViewById(AppResources.id.txtADAppName2);
    appName3 = (TextView) rootView.findViewById(AppResources.id.txtADAppName3);

    // The three tiles read indexes 0, 1 and 2, so a shorter list is replaced by the result of
    // AppHelper.repeatApps(3, ads). With three or more apps, the first three are shown and the
    // rest are ignored.
    if (ads.size() < 3) {
      ads = AppHelper.repeatApps(3, ads);
    }

    appName1.setText(ads.get(0).getAppName());
    appName2.setText(ads.get(1).getAppName());
    appName3.setText(ads.get(2).getAppName());
    ad1Image = (ImageView) rootView.findViewById(AppResources.id.imgAd1);
    ad2Image = (ImageView) rootView.findViewById(AppResources.id.imgAd2);
    ad3Image = (ImageView) rootView.findViewById(AppResources.id.imgAd3);
    menuLayout = (LinearLayout) rootView.findViewById(AppResources.id.LL_Menu);

    // Runs only after every view it touches has been found above. It replaces the layout params of
    // the back image, cancel button, menu and ad images, and it positions the button row and the
    // menu.
    adjustLayout();

    // These paths must match files in the app's assets under d3/dd3.
    backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d3/dd3/2.webp"));
    cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d3/dd3/1.webp"));
    ad1Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d3/dd3/3.webp"));
    ad2Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d3/dd3/4.webp"));
    ad3Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(), "d3/dd3/5.webp"));

    // Cancel goes through the overridden dismiss, so it hides the activity overlay and honours the
    // animated flag.
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    // Each tile starts a RecordDownloadTask with the app's id and package, then opens the market
    // page for that package. The dialog itself stays open.
    ad1Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AppHelper.RecordDownloadTask(ads.get(0).getAppId(), ads.get(0).getPackageName(), context)
            .execute();
        AppHelper.openMarketApp(context, ads.get(0).getPackageName());
      }
    });

    ad2Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AppHelper.RecordDownloadTask(ads.get(1).getAppId(), ads.get(1).getPackageName(), context)
            .execute();
        AppHelper.openMarketApp(context, ads.get(1).getPackageName());
      }
    });

    ad3Layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AppHelper.RecordDownloadTask(ads.get(2).getAppId(), ads.get(2).getPackageName(), context)
            .execute();
        AppHelper.openMarketApp(context, ads.get(2).getPackageName());
      }
    });


  }

  private void animateIn(boolean animated) {
    // Does nothing when animated is false, so the dialog appears without motion.
    if (animated) contentView.startAnimation(showAnimation);
  }

  private void adjustLayout() {

    // This stays null only on the early-return path, so the ad images never receive a null params
    // object.
    LinearLayout.LayoutParams adParams = null;

    // All five density branches set identical values, and the density only decides which tag is
    // logged. Below 1.0 the method returns without touching any view, so the layout file's own
    // sizes and positions apply.
    float dpiDensity = context.getResources().getDisplayMetrics().density;
    if (dpiDensity >= 4.0) {
      // xxxhdpi
      Log.e("D ", "xxxhdpi");
      RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      backParam.addRule(RelativeLayout.CENTER_IN_PARENT);
      // Worked example at screenWidth 1080: top margin 194 (integer division drops the .4), cancel
      // button 216 by 216, button row y 1188, menu width 1026, and each ad image 324 square.
      backParam.topMargin = screenWidth * 18 / 100;
      backImage.setLayoutParams(backParam);
      backImage.setAdjustViewBounds(true);

      RelativeLayout.LayoutParams cancelParam = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
      cancelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      cancelButton.setLayoutParams(cancelParam);

      // Puts the button row's top edge at 110% of the screen width within its parent, whatever
      // position the layout would give it.
      buttonsLayout.setY(screenWidth * 110 / 100);

      RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(screenWidth * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
      menuParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      menuLayout.setLayoutParams(menuParam);

      adParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);

    } else if (dpiDensity >= 3.0 && dpiDensity < 4.0) {
      // xxhdpi
      Log.e("D ", "xxhdpi");
      RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      backParam.addRule(RelativeLayout.CENTER_IN_PARENT);
      backParam.topMargin = screenWidth * 18 / 100;
      backImage.setLayoutParams(backParam);
      backImage.setAdjustViewBounds(true);

      RelativeLayout.LayoutParams cancelParam = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
      cancelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      cancelButton.setLayoutParams(cancelParam);

      buttonsLayout.setY(screenWidth * 110 / 100);

      RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(screenWidth * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
      menuParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      menuLayout.setLayoutParams(menuParam);

      adParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);

    } else if (dpiDensity >= 2.0) {
          /* xhdpi */
      Log.e("D ", "xhdpi");
      RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      backParam.addRule(RelativeLayout.CENTER_IN_PARENT);
      backParam.topMargin = screenWidth * 18 / 100;
      backImage.setLayoutParams(backParam);
      backImage.setAdjustViewBounds(true);

      RelativeLayout.LayoutParams cancelParam = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
      cancelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      cancelButton.setLayoutParams(cancelParam);

      buttonsLayout.setY(screenWidth * 110 / 100);

      RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(screenWidth * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
      menuParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      menuLayout.setLayoutParams(menuParam);

      adParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);

    } else if (dpiDensity >= 1.5 && dpiDensity < 2.0) {
            /* hdpi */
      Log.e("D ", "hdpi");
      RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      backParam.addRule(RelativeLayout.CENTER_IN_PARENT);
      backParam.topMargin = screenWidth * 18 / 100;
      backImage.setLayoutParams(backParam);
      backImage.setAdjustViewBounds(true);

      RelativeLayout.LayoutParams cancelParam = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
      cancelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      cancelButton.setLayoutParams(cancelParam);

      buttonsLayout.setY(screenWidth * 110 / 100);

      RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(screenWidth * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
      menuParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      menuLayout.setLayoutParams(menuParam);

      adParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);

    } else if (dpiDensity >= 1.0 && dpiDensity < 1.5) {
            /* mdpi */
      Log.e("D ", "mdpi");
      RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      backParam.addRule(RelativeLayout.CENTER_IN_PARENT);
      backParam.topMargin = screenWidth * 18 / 100;
      backImage.setLayoutParams(backParam);
      backImage.setAdjustViewBounds(true);

      RelativeLayout.LayoutParams cancelParam = new RelativeLayout.LayoutParams(screenWidth * 20 / 100, screenWidth * 20 / 100);
      cancelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      cancelButton.setLayoutParams(cancelParam);

      buttonsLayout.setY(screenWidth * 110 / 100);

      RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(screenWidth * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
      menuParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
      menuLayout.setLayoutParams(menuParam);

      adParams = new LinearLayout.LayoutParams(screenWidth * 30 / 100, screenWidth * 30 / 100);

    } else {
      return;
    }

    // One params object is shared by all three images, so changing it later changes all three.
    ad1Image.setLayoutParams(adParams);
    ad2Image.setLayoutParams(adParams);
    ad3Image.setLayoutParams(adParams);

    // Applied after the menu params so that the menu's top sits at 53% of the screen width, which
    // is 572 pixels at a width of 1080.
    menuLayout.setY(screenWidth * 53 / 100);




  }

  private void animateOut(boolean animated) {
    // With animation on, the actual close is left to the hideAnimation listener. Otherwise this
    // calls super.dismiss rather than dismiss, because the override calls back into this method.
    if (animated) contentView.startAnimation(hideAnimation);
    else super.dismiss();
  }

  private void setDialogWidth() {
    WindowManager.LayoutParams params = this.getWindow().getAttributes();
    int width = ScreenUtils.getScreenSize(getContext()).x;
    // Uses 99% of the screen width, truncated: a width of 1080 gives 1069.
    params.width = (int) (width * 0.99);
    this.getWindow().setAttributes(params);
  }

  private void setupAnimationListener() {
    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Posts the close to the content view's queue so that it runs after this animation
        // callback has returned.
        contentView.post(new Runnable() {
          @Override
          public void run() {
            dismissNow();
          }
        });
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  private void dismissNow() {
    // Goes straight to Dialog.dismiss. Calling the overridden dismiss here would start
    // hideAnimation again, and the dialog would never close.
    super.dismiss();
  }

  private void setupClickListeners() {
    // Yes and no only forward the click along with this dialog. Neither closes the dialog, so the
    // listener decides whether to dismiss it, and a null listener leaves the button inert.
    yesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (yesListener != null) {
          yesListener.onYesClick(ExitDialog.this);
        }
      }
    });

    noButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (noListener != null) {
          noListener.onNoClick(ExitDialog.this);
        }
      }
    });

    // Sets the hide listener again, replacing the one set in initViews with an equivalent one.
    setupAnimationListener();
  }

  /**
   * Set a listener to be invoked when the negative button of the
   * dialog is pressed.
   *
   * @param listener The {@link ExitDialog.NoClickListener} to be
   *                 invoked.
   * @return The {@link ExitDialog} instance so you can chain calls.
   */
  public ExitDialog setNoListener(NoClickListener listener) {
    this.noListener = listener;
    return this;
  }


  /**
   * Set a listener to be invoked when the positive button of the dialog is pressed.
   *
   * @param listener The {@link ExitDialog.YesClickListener} to be invoked
   * @return The {@link ExitDialog} instance so you can chain calls.
   */
  public ExitDialog setYesListener(YesClickListener listener) {
    this.yesListener = listener;
    return this;
  }

  /**
   * Set to true if the dialog should be animated in/out.
   *
   * @param animated True if the dialog should be animated, false otherwise.
   * @return The {@link ExitDialog} instance so you can chain calls.
   */
  public ExitDialog setAnimated(boolean animated) {
    // Takes effect at the next onStart or dismiss, not immediately.
    this.animated = animated;
    return this;
  }

  @Override
  public void dismiss() {
    try {
      // Hides a static layout on ThirdDesignActivity. If that field is null or the call throws,
      // the trace is printed and dismissal still goes on.
      ThirdDesignActivity.dialogLayout.setVisibility(View.GONE);
    }catch (Exception e){
      e.printStackTrace();
    }
    animateOut(animated);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // initViews must run first, because setupClickListeners reads yesButton and noButton, which
    // initViews assigns.
    initViews();
    setupClickListeners();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart runs on every show while onCreate runs once, so the entrance animation replays each
    // time the dialog is shown again.
    animateIn(animated);
  }

  /**
   * Callbacks receive the dialog itself so the handler can dismiss it.
   */
  public interface YesClickListener {
    void onYesClick(ExitDialog dialog);
  }

  public interface NoClickListener {
    void onNoClick(ExitDialog dialog);
  }
}
