/*
 * Adds nothing to AppRepository, so it opens the same MoreApps.db file and runs the same queries.
 */
package com.jallevio.moreapp.provider;

import android.content.Context;

import com.jallevio.moreapp.adapter.AppRepository;

/** The catalogue as design 11's exit dialog names it: the same store as AppRepository. */
public class AppsProvider extends AppRepository {
    public AppsProvider(Context context) {
        super(context);
    }
}
