/*
 * Builds a screen from LayoutIds.skip_01_design that holds a skip label and three horizontal
 * RecyclerViews, filled with the trending app list and two recent app lists from AppRepository.
 * createView must run first. It stores the activity and the screen width that every SkipAdapter
 * reads, wires each list to its own LinearLayoutManager and SkipAdapter, and attaches the skip
 * click listener. The listener reads skipCallback at click time, so setSkipCallback may be called
 * before or after createView. Each card loads its picture from AppHelper.serverUrl through Glide,
 * and a tap starts AppHelper.RecordDownloadTask and opens the store page.
 */
package com.jallevio.moreapp.skip;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources.DrawableRes;
import com.jallevio.moreapp.AppResources.LayoutIds;
import com.jallevio.moreapp.AppResources.ViewIds;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.skip.SkipCallbacks.ClickCallback;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class SkipView {

	/**
	 * Set by createView and read by SkipAdapter.sizeImage for the display metrics.
	 */
	Activity activity;

	RecyclerView trendingList;
	RecyclerView recentList1;
	RecyclerView recentList2;

	ArrayList<AppItem> trendingApps;
	ArrayList<AppItem> recentApps1;
	ArrayList<AppItem> recentApps2;
	
	AppRepository appProvider;

	int screenWidth;
	TextView skipText;

	private ClickCallback skipCallback;


	/**
	 * A tap with no callback set, or with SkipCallbacks.none, does nothing.
	 */
	private void bindSkipClick(){
		skipText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(skipCallback != null){
					skipCallback.onSkipClicked();
				}
			}
		});
	}

	public View createView(AppCompatActivity activity){
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with a null root, so the root's XML layout params are ignored until
		// the caller adds the view to a parent.
		final View view = inflater.inflate(LayoutIds.skip_01_design, null);

		screenWidth = 	activity.getWindowManager().getDefaultDisplay().getWidth();

		skipText = (TextView) view.findViewById(ViewIds.txtSkip);
		trendingList = (RecyclerView) view.findViewById(ViewIds.recyclerView_Trending);
		recentList1 = (RecyclerView) view.findViewById(ViewIds.recyclerView_Recent1);
		recentList2 = (RecyclerView) view.findViewById(ViewIds.recyclerView_Recent2);

		appProvider = new AppRepository(activity);

		trendingApps = new ArrayList<>();
		recentApps1 = new ArrayList<>();
		recentApps2 = new ArrayList<>();

		// Each call's result is copied into a fresh list owned by this view and its adapter.
		trendingApps.addAll(appProvider.getTrendingApps());
		recentApps1.addAll(appProvider.getRecentApps1());
		recentApps2.addAll(appProvider.getRecentApps2());
		
		// Set first recycler view
		LinearLayoutManager trendingLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		trendingList.setLayoutManager(trendingLayoutManager);
		SkipAdapter trendingAdapter = new SkipAdapter(trendingApps, activity);
		trendingList.setAdapter(trendingAdapter);
		
		// Set second recycler view
		LinearLayoutManager recentLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		recentList1.setLayoutManager(recentLayoutManager1);
		SkipAdapter recentAdapter1 = new SkipAdapter(recentApps1, activity);
		recentList1.setAdapter(recentAdapter1);
		
		// Set Third recycler view
		LinearLayoutManager recentLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
		recentList2.setLayoutManager(recentLayoutManager2);
		SkipAdapter recentAdapter2 = new SkipAdapter(recentApps2, activity);
		recentList2.setAdapter(recentAdapter2);
		
		bindSkipClick();
		return view;
	}

	/**
	 * Returns this so the call can be chained; passing null removes the callback.
	 */
	public SkipView setSkipCallback(ClickCallback streetLevelCallback){
		this.skipCallback = streetLevelCallback;
		return this;
	}

	/**
	 * This is an inner, non-static class that reads the enclosing SkipView's activity, so it can
	 * only be used after createView has set that field.
	 */
	public class SkipAdapter extends RecyclerView.Adapter<SkipAdapter.SkipViewHolder> {

		ArrayList<AppItem> items;
		Context context;
		int screenWidth;

		public SkipAdapter(ArrayList<AppItem> apps, Context context){
			items = apps;
			this.context = context;
			screenWidth = 	((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
		
		// Sizes the star image for mdpi and above; lower densities keep the layout's size
		private void sizeImage(ImageView view) {
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

			LinearLayout.LayoutParams params = null;
			
			float density = 	metrics.density; 
			
			// Every bucket from 1.0 up gives the same height, 3% of the screen width (32 px on a
			// 1080 px screen), and logs the bucket name at error level. Below 1.0 the method
			// returns before changing the view.
			if (density >= 4.0) {
				Log.e("D ","xxxhdpi" );
				params = new LinearLayout.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
			} 
			else if (density >= 3.0 && density < 4.0) {
				Log.e("D ","xxhdpi" );
				params = new LinearLayout.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
			} 
			else if (density >= 2.0) {
				Log.e("D ","xhdpi" );
				params = new LinearLayout.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
			}
			else if(density >= 1.5 && density < 2){
				Log.e("D ","hdpi" );
				params = new LinearLayout.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
			}
			else if(density >= 1.0 && density < 1.5){
				Log.e("D ","mdpi" );
				params = new LinearLayout.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth * 3 / 100);
			}
			else{
				return;
			}
			// The top and bottom margins are 2% of the width, 21 px on a 1080 px screen.
			// adjustViewBounds keeps the image's aspect ratio within the set height.
			params.gravity = Gravity.CENTER;
			params.topMargin 	= screenWidth * 2 / 100;
			params.bottomMargin = screenWidth * 2 / 100;
			view.setLayoutParams(params);
			view.setAdjustViewBounds(true);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public SkipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(SkipViewHolder holder, int position) {
			bindHolder(holder, position);
		}

		@Override
		public void onViewDetachedFromWindow(SkipViewHolder holder) {
			recycleHolder(holder);
		}
		
		/**
		 * Runs the base detach handler, then clears any animation on the card.
		 */
		public void recycleHolder(SkipViewHolder holder) {
			super.onViewDetachedFromWindow(holder);
			holder.itemView.clearAnimation();
		}

		public void bindHolder(SkipViewHolder holder, final int position) {

			// Exceptions are printed and the rest of the bind is skipped, leaving the card partly
			// filled.
			try{
				// The star bitmap is loaded from assets on every bind rather than kept in the
				// holder.
				holder.starIcon.setImageBitmap(AppHelper.loadAssetBitmap(context, "d1/star.webp"));

				// An empty image path falls back to the icon. DrawableRes.ad1 is shown while the
				// picture loads and when the load fails.
				if(items.get(position).getImage().equals("")){
					Glide.with(context).asBitmap().load(AppHelper.serverUrl + items.get(position).getIcon())
					.apply(new RequestOptions().placeholder(DrawableRes.ad1).error(DrawableRes.ad1))
					.into(holder.themeImage);
				} else{
					Glide.with(context).asBitmap().load(AppHelper.serverUrl + items.get(position).getImage())
					.apply(new RequestOptions().placeholder(DrawableRes.ad1).error(DrawableRes.ad1))
					.into(holder.themeImage);
				}
			
				holder.appName.setText(items.get(position).getName());

				// position is captured at bind time, and the listener reads items at that index
				// when the card is tapped.
				holder.mainLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AppHelper.RecordDownloadTask(items.get(position).getId(),items.get(position).getPackageName(),context).execute();
						AppHelper.openMarketApp(context, items.get(position).getPackageName());
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		public SkipViewHolder createHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.skip_d01_adapter, parent, false);
			return new SkipViewHolder(view);
		}

		public class SkipViewHolder extends RecyclerView.ViewHolder {

			ImageView starIcon;
			ImageView themeImage;
			TextView appName;			
			LinearLayout mainLayout;

			public SkipViewHolder(View view) {
				super(view);
				starIcon 		= 	(ImageView) view.findViewById(ViewIds.ImgStarts);
				themeImage 		= 	(ImageView) view.findViewById(ViewIds.ImgPopularTheme);
				appName 		= 	(TextView) view.findViewById(ViewIds.txtAppName);
				mainLayout 		= 	(LinearLayout) view.findViewById(ViewIds.LL_Main);
			
				// Runs once per holder, so the star size is set when the holder is created and not
				// on each bind.
				sizeImage(starIcon);
				
				// Each card is a third of the screen width, 360 px on a 1080 px screen, with side
				// margins of 1%, which is 10 px.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);	
				params.leftMargin = screenWidth / 100;
				params.rightMargin = screenWidth / 100;
				mainLayout.setLayoutParams(params);
			}
		}
	}
}
