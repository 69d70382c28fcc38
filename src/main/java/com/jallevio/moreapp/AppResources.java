package com.jallevio.moreapp;

/** The library's resource ids under the names its files call them: each field is the R id of that name. */
public final class AppResources {
    private AppResources() {
    }
}
