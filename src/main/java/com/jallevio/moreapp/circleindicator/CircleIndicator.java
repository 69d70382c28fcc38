/*
 * Draws a row of dot views, one per ViewPager page, and marks the selected page. Construction
 * reads XML attributes into a Config, and configure() turns that into dot size, margin, four
 * animators, two background drawables, orientation and gravity. setViewPager() builds one child
 * per adapter page, so child index equals page index, and it registers a page listener. On each
 * selection the old dot gets the unselected background and a scale-out animator, and the new dot
 * gets the selected background and a scale-in animator. The data observer rebuilds the dots when
 * the adapter's count changes; configure() must run before dots are built, since they use its
 * sizes and animators.
 */
package com.jallevio.moreapp.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.jallevio.moreapp.AppResources;

public class CircleIndicator extends LinearLayout {

    /**
     * Dot size and spacing in pixels; -1 only until configure() replaces them.
     */
    private int itemMargin = -1;
    private int itemWidth = -1;
    private int itemHeight = -1;

    /**
     * The four animators are shared by all dots and retargeted to whichever dot they animate; the
     * selected and unselected pair have zero duration and are used while building dots.
     */
    private Animator scaleInAnimator;
    private Animator selectedAnimator;
    private Animator unselectedAnimator;
    private Animator scaleOutAnimator;

    private int unselectedDrawable;
    private int selectedDrawable;

    /**
     * Index of the dot currently shown as selected, or -1 when none is, so the next selection has
     * nothing to shrink.
     */
    private int currentPosition = -1;

    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor ends here, so the view is configured with either XML values or Config
     * defaults before any pager is attached.
     */
    private void init(Context context, AttributeSet attrs) {
        Config config = readConfig(context, attrs);
        configure(config);
    }

    private Config readConfig(Context context, AttributeSet attrs) {
        Config config = new Config();

        // Without attributes the defaults of a fresh Config apply: 5 dp dots, horizontal, centred.
        if (attrs == null) {
            return config;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.CircleIndicator);
        config.width = typedArray.getDimensionPixelSize(AppResources.Styleables.CircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(AppResources.Styleables.CircleIndicator_ci_height, -1);
        config.margin = typedArray.getDimensionPixelSize(AppResources.Styleables.CircleIndicator_ci_margin, -1);

        config.animatorRes = typedArray.getResourceId(AppResources.Styleables.CircleIndicator_ci_animator, AppResources.AnimatorRes.scale_with_alpha);
        // Without ci_animator_reverse the id stays 0, which makes createReverseAnimator play the
        // forward animator backwards.
        config.reverseAnimatorRes = typedArray.getResourceId(AppResources.Styleables.CircleIndicator_ci_animator_reverse, 0);

        config.drawableRes = typedArray.getResourceId(AppResources.Styleables.CircleIndicator_ci_drawable, AppResources.DrawableRes.white_radius);
        // When no unselected drawable is given, unselected dots reuse the selected drawable.
        config.unselectedDrawable = typedArray.getResourceId(AppResources.Styleables.CircleIndicator_ci_drawable_unselected, config.drawableRes);

        // -1 means unset; configure() then falls back to horizontal and centre gravity.
        config.orientation = typedArray.getInt(AppResources.Styleables.CircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(AppResources.Styleables.CircleIndicator_ci_gravity, -1);

        // Recycled before returning; the config keeps only the int values read from it.
        typedArray.recycle();
        return config.build();
    }

    public void configure(Config config) {
        // 5 dp rounded to whole pixels, the fallback for width, height and margin; at density 2.0
        // it is (int)(10 + 0.5) = 10 px.
        int radius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) + 0.5f);
        itemWidth = config.width < 0 ? radius : config.width;
        itemHeight = config.height < 0 ? radius : config.height;
        itemMargin = config.margin < 0 ? radius : config.margin;

        // Each call inflates a separate animator instance, so the four never share running state.
        scaleInAnimator = createScaleAnimator(config);

        selectedAnimator = createScaleAnimator(config);
        // Zero duration makes a freshly built selected dot jump straight to its end state.
        selectedAnimator.setDuration(0);

        scaleOutAnimator = createReverseAnimator(config);

        unselectedAnimator = createReverseAnimator(config);
        unselectedAnimator.setDuration(0);

        // A zero drawable id falls back to white_radius, so a Config built in code can leave it
        // unset.
        selectedDrawable = config.drawableRes == 0 ? AppResources.DrawableRes.white_radius : config.drawableRes;
        // Unselected falls back to config.drawableRes, not to the adjusted selectedDrawable.
        unselectedDrawable = config.unselectedDrawable == 0 ? config.drawableRes : config.unselectedDrawable;

        // Any orientation other than VERTICAL, including -1, gives HORIZONTAL.
        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        // Negative gravity, meaning unset in readConfig, becomes CENTER.
        setGravity(config.gravity >= 0 ? config.gravity : Gravity.CENTER);

    }

    private Animator createScaleAnimator(Config c) {
        return AnimatorInflater.loadAnimator(getContext(), c.animatorRes);
    }

