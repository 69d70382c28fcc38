/*
 * Binds app cards that show an asset picture in the centre of a RippleBackground, over a gradient
 * bitmap taken from the asset folder d5/app_grad. The constructor reads the screen width and lists
 * the gradient files once. The holder sizes the ripple, the card and the text offsets from that
 * width, and bindHolder fills the views and starts the ripple animation. currentIndex is shared by
 * all binds, so gradients are handed out in bind order rather than by position. Taps start
 * AppHelper.RecordDownloadTask and then call AppHelper.openMarketApp for that item's package.
 */
package com.jallevio.moreapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.library.RippleBackground;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class RippleAppAdapter extends RecyclerView.Adapter<RippleAppAdapter.RippleViewHolder> {

	ArrayList<String> images;
	ArrayList<AppItem> apps;
	Context context;
	int screenWidth;
	ArrayList<String> gradients;
	/**
	 * Index of the last gradient handed out. It is advanced before use, so the first bound card
	 * gets gradient 1, not 0.
	 */
	int currentIndex = 0;

	public RippleAppAdapter(ArrayList<String> images, ArrayList<AppItem> apps, Context context){
		this.images = images;
		this.apps = apps;
		this.context = context;
		screenWidth = 		((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

		gradients           = new ArrayList<>();
		// The folder is listed only here, so the set of gradients stays fixed for this adapter's
		// life.
		gradients.addAll(AppHelper.listAssetFiles(context, "d5/app_grad"));
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public RippleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onViewDetachedFromWindow(RippleViewHolder holder) {
		recycleHolder(holder);
	}
	
	public void recycleHolder(RippleViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.itemView.clearAnimation();
	}

	@Override
	public void onBindViewHolder(RippleViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public void bindHolder(RippleViewHolder holder, final int position) {

		try{
			if(position == 0){
				// Only position 0 gets a 3% left margin in place of the holder's 2%; the height
				// stays WRAP_CONTENT.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin 	= screenWidth * 3 / 100;
				params.rightMargin 	= screenWidth * 2 / 100;
				holder.mainLayout.setLayoutParams(params);
			}

			holder.appDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.appDesc.setSelected(true);

			// Started again on every bind of the holder.
			holder.rippleView.startRippleAnimation();
			
			// Cycle through the gradient backgrounds, one per bound item
			if(currentIndex == gradients.size()-1){
				// With three gradients the index runs 1, 2, 0, 1 and so on; with one gradient it
				// stays 0. A card that is bound again may get a different gradient.
				currentIndex = 0;
			} else{
				currentIndex = currentIndex + 1;
			}

			// icon holds the gradient background, while centerImage holds the item's own picture
			// from images.
			holder.icon.setImageBitmap(AppHelper.loadAssetBitmap(context, gradients.get(currentIndex)));
			holder.centerImage.setImageBitmap(AppHelper.loadAssetBitmap(context, images.get(position)));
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

	public RippleViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.d5_applications_adapter, parent, false);
		return new RippleViewHolder(view);
	}

	public class RippleViewHolder extends RecyclerView.ViewHolder {

		ImageView icon;
		ImageView centerImage;
		TextView appName;
		TextView appDesc;
		TextView installLabel;
		
		LinearLayout mainLayout;
		LinearLayout textArea;
		
		RippleBackground rippleView;

		public RippleViewHolder(View view) {
			super(view);

			icon 			= (ImageView) 		view.findViewById(ViewIds.imgAppIcon);
			centerImage 	= (ImageView) 		view.findViewById(ViewIds.centerImage);
			appName 		= (TextView) 		view.findViewById(ViewIds.txtAppName);
			appDesc 		= (TextView) 		view.findViewById(ViewIds.txtAppDesc);
			installLabel  	= (TextView) 		view.findViewById(ViewIds.txtInstall);
			mainLayout 		= (LinearLayout) 	view.findViewById(ViewIds.LL_Main);
			textArea 		= (LinearLayout) 	view.findViewById(ViewIds.LL_AppTextArea);
			rippleView  	= (RippleBackground)view.findViewById(ViewIds.content);

			// A square of 30% of the screen width, which is 324 px on a 1080 px screen.
			FrameLayout.LayoutParams rippleParams = new FrameLayout.LayoutParams( screenWidth * 30 / 100 , screenWidth * 30 / 100);
			rippleView.setLayoutParams(rippleParams);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);	
			params.leftMargin 	= screenWidth * 2 / 100;
			params.rightMargin 	= screenWidth * 2 / 100;
			mainLayout.setLayoutParams(params);
			mainLayout.setPadding(0, 0, 0, screenWidth * 2 / 100);
			
			// Places the text block at x 4% and y 5% of the width inside its parent, which is 43
			// and 54 px on a 1080 px screen.
			textArea.setX(screenWidth * 4 / 100);
			textArea.setY(screenWidth * 5 / 100);
		}
	}
}
