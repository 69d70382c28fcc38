package com.jallevio.moreapp.view;

/** The same as com.jallevio.moreapp.ui.AnimationFactory, under the package these dialogs import. */
public class AnimationFactory extends com.jallevio.moreapp.ui.AnimationFactory {
}
