/*
 * Scales and raises the two cards that share the screen while a ViewPager scrolls, reading cards
 * and the base elevation from a CardProvider. The constructor registers the instance as the
 * pager's page change listener, so onPageScrolled drives every update; transformPage and the other
 * callbacks do nothing. The offset from the previous scroll call is kept to tell forward from
 * backward movement, and setScaleEnabled switches scaling and animates the current card to match.
 */
package com.jallevio.moreapp.library.cardscale;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class CardScaleTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private CardProvider cardProvider;

    /**
     * Offset from the previous onPageScrolled call; a drop below it means the user is dragging
     * back toward the lower page.
     */
    private float lastOffset;
    /**
     * When false only elevation changes; setScaleEnabled flips it and resyncs the current card.
     */
    private boolean scaleEnabled;
    private ViewPager viewPager;

    public CardScaleTransformer(ViewPager viewPager, CardProvider cardProvider) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardProvider = cardProvider;
    }

    // Called while the pages scroll: scales and raises the two cards involved
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Barrier
        final float currentBaseElevation = cardProvider.getBaseElevation();

        // Calculate the position
        int leftIndex;
        int rightIndex;
        float positionLeft;

        // A backward drag swaps the roles, so leftIndex names the card moving away from full size
        // and positionLeft counts how far it has gone.
        if (lastOffset > positionOffset) {
            leftIndex = position + 1;
            rightIndex = position;
            positionLeft = 1.0f - positionOffset;
        } else {
            leftIndex = position;
            rightIndex = position + 1;
            positionLeft = positionOffset;
        }

        // Barrier
        if (rightIndex > cardProvider.getCount() - 1) {
            return;
        }
        if (leftIndex > cardProvider.getCount() - 1) {
            return;
        }

        // Update the panel at left
        CardView currentCard = cardProvider.getCardView(leftIndex);
        if (currentCard != null) {
            if (scaleEnabled) {
                // Worked example: positionLeft 0.25 gives this card 1 + 0.1 * 0.75 = 1.075 and the
                // other card 1.025; the pair always sums to 2.1.
                float currentScale = (float) (1 + 0.1 * (1 - positionLeft));
                currentCard.setScaleX(currentScale);
                currentCard.setScaleY(currentScale);
            }
            // Elevation runs from base up to four times base; with base 2 and positionLeft 0.25
            // this card gets 2 + 2 * 3 * 0.75 = 6.5 and the other 3.5.
            float currentElevation = currentBaseElevation + currentBaseElevation * 3.0f * (1 - positionLeft);
            currentCard.setCardElevation(currentElevation);
        }

        // Update the panel at right
        CardView nextCard = cardProvider.getCardView(rightIndex);
        if (nextCard != null) {
            if (scaleEnabled) {
                float nextScale = (float) (1 + 0.1 * (positionLeft));
                nextCard.setScaleX(nextScale);
                nextCard.setScaleY(nextScale);
            }
            float nextElevation = currentBaseElevation + currentBaseElevation * 3.0f * (positionLeft);
            nextCard.setCardElevation(nextElevation);
        }

        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    // Page transform callback, not used
    @Override
    public void transformPage(View page, float position) {

    }

    /**
     * @param enabled scale scrolling item
     */
    public void setScaleEnabled(boolean enabled) {
        // Only a change of state animates, and only the current item; 1.1 matches the full scale
        // onPageScrolled gives a card at rest.
        if (scaleEnabled && !enabled) {
            CardView selCard = cardProvider.getCardView(viewPager.getCurrentItem());
            if (selCard != null) {
                selCard.animate().scaleY(1);
                selCard.animate().scaleX(1);
            }
        } else if (!scaleEnabled && enabled) {
            CardView selCard = cardProvider.getCardView(viewPager.getCurrentItem());
            if (selCard != null) {
                selCard.animate().scaleY(1.1f);
                selCard.animate().scaleX(1.1f);
            }
        }
        scaleEnabled = enabled;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
