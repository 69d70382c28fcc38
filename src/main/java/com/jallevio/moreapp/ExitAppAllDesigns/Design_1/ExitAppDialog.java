/*
 * Shows an exit-confirmation dialog with yes and no buttons, a cancel button and three promoted
 * app tiles. The constructor picks the app list, either from the shared AppHelper.installedApps
 * list when it holds three or more entries or from AppRepository otherwise, shuffles it, and
 * records the screen size. onCreate then inflates the layout, fills the three tile names, and
 * wires each tile to bump a stored download count, start an AppHelper.RecordDownloadTask and open
 * the app's market page. applyLayout sizes and places the views as percentages of the screen
 * width, chosen by display density. When animated, onStart plays the show animation and dismiss
 * plays the hide animation, whose end listener performs the real dismissal.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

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

import com.jallevio.moreapp.ui.AnimationFactory;
import com.jallevio.moreapp.ui.ScreenUtils;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ExitAppDialog extends Dialog {
    private YesListener yesListener;
    private NoListener noListener;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private View rootView;
    private boolean animate;
    ImageView backImage;
    ImageView cancelButton;
    ImageView yesImage;
    ImageView noImage;
    ImageView ad1Image;
    ImageView ad2Image;
    ImageView ad3Image;
    LinearLayout buttonsLayout;
    LinearLayout menuLayout;
    LinearLayout ad1Layout;
    LinearLayout ad2Layout;
    LinearLayout ad3Layout;
    TextView ad1NameText;
    TextView ad2NameText;
    TextView ad3NameText;
    AppRepository storage;
    /**
     * Shuffled app list whose first three entries back the three tiles; click handlers index into
     * it when clicked, not when registered.
     */
    ArrayList<AppItem> ads;
    Display display;
    /**
     * Screen size in pixels, read once in the constructor; applyLayout derives every size and
     * offset from width.
     */
    int width,height;
    public Context context;
    /**
     * This constructor chains to the two-argument one, which sets up the show and hide animations
     * and then fills the ad list from installed apps or from storage.
     */
    public ExitAppDialog(Context context) {
        this(context, 0);
    }

    public ExitAppDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.context = context;
        initAnimations();
        storage=new AppRepository(this.context);
        ads=new ArrayList<>();
        if(AppHelper.installedApps.size()<3)
        {
            ads.addAll(storage.getApps());
        }
        else
        {
            ads=new ArrayList<>(AppHelper.installedApps);
        }
        // When three or more apps are installed, ads is a copy of AppHelper.installedApps,
        // so this shuffle leaves that shared list in its order.
        Collections.shuffle(ads);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        display=((Activity)
                this.context).getWindowManager().getDefaultDisplay();
        width= display.getWidth();
        height= display.getHeight();
    }

    private void initAnimations() {
        showAnimation = AnimationFactory.getInAnimation(getContext());
        hideAnimation = AnimationFactory.getOutAnimation(getContext());
    }

    /**
     * Initialize the views of leave dialog
     */
    private void initViews() {
        // Views must be looked up before applyLayout runs, since it sets params on cancelButton,
        // buttonsLayout, yesImage, noImage and menuLayout; menuLayout is only found further down,
        // just before that call.
        View contentView = View.inflate(getContext(), R.layout.first_design_dialog, null);
        setContentView(contentView);
        setDialogWidth();
        setHideAnimationListener();
        // The content root is the view both show and hide animations run on, so it must be set
        // before onStart or dismiss use it.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        backImage=(ImageView)contentView.findViewById(R.id.imgDBack);
        cancelButton=(ImageView)contentView.findViewById(R.id.cancel);
        yesImage=(ImageView)contentView.findViewById(R.id.imgYes);
        noImage=(ImageView)contentView.findViewById(R.id.imgNo);
        buttonsLayout=(LinearLayout)contentView.findViewById(R.id.LL_Buttons);
        ad1Layout=(LinearLayout)contentView.findViewById(R.id.LL_AD1);
        ad2Layout=(LinearLayout)contentView.findViewById(R.id.LL_AD2);
        ad3Layout=(LinearLayout)contentView.findViewById(R.id.LL_AD3);
        ad1NameText=(TextView)contentView.findViewById(R.id.txtADAppName1);
        ad2NameText=(TextView)contentView.findViewById(R.id.txtADAppName2);
        ad3NameText=(TextView)contentView.findViewById(R.id.txtADAppName3);
        try {
            // If ads still holds fewer than three entries, a get below throws and is caught,
            // leaving the layout's own text in the remaining names.
            if(ads.size()<3)
            {
                ads=AppHelper.repeatApps(3,ads);
            }
            ad1NameText.setText(ads.get(0).getName());
            ad2NameText.setText(ads.get(1).getName());
            ad3NameText.setText(ads.get(2).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The try covers only registration; the ads lookups run when clicked, so the list must
            // still hold three entries then.
            ad1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int download = storage.getDownloadCount(ads.get(0).getId());
                    // download + 1 is summed as ints before the string concatenation, so a stored
                    // count of 4 is written back as "5".
                    storage.setDownloadCount(ads.get(0).getId(), download + 1 + "");
                    new AppHelper.RecordDownloadTask(ads.get(0).getId(), ads.get(0).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(0).getPackageName());
                }
            });
            ad2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int download1 = storage.getDownloadCount(ads.get(1).getId());
                    storage.setDownloadCount(ads.get(1).getId(), download1 + 1 + "");
                    new AppHelper.RecordDownloadTask(ads.get(1).getId(), ads.get(1).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(1).getPackageName());
                }
            });

            ad3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int download2 = storage.getDownloadCount(ads.get(2).getId());
                    storage.setDownloadCount(ads.get(2).getId(), download2 + 1 + "");
                    new AppHelper.RecordDownloadTask(ads.get(2).getId(), ads.get(2).getPackageName(), context).execute();
                    AppHelper.openMarketApp(context, ads.get(2).getPackageName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        ad1Image=(ImageView)contentView.findViewById(R.id.imgAd1);
        ad2Image=(ImageView)contentView.findViewById(R.id.imgAd2);
        ad3Image=(ImageView)contentView.findViewById(R.id.imgAd3);
        menuLayout=(LinearLayout)contentView.findViewById(R.id.LL_Menu);
        backImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/31.webp"));



        // Runs after every view it touches has been found; calling it earlier would hit null
        // fields.
        applyLayout();
        noImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/36.webp"));
        yesImage.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/36.webp"));
        cancelButton.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/37.webp"));
        ad1Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/34.webp"));
        ad2Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/33.webp"));
        ad3Image.setImageBitmap(AppHelper.loadAssetBitmap(getContext(),"d1/32.webp"));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void playShowAnimation(boolean animate) {
        if (animate) {
            rootView.startAnimation(showAnimation);
        }
    }

    /**
     * Width-based integer math multiplies before dividing to keep precision; for width 1080 the
     * cancel button is 140 px square at x 864, y 237, and the menu is 918 px wide at y 777.
     */
    private void applyLayout() {

        double d=context.getResources().getDisplayMetrics().density;

        RelativeLayout.LayoutParams param;
        // Densities of 3.0 and above let the button row wrap its content and give the yes and no
        // images a fixed height of 20% of width, e.g. 216 px for width 1080, with adjustViewBounds
        // scaling their width to match.
        if(d>=4.0)
        {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams buttonParam=new RelativeLayout.LayoutParams(13*width/100,13*width/100);
            cancelButton.setLayoutParams(buttonParam);
            cancelButton.setY(22*width/100);
            cancelButton.setX(80*width/100);
            param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param);
            buttonsLayout.setY(115*width/100);
            // FrameLayout params only take effect if the images' parent in the inflated layout is
            // a FrameLayout.
            FrameLayout.LayoutParams yesParam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,20*width/100);
            yesImage.setLayoutParams(yesParam);
            yesImage.setAdjustViewBounds(true);
            FrameLayout.LayoutParams noParam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,20*width/100);
            noImage.setLayoutParams(noParam);
            noImage.setAdjustViewBounds(true);
            param=new RelativeLayout.LayoutParams(85*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);

        }
        else if(d>=3.0&&d<4.0)
        {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams buttonParam=new RelativeLayout.LayoutParams(13*width/100,13*width/100);
            cancelButton.setLayoutParams(buttonParam);
            cancelButton.setY(22*width/100);
            cancelButton.setX(80*width/100);
            param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param);
            buttonsLayout.setY(115*width/100);
            FrameLayout.LayoutParams yesParam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,20*width/100);
            yesImage.setLayoutParams(yesParam);
            yesImage.setAdjustViewBounds(true);
            FrameLayout.LayoutParams noParam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,20*width/100);
            noImage.setLayoutParams(noParam);
            noImage.setAdjustViewBounds(true);
            param=new RelativeLayout.LayoutParams(85*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);

        }
        else if(d>=2.0)
        {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams buttonParam=new RelativeLayout.LayoutParams(13*width/100,13*width/100);
            cancelButton.setLayoutParams(buttonParam);
            cancelButton.setY(22*width/100);
            cancelButton.setX(80*width/100);
            // Below density 3.0 the button row is 80% of width instead of wrapping, and the yes
            // and no images keep their layout sizes.
            param=new RelativeLayout.LayoutParams(80*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param);
            // The row sits at 114% of width here versus 115% at higher densities, e.g. y 1231
            // versus 1242 for width 1080.
            buttonsLayout.setY(114*width/100);
            param=new RelativeLayout.LayoutParams(85*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);

        }
        else if(d>=1.5&&d<2.0)
        {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams buttonParam=new RelativeLayout.LayoutParams(13*width/100,13*width/100);
            cancelButton.setLayoutParams(buttonParam);
            cancelButton.setY(22*width/100);
            cancelButton.setX(80*width/100);
            param=new RelativeLayout.LayoutParams(80*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param);
            buttonsLayout.setY(114*width/100);
            param=new RelativeLayout.LayoutParams(85*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);

        }
        else if(d>=1.0&&d<1.5)
        {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams buttonParam=new RelativeLayout.LayoutParams(13*width/100,13*width/100);
            cancelButton.setLayoutParams(buttonParam);
            cancelButton.setY(22*width/100);
            cancelButton.setX(80*width/100);
            param=new RelativeLayout.LayoutParams(80*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonsLayout.setLayoutParams(param);
            buttonsLayout.setY(114*width/100);
            param=new RelativeLayout.LayoutParams(85*width/100,RelativeLayout.LayoutParams.WRAP_CONTENT);

        }
        else
        {
            // Densities under 1.0 return early, so none of the views is resized or repositioned
            // and the layout's own values stand.
            return;
        }
        // Every branch that reaches here has reassigned param to an 85%-width block, so this rule
        // and the params below apply to the menu, not the buttons.
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        menuLayout.setLayoutParams(param);
        menuLayout.setY(72*width/100);
    }


    /**
     * With animation on, the dialog stays open until the hide animation's end listener runs
     * dismissNow; otherwise it closes at once.
     */
    private void dismissAnimated(boolean animate) {
        if (animate) {
            rootView.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For a screen 1080 px wide this gives 1069 px, since the cast truncates 1069.2.
        params.width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    private void setHideAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismiss to a later pass of the UI thread's queue, so it
                // runs after the animation callback has returned.
                rootView.post(new Runnable() {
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
        // Calls Dialog.dismiss directly; calling this class's dismiss would route back through
        // dismissAnimated and restart the hide animation.
        super.dismiss();
    }

    private void setButtonListeners() {

        yesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking yes or no only calls the listener; the dialog stays open unless the
                // listener dismisses it.
                if (yesListener != null) {
                    yesListener.onYesClicked(ExitAppDialog.this);
                }
            }
        });

        noImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noListener != null) {
                    noListener.onNoClicked(ExitAppDialog.this);
                }
            }
        });

        // Sets the same hide-animation listener as initViews, replacing that one.
        setHideAnimationListener();
    }

    /**
     * Set no listener for the leave dialog
     *
     * @param noListener no listener for the leave dialog
     * @return current dialog object
     */
    public ExitAppDialog setNoListener(NoListener noListener) {
        // The field is read only when no is clicked, so a listener set after the dialog is shown
        // still takes effect.
        this.noListener = noListener;
        return this;
    }

    /**
     * Set yes listener for the leave dialog
     *
     * @param yesListener yes listener for the leave dialog
     * @return current dialog object
     */
    public ExitAppDialog setYesListener(YesListener yesListener) {
        this.yesListener = yesListener;
        return this;
    }

    /**
     * Set whether show animation or not
     *
     * @param animate true if you want to show the animation or false otherwise
     * @return current dialog object
     */
    public ExitAppDialog setAnimated(boolean animate) {
        // Read when the dialog starts and when it is dismissed, so it should be set before show to
        // affect the opening animation.
        this.animate = animate;
        return this;
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the cancel button's, goes through this flag-based path.
        dismissAnimated(animate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and their click handlers are built once here; onStart, which follows, relies on
        // rootView being set.
        initViews();
        setButtonListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the show animation replays each time the dialog is shown again.
        playShowAnimation(animate);
    }

    /**
     * Yes listener for the leave dialog
     */
    public interface YesListener {
        void onYesClicked(ExitAppDialog leaveDialog);
    }

    /**
     * No listener for the leave dialog
     */
    public interface NoListener {
        void onNoClicked(ExitAppDialog leaveDialog);
    }
}
