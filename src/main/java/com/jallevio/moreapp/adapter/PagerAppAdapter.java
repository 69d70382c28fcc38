/*
 * Binds AppItem cards, inflated from LayoutIds.d2_pager_adapter, whose pictures are asset bitmaps
 * named in images. Every size and offset is a percentage of the screen width, which the
 * constructor reads once, so the cards scale with the display. The holder sets each card to 50% by
 * 65% of that width with 2% side margins, and bindHolder widens the left margin for position 0.
 * Taps start AppHelper.RecordDownloadTask and then open the store page through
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

public class PagerAppAdapter extends RecyclerView.Adapter<PagerAppAdapter.PagerViewHolder> {

	/**
	 * images and apps are read at the same position, but the count comes from images. apps must
	 * have at least as many entries, or the bind for the extra positions throws and is caught.
	 */
	ArrayList<String> images;
	ArrayList<AppItem> apps;
	Context context;
	int screenWidth;

	public PagerAppAdapter(ArrayList<String> images, ArrayList<AppItem> apps, Context context){
		this.images = images;
		this.apps = apps;
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		screenWidth = 		((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onViewDetachedFromWindow(PagerViewHolder holder) {
		recycleHolder(holder);
	}
	
	/**
	 * Calls the base detach handler first, then stops any animation left running on the card.
	 */
	public void recycleHolder(PagerViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.itemView.clearAnimation();
	}

	@Override
	public void onBindViewHolder(PagerViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(PagerViewHolder holder, final int position) {

		try{
			if(position == 0){
				// On a 1080 px screen this gives 540 by 702 px with a 32 px left margin and a 21
				// px right margin; integer division truncates each value.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 65 / 100);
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

	public PagerViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d2_pager_adapter, parent, false);
		return new PagerViewHolder(view);
	}

	public class PagerViewHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView appName;			
		TextView appDesc;			
		TextView installLabel;
		
		LinearLayout mainLayout;
		LinearLayout textArea;

		public PagerViewHolder(View view) {
			super(view);

			icon 			= 	(ImageView) view.findViewById(ViewIds.imgAppIcon);
			appName 		= 	(TextView) view.findViewById(ViewIds.txtAppName);
			appDesc 		= 	(TextView) view.findViewById(ViewIds.txtAppDesc);
			installLabel  	=   (TextView) view.findViewById(ViewIds.txtInstall);

			mainLayout 		= 	(LinearLayout) view.findViewById(ViewIds.LL_Main);
			textArea 		= 	(LinearLayout) view.findViewById(ViewIds.LL_AppTextArea);

			// The enclosing adapter's screenWidth is read here, so it must be set before any
			// holder is made, which the constructor ensures.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 50 / 100, screenWidth * 65 / 100);	
			params.leftMargin = screenWidth * 2 / 100;
			params.rightMargin = screenWidth * 2 / 100;
			mainLayout.setLayoutParams(params);
			
			textArea.setX(screenWidth * 13 / 100);
			textArea.setY(screenWidth * 37 / 100);


		}
	}
}