    private Animator createReverseAnimator(Config c) {
        Animator animator;
        // With no reverse resource the forward animator runs under a reversing interpolator, so it
        // plays from its end values back to its start.
        if (c.reverseAnimatorRes == 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), c.animatorRes);
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), c.reverseAnimatorRes);
        }
        return animator;
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps t to 1 - t, e.g. 0.25 gives 0.75, so the animation starts at its end values and
            // finishes at its start; abs keeps the result non-negative if t exceeds 1.
            return Math.abs(1.0f - value);
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Resetting to -1 stops the first selection from shrinking a dot left over from a
            // previous pager.
            currentPosition = -1;
            // Dots are only built when the pager already has an adapter; a later adapter needs
            // another setViewPager call or the data observer.
            createIndicators();
            // Removing first keeps the listener registered once when setViewPager is called again
            // with the same pager.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            // The current selection is applied by hand because the listener only hears later
            // changes.
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
            // no-op
        }

        @Override
        public void onPageSelected(int i) {
            // An empty or missing adapter means there are no dots to update.
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            // A running shared animator is ended, which snaps its old target to the final values,
            // before it is retargeted below.
            if (scaleOutAnimator.isRunning()) {
                scaleOutAnimator.end();
                scaleOutAnimator.cancel();
            }

            if (scaleInAnimator.isRunning()) {
                scaleInAnimator.end();
                scaleInAnimator.cancel();
            }

            // The old dot gets the unselected background and shrinks; skipped on the first
            // selection.
            if (currentPosition >= 0) {
                View currentIndicator = getChildAt(currentPosition);
                if (currentIndicator != null) {
                    currentIndicator.setBackgroundResource(unselectedDrawable);

                    scaleOutAnimator.setTarget(currentIndicator);
                    scaleOutAnimator.start();
                }
            }

            // getChildAt gives null for an index outside the built dots, so a position with no dot
            // is skipped but still stored.
            View selectedIndicator = getChildAt(i);
            if (selectedIndicator != null) {
                selectedIndicator.setBackgroundResource(selectedDrawable);

                scaleInAnimator.setTarget(selectedIndicator);
                scaleInAnimator.start();
            }

            currentPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            //no op
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Nothing to rebuild before a pager is attached.
            if (viewPager == null) {
                return;
            }
            int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
            // Same count: dots still match the pages, so they are left as they are.
            if (count == getChildCount()) {
                return;
            }

            // Example: 5 dots with position 4 and a new count of 3 gives -1, since 4 < 3 fails;
            // otherwise the pager's current item is taken.
            if (currentPosition < count) {
                currentPosition = viewPager.getCurrentItem();
            } else {
                currentPosition = -1;
            }

            createIndicators();
        }
    };

    /**
     * Returned so it can be registered with the pager's adapter; its onChanged rebuilds dots only
     * when the count changes.
     */
    public DataSetObserver getDataSetObserver() {
        return dataObserver;
    }

    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Requires setViewPager first; the listener is removed before being added so repeated
        // calls do not register it twice.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        viewPager.removeOnPageChangeListener(listener);
        viewPager.addOnPageChangeListener(listener);
    }

    private void createIndicators() {
        // Old dots are removed first, so a count of zero leaves the row empty.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;

        if (count <= 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        int orientation = getOrientation();

        // Child i stands for page i, the mapping onPageSelected depends on.
        for (int i = 0; i < count; i++) {
            if(currentItem == i) {
                addIndicator(orientation, selectedDrawable, selectedAnimator);
            } else {
                addIndicator(orientation, unselectedDrawable, unselectedAnimator);
            }
        }
    }

    private void addIndicator(int orientation, int backgroundRes, Animator animator) {
        // The same animator serves every dot of its kind, so an unfinished run is ended before it
        // moves to the new dot.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(backgroundRes);
        // addView with a width and height gives the child LinearLayout layout params, which the
        // cast below relies on.
        addView(Indicator, itemWidth, itemHeight);
        LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
        // Margins go on both sides along the row, so neighbouring dots sit 2 × itemMargin apart:
        // 10 px margins give a 20 px gap.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = itemMargin;
            lp.rightMargin = itemMargin;
        } else {
            lp.topMargin = itemMargin;
            lp.bottomMargin = itemMargin;
        }
        Indicator.setLayoutParams(lp);

        animator.setTarget(Indicator);
        animator.start();
    }

    /**
     * Settings holder: -1 sizes mean 5 dp, a zero reverseAnimatorRes means play the forward
     * animator backwards, and a zero unselectedDrawable means reuse drawableRes.
     */
    public static class Config {
        private int width = -1;
        private int height = -1;
        private int margin = -1;

        private int animatorRes = AppResources.AnimatorRes.scale_with_alpha;
        private int reverseAnimatorRes = 0;

        private int drawableRes = AppResources.DrawableRes.white_radius;
        private int unselectedDrawable;

        private int orientation = HORIZONTAL;
        private int gravity = Gravity.CENTER;

        /**
         * Returns the same instance, not a copy.
         */
        public Config build() {
            return this;
        }
    }
}
