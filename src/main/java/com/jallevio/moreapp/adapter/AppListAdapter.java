/*
 * Binds a list of AppItem entries into rows inflated from LayoutIds.d2_detail_adapter, and loads
 * each row's picture from AppHelper.serverUrl through Glide. RecyclerView calls onCreateViewHolder
 * and onBindViewHolder, which only forward to createHolder and bindHolder. The holder looks up its
 * four views once, so binding does no view searches. A tap on a row starts
 * AppHelper.RecordDownloadTask and then calls AppHelper.openMarketApp for that row's package.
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

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

	/**
	 * The list is held by reference, and the item count and every bind read it live, so later
	 * changes only show after the adapter is notified.
	 */
	ArrayList<AppItem> apps;
	Context context;

	public AppListAdapter(ArrayList<AppItem> apps, Context context){
		this.apps = apps;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(AppViewHolder holder, int position) {
		bindHolder(holder, position);
	}


	/**
	 * Any exception while binding is printed and the remaining steps are skipped, so the row can
	 * keep part of the previous item's content.
	 */
	public void bindHolder(AppViewHolder holder, final int position) {

		try{
			// Marquee scrolling only runs on a selected TextView, hence setSelected(true).
			holder.appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.appDesc.setSelected(true);
			holder.appName.setText(apps.get(position).getName());
			holder.appDesc.setText(apps.get(position).getDescription());

			// An empty image path falls back to the icon path, and either one is appended to
			// AppHelper.serverUrl.
			if(apps.get(position).getImage().equals("")){
				Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getIcon())
				.into(holder.icon);
			} else{
				Glide.with(context).asBitmap().load(AppHelper.serverUrl + apps.get(position).getImage())
				.into(holder.icon);
			}

			holder.mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AppHelper.RecordDownloadTask(apps.get(position).getId(),apps.get(position).getPackageName(),context).execute();
					AppHelper.openMarketApp(context, apps.get(position).getPackageName());
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public AppViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d2_detail_adapter, parent, false);
		return new AppViewHolder(view);
	}

	public class AppViewHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView appName;			
		TextView appDesc;			
		
		LinearLayout mainLayout;

		public AppViewHolder(View view) {
			super(view);

			icon 		=  (ImageView) view.findViewById(ViewIds.imgAppIcon);
			appName 	=  (TextView) view.findViewById(ViewIds.txtAppName);
			appDesc 	=  (TextView) view.findViewById(ViewIds.txtAppDesc);

			mainLayout = (LinearLayout) view.findViewById(ViewIds.LL_Main);

		}
	}
}
