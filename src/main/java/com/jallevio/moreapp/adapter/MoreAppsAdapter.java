/*
 * Binds a RecyclerView grid in which each cell pairs an asset image path with the AppItem at the
 * same index. The picture is loaded from assets through AppHelper, and the name and description
 * come from the item. A tap first starts the task that records the download, then opens the store
 * page, both using the adapter's context. The cell count follows images, so any extra apps are
 * never shown.
 */
package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

/**
 * Grid cells of promoted apps: one cell per asset image, showing the app at the same position;
 * a tap records the download and opens the app's store page. apps must be at least as long as
 * images.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppViewHolder> {

	ArrayList<String> images;
	ArrayList<AppItem> apps;
	Context context;

	public MoreAppsAdapter(ArrayList<String> images, ArrayList<AppItem> apps, Context context) {
		this.images = images;
		this.apps = apps;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d5_more_apps_adapter, parent, false);
		return new MoreAppViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MoreAppViewHolder holder, final int position) {
		// app is final, so the click listener captures the item for this position at bind time;
		// when the holder is recycled, its next bind sets a new listener.
		final AppItem app = apps.get(position);
		holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, images.get(position)));
		holder.appName.setText(app.getAppName());
		// A marquee only scrolls while the view is selected, so setSelected(true) is needed for
		// long descriptions to move.
		holder.appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		holder.appDesc.setSelected(true);
		holder.appDesc.setText(app.getDescription());
		holder.mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AppHelper.RecordDownloadTask(app.getAppId(), app.getPackageName(), context).execute();
				AppHelper.openMarketApp(context, app.getPackageName());
			}
		});
	}

	public class MoreAppViewHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView appName;
		TextView appDesc;
		LinearLayout mainLayout;

		public MoreAppViewHolder(View view) {
			super(view);
			// The views are looked up once per holder and reused each time the holder is rebound.
			icon = (ImageView) view.findViewById(ViewIds.imgAppIcon);
			appName = (TextView) view.findViewById(ViewIds.txtAppName);
			appDesc = (TextView) view.findViewById(ViewIds.txtAppDesc);
			mainLayout = (LinearLayout) view.findViewById(ViewIds.LL_Main);
		}
	}
}
