/*
 * Binds wide app cards that reuse the LayoutIds.d2_pager_adapter layout but size them to 75% of
 * the screen width, with wrap-content height. Pictures come from asset bitmaps named in images,
 * while the name, description and package come from apps at the same position. The item count
 * follows images. RecyclerView's create and bind callbacks forward to createHolder and bindHolder,
 * detaching a card clears its animation, and taps start AppHelper.RecordDownloadTask and then call
 * AppHelper.openMarketApp.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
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

public class WideAppAdapter extends RecyclerView.Adapter<WideAppAdapter.WideViewHolder> {

	ArrayList<String> images;
	ArrayList<AppItem> apps;
	Context context;
	int screenWidth;

	public WideAppAdapter(ArrayList<String> images, ArrayList<AppItem> apps, Context context){
		this.images = images;
		this.apps = apps;
		this.context = context;
		// Read once and needs an Activity context; this adapter does not pick up later changes of
		// screen width.
		screenWidth = 		((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public WideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onViewDetachedFromWindow(WideViewHolder holder) {
		recycleHolder(holder);
	}
	
	public void recycleHolder(WideViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.itemView.clearAnimation();
	}

	@Override
	public void onBindViewHolder(WideViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(WideViewHolder holder, final int position) {

		// Exceptions, such as having fewer apps than images, are printed and leave the card partly
		// bound.
		try{
			if(position == 0){
				// Position 0 gets a 3% left margin instead of 2%. On a 1080 px screen the card is
				// 810 px wide, with margins of 32 and 21 px.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin 	= screenWidth * 3 / 100;
				params.rightMargin 	= screenWidth * 2 / 100;
				holder.mainLayout.setLayoutParams(params);
			}

			holder.appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.appDesc.setSelected(true);
			holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, images.get(position)));
			holder.appName.setText(apps.get(position).getName());
			holder.appDesc.setText(apps.get(position).getDescription());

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

	/**
	 * Uses the same layout as PagerAppAdapter; only the sizes set in WideViewHolder differ.
	 */
	public WideViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d2_pager_adapter, parent, false);
		return new WideViewHolder(view);
	}

	public class WideViewHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView appName;			
		TextView appDesc;			
		TextView installLabel;
		
		LinearLayout mainLayout;
		LinearLayout textArea;

		public WideViewHolder(View view) {
			super(view);

			icon 			= 	(ImageView) view.findViewById(ViewIds.imgAppIcon);
			appName 		= 	(TextView) view.findViewById(ViewIds.txtAppName);
			appDesc 		= 	(TextView) view.findViewById(ViewIds.txtAppDesc);
			installLabel  	=   (TextView) view.findViewById(ViewIds.txtInstall);

			mainLayout 		= 	(LinearLayout) view.findViewById(ViewIds.LL_Main);
			textArea 		= 	(LinearLayout) view.findViewById(ViewIds.LL_AppTextArea);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);	
			params.leftMargin = screenWidth * 2 / 100;
			params.rightMargin = screenWidth * 2 / 100;
			mainLayout.setLayoutParams(params);
			// Adds bottom padding of 2% of the width under the card content, which is 21 px on a
			// 1080 px screen.
			mainLayout.setPadding(0, 0, 0, screenWidth * 2 / 100);
			
			// The text block sits at x 13% and y 28% of the width inside its parent, which is 140
			// and 302 px on a 1080 px screen.
			textArea.setX(screenWidth * 13 / 100);
			textArea.setY(screenWidth * 28 / 100);


		}
	}
}
