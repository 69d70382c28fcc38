package com.jallevio.moreapp.library.cardscale;

import android.support.v7.widget.CardView;

/**
 * Supplies the cards that CardScaleTransformer scales and raises. A null card for a position is
 * allowed; the transformer then leaves that card alone.
 */
public interface CardProvider {

    /**
     * Get the base elevation that will be used for the cards.
     * <p/>
     * The elevation changes for the cards, this is just a base elevation that will
     * be added on top of the custom elevation.
     *
     * @return The base elevation in pixels.
     */
    float getBaseElevation();

    /**
     * Get the card view for position.
     *
     * @param position The position that needs to be returned.
     * @return The card view.
     */
    CardView getCardView(int position);

    /**
     * Get the total number of cards.
     *
     * @return The number of cards.
     */
    int getCount();

}
