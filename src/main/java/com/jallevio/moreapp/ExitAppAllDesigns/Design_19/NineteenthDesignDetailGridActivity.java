/*
 * Shows the category-selected app list as a three-column grid, and each cell has a remote image, a
 * star image and the app name. onCreate picks the list from AppRepository by the text in
 * AppHelper.deviceId, then configures the toolbar. It builds the grid through setupRecyclerView,
 * which wraps items in the inner GridAdapter. GridAdapter sizes the cell images as fractions of
 * the screen width and loads each cell image with Glide from AppHelper.serverUrl plus the item's
 * image path. A tap records a download and opens the market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class NineteenthDesignDetailGridActivity extends AppCompatActivity {
	RecyclerView recyclerView;
	AppRepository repository;
	ArrayList<AppItem> items;
	/**
	 * Width in pixels that the activity stores near the end of onCreate; the adapter reads its own
	 * copy from the display.
	 */
	int screenWidth;

	/**
	 * Each call builds a new GridAdapter over the current items and replaces whatever adapter was
	 * set before. onCreate calls it twice, so the second adapter is the one shown.
	 */
	private void setupRecyclerView() {
		recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
		// Three columns per row. For a 1080 px screen each column is 360 px wide, and the adapter
		// sizes the cell image to 270 px inside it.
		GridLayoutManager llm = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(llm);
		GridAdapter recyclerViewAdapter = new GridAdapter(items, this);
		recyclerView.setAdapter(recyclerViewAdapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutIds.activity_nineteenth_design_detail);

		repository = new AppRepository(NineteenthDesignDetailGridActivity.this);
		items = new ArrayList<AppItem>();
		// Exact, case-sensitive match on the category text; any other value loads every app
		// through getAll.
		if (AppHelper.deviceId.equals("Top 10")) {
			items.addAll(repository.getTop10());
		} else if (AppHelper.deviceId.equals("New Release")) {
			items.addAll(repository.getNewRelease());
		} else if (AppHelper.deviceId.equals("Trending")) {
			items.addAll(repository.getTrending());
		} else {
			items.addAll(repository.getAll());
		}
		Toolbar toolBar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
		setSupportActionBar(toolBar);

		// Only the custom txtTitle view shows the category text, so the toolbar's own title is
		// disabled and emptied.
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		TextView toolBarTitle = (TextView) findViewById(AppResources.ViewIds.txtTitle);
		toolBarTitle.setText(AppHelper.deviceId);

		toolBar.setSubtitle("");

		toolBar.setTitle("");

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setupRecyclerView();

		toolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		
		// The width is read after the toolbar setup, then the grid is rebuilt with a fresh
		// adapter.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		setupRecyclerView();
	}

	public class GridAdapter extends RecyclerView.Adapter {
		ArrayList<AppItem> items;
		Context context;
		/**
		 * Display width in pixels read in the constructor; every cell size below derives from it.
		 */
		int screenWidth;

		public GridAdapter(ArrayList<AppItem> items, Context context) {
			this.items = items;
			this.context = context;
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
		}

		@Override
		public int getItemCount() {
			return items.size();

		}

		/**
		 * Gives the star image a centered height of 3% of the screen width with 2% top and bottom
		 * margins; for 1080 px that is 32 px high with 21 px margins. Every density branch from
		 * 1.0 up sets these same values. Below 1.0 no branch matches and the layout's own sizes
		 * stay. The params type assumes a LinearLayout parent.
		 */
		private void applyImageLayout(ImageView starImage) {

			double resolution;

			resolution = getResources().getDisplayMetrics().density;
			if (resolution >= 4.0) {
				Log.e("D ", "xxxhdpi");

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth * 3 / 100);
				
				params.gravity = Gravity.CENTER;
				params.topMargin=screenWidth*2/100;
				params.bottomMargin=screenWidth*2/100;
				starImage.setLayoutParams(params);
				starImage.setAdjustViewBounds(true);
				
				

			} else if (resolution < 4.0 && resolution >= 3.0) {
				Log.e("D ", "xxhdpi");

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth * 3 / 100);
				
				params.gravity = Gravity.CENTER;
				params.topMargin=screenWidth*2/100;
				params.bottomMargin=screenWidth*2/100;
				starImage.setLayoutParams(params);
				starImage.setAdjustViewBounds(true);

			} else if (resolution < 3.0 && resolution >= 2.0) {
				Log.e("D ", "xhdpi");

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth * 3 / 100);
				
				params.gravity = Gravity.CENTER;
				params.topMargin=screenWidth*2/100;
				params.bottomMargin=screenWidth*2/100;
				starImage.setLayoutParams(params);
				starImage.setAdjustViewBounds(true);

			} else if (resolution < 2.0 && resolution >= 1.5) {
				Log.e("D ", "hdpi");

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth * 3 / 100);
				
				params.gravity = Gravity.CENTER;
				params.topMargin=screenWidth*2/100;
				params.bottomMargin=screenWidth*2/100;
				starImage.setLayoutParams(params);
				starImage.setAdjustViewBounds(true);

			} else if (resolution < 1.5 && resolution >= 1.0) {
				Log.e("D ", "mdpi");

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth * 3 / 100);
				
				params.gravity = Gravity.CENTER;
				params.topMargin=screenWidth*2/100;
				params.bottomMargin=screenWidth*2/100;
				starImage.setLayoutParams(params);
				starImage.setAdjustViewBounds(true);

			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindViewHolder((GridViewHolder) holder, position);
		}

		@Override
		public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
			// The cast relies on every holder having come from createHolder.
			clearHolderAnimation((GridViewHolder) holder);
		}

		/**
		 * Runs the base detach handling, then stops any animation left on the cell's view.
		 */
		public void clearHolderAnimation(GridViewHolder holder) {
			super.onViewDetachedFromWindow(holder);
			holder.itemView.clearAnimation();
		}

		public void bindViewHolder(GridViewHolder holder, int position) {

			try {
				// The star artwork is read from a fixed asset path on every bind.
				holder.starImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d20/8.webp"));
				// fall back to the alternative image when no image URL is set
				if (items.get(position).getImageUrl().equals(""))
				{
					// Both loads use ad1 as placeholder and error image, so a slow or failed
					// download shows it. Because Glide replaces an earlier request targeting the
					// same view, a recycled cell shows only its latest image.
					Glide.with(context)
							.asBitmap().load(AppHelper.serverUrl + items.get(position).getAltImageUrl())
							.apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
							.into(holder.themeImage);
							
				} else {
					Glide.with(context)
							.asBitmap().load(AppHelper.serverUrl + items.get(position).getImageUrl())
							.apply(new RequestOptions().placeholder(AppResources.DrawableRes.ad1).error(AppResources.DrawableRes.ad1))
							.into(holder.themeImage);
							
				}
				
				// Only the name is shown; the grid cell has no description view.
				holder.appNameText.setText(items.get(position).getName());

				holder.clickLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener keeps this bind's position. It starts the task that records
						// the download by app id and package, then opens the market page for the
						// package.
						new AppHelper.RecordDownloadTask(items.get(position).getAppId(), items.get(position).getPackageName(),
								context).execute();
						AppHelper.openMarketApp(context, items.get(position).getPackageName());
					}
				});

			} catch (Exception e) {
				e.printStackTrace();

			}

		}

		/**
		 * Inflates the grid cell layout without attaching it, as RecyclerView expects, and wraps
		 * it in a holder.
		 */
		public GridViewHolder createHolder(ViewGroup parent, int viewType) {
			GridViewHolder holder = null;

			holder = new GridViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d19_popular_adapter1, parent, false));

			return holder;
		}

		public class GridViewHolder extends RecyclerView.ViewHolder {
			ImageView themeImage, starImage;
			TextView appNameText;
			LinearLayout clickLayout;

			public GridViewHolder(View vi) {
				super(vi);

				starImage = (ImageView) vi.findViewById(AppResources.ViewIds.ImgStarts);
				themeImage = (ImageView) vi.findViewById(AppResources.ViewIds.ImgPopularTheme);

				appNameText = (TextView) vi.findViewById(AppResources.ViewIds.txtAppName);
				clickLayout = (LinearLayout) vi.findViewById(AppResources.ViewIds.LL_Main);
				// Star sizing runs once for each created holder, not on each bind.
				applyImageLayout(starImage);

				// The theme image becomes a centered square a quarter of the screen wide. For 1080
				// px that is 270 by 270 px with 10 px margins and 10 px vertical padding, and
				// adjustViewBounds keeps the bitmap's aspect ratio inside it.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						screenWidth / 4, screenWidth / 4);
				
				params.gravity = Gravity.CENTER;
				params.topMargin=screenWidth/100;
				params.bottomMargin=screenWidth/100;
				themeImage.setLayoutParams(params);
				themeImage.setAdjustViewBounds(true);
				themeImage.setPadding(0, screenWidth/100, 0, screenWidth/100);
				
			}
		}

	}
}
