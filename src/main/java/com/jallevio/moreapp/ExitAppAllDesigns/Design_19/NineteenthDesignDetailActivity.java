/*
 * Shows a vertical, scrollable list of app entries under a toolbar, and the text in
 * AppHelper.deviceId picks which list is shown. onCreate copies one repository list into the items
 * field and puts that same text in the custom toolbar title. It then calls setupRecyclerView,
 * which hands the list to the inner PopularAdapter. PopularAdapter sizes each row's star and
 * install images from the screen width and display density. It fills the rows by cycling through
 * three fixed asset image pairs, and a tap records a download and opens the app's market page.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.model.ImagePair;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.utils.AppHelper;

import java.util.ArrayList;

public class NineteenthDesignDetailActivity extends AppCompatActivity
{
	RecyclerView recyclerView;
	AppRepository repository;
	/**
	 * Filled once in onCreate and shared by reference with PopularAdapter, which reads it both for
	 * the row count and for each row's content.
	 */
	ArrayList<AppItem> items;
	
	
	 /**
	  * Must run after setContentView and after items is filled: it looks up the list view in the
	  * inflated layout and passes the current list to a new adapter.
	  */
	 private void setupRecyclerView() {
	        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.recyclerView_cat);
	        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
	        recyclerView.setLayoutManager(llm);
	        PopularAdapter recyclerViewAdapter = new PopularAdapter(items,this);
	        recyclerView.setAdapter(recyclerViewAdapter);
	      
	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutIds.activity_nineteenth_design_detail);
		
		// The branch below copies exactly one repository list into items. Matching is exact and
		// case-sensitive, so any other text falls through to getAll.
		repository = new AppRepository(NineteenthDesignDetailActivity.this);
		items = new ArrayList<AppItem>();
       if(AppHelper.deviceId.equals("Top 10")){		
			items.addAll(repository.getTop10());
		}else if(AppHelper.deviceId.equals("New Release")){
			items.addAll(repository.getNewRelease());
		}else if(AppHelper.deviceId.equals("Trending")){
			items.addAll(repository.getTrending());
		}else{
			items.addAll(repository.getAll());
		}
		// The toolbar becomes the action bar, but its built-in title is turned off and cleared so
		// only the custom txtTitle view shows the category text.
		Toolbar toolBar = (Toolbar) findViewById(AppResources.ViewIds.toolbar);
		setSupportActionBar(toolBar);		

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		
		TextView toolBarTitle = (TextView) findViewById(AppResources.ViewIds.txtTitle);
		toolBarTitle.setText(AppHelper.deviceId);
		
		
		toolBar.setSubtitle("");

		toolBar.setTitle("");
		
		// These flags show the up arrow; the listener set below makes tapping it behave like the
		// back button.
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		setupRecyclerView();
		
		 toolBar.setNavigationOnClickListener(new View.OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{	            
		            onBackPressed();
				
				}
			});
		
	}
	
	/**
	 * Adapter over the activity's items list. Being an inner class, it calls the enclosing
	 * activity's getResources() inside applyImageLayout.
	 */
	public class PopularAdapter extends RecyclerView.Adapter
	{
		 ArrayList<AppItem> items;
		 Context context;
		 /**
		  * Index into imagePairs for the next bind. It advances on every bind rather than per item
		  * position, so the pair a row gets follows the order rows are bound, and a row bound
		  * again after scrolling can show a different pair.
		  */
		 int imageIndex = 0;
		 ArrayList<ImagePair> imagePairs;
		 /**
		  * Display width in pixels, read once in the constructor; every image size in
		  * applyImageLayout is a percentage of it.
		  */
		 int screenWidth;
		public PopularAdapter(ArrayList<AppItem> items,Context context) 
		{
			this.items = items;
			this.context = context;
		
			imagePairs = new ArrayList<ImagePair>();
			imagePairs.add(new ImagePair("d19/rec/12.webp", "d19/rec/15.webp"));
			imagePairs.add(new ImagePair("d19/rec/13.webp", "d19/rec/16.webp"));
			imagePairs.add(new ImagePair("d19/rec/14.webp", "d19/rec/17.webp"));
			
			// The cast needs an Activity context, which the single caller here supplies by passing
			// the activity itself.
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
		}
		
		@Override
		public int getItemCount() {
			return items.size();
			
		}
		
		  /**
		   * Gives the star image a fixed height and margins for a LinearLayout parent, and gives
		   * the install image a fixed, centered height for a FrameLayout parent, all as shares of
		   * screenWidth. For a 1080 px width the star is 54 px high with a 32 px top and 21 px
		   * bottom margin, and the install image is 129 px high. Densities below 1.0 match no
		   * branch and keep the sizes from the row layout.
		   */
		  private void applyImageLayout(ImageView starImage, ImageView themeImage) {

		   
		    	
		 	   double resolution;
		 	
		 	  	 resolution = getResources().getDisplayMetrics().density;
		 	  	 if(resolution >= 4.0){
		 				 Log.e("D ", "xxxhdpi");
		 				 
		 				 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			                        LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth*5/100);
		 				 		params.topMargin=screenWidth*3/100;
		 				 		 params.bottomMargin=screenWidth*2/100;
		 				 starImage.setLayoutParams(params);
		 				 
		 				 
		 				 FrameLayout.LayoutParams FrameParam = new FrameLayout.LayoutParams(
				                    FrameLayout.LayoutParams.WRAP_CONTENT,screenWidth*12/100);
		 				 	FrameParam.gravity= Gravity.CENTER;
		 				 themeImage.setLayoutParams(FrameParam);
		 				 // With a fixed height, adjustViewBounds lets the drawn width follow the
		 				 // bitmap's aspect ratio.
		 				 themeImage.setAdjustViewBounds(true);
		 			
		 			
		 			}else if(resolution < 4.0 && resolution >= 3.0){
		 				 Log.e("D ", "xxhdpi");
		 				
		 				 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			                        LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth*5/100);
		 				 		params.topMargin=screenWidth*3/100;
		 				 		 params.bottomMargin=screenWidth*2/100;
		 				 starImage.setLayoutParams(params);
		 				 
		 				 
		 				 FrameLayout.LayoutParams FrameParam = new FrameLayout.LayoutParams(
				                    FrameLayout.LayoutParams.WRAP_CONTENT,screenWidth*12/100);
		 				 	FrameParam.gravity= Gravity.CENTER;
		 				 themeImage.setLayoutParams(FrameParam);
		 				 themeImage.setAdjustViewBounds(true);
		 			
		 			
		 			}else if(resolution < 3.0 && resolution >= 2.0){
		 				 // Densities from 2.0 up to below 3.0 only log here, so both images keep
		 				 // the sizes given in the row layout.
		 				 Log.e("D ", "xhdpi");
		 				
		 				
		 			}else if(resolution < 2.0 && resolution >= 1.5){
		 				 Log.e("D ", "hdpi");
		 				
		 				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				                  LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth*5/100);
			 				 params.topMargin=screenWidth*3/100;
			 				 params.bottomMargin=screenWidth*2/100;
			 				 starImage.setLayoutParams(params);
			 				 
			 				 
			 				 FrameLayout.LayoutParams FrameParam = new FrameLayout.LayoutParams(
					                    FrameLayout.LayoutParams.WRAP_CONTENT,screenWidth*12/100);
			 				 	FrameParam.gravity= Gravity.CENTER;
			 				 themeImage.setLayoutParams(FrameParam);
			 				 themeImage.setAdjustViewBounds(true);
		 				 
		 			
		 			}else if(resolution < 1.5 && resolution >= 1.0){
		 				 Log.e("D ", "mdpi");
		 				
		 				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				                  LinearLayout.LayoutParams.WRAP_CONTENT,screenWidth*5/100);
			 				 params.topMargin=screenWidth*3/100;
			 				 params.bottomMargin=screenWidth*2/100;
			 				 starImage.setLayoutParams(params);
			 				 
			 				 
			 				 FrameLayout.LayoutParams FrameParam = new FrameLayout.LayoutParams(
					                    FrameLayout.LayoutParams.WRAP_CONTENT,screenWidth*12/100);
			 				 	FrameParam.gravity= Gravity.CENTER;
			 				 themeImage.setLayoutParams(FrameParam);
			 				 themeImage.setAdjustViewBounds(true);
		 			
		 				
		 			}
		    
		    }
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
			// Creation and binding both delegate to typed helpers; the casts rely on every holder
			// having come from createHolder.
			return createHolder(parent, viewType);
        }
		
		 @Override
	        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			 bindViewHolder((PopularViewHolder) holder, position);
	        }
		
		  @Override
	        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
	            // When a row leaves the window, any running animation on it is cleared so it does
	            // not carry over when the view is reused.
	            clearHolderAnimation((PopularViewHolder) holder);
	        }
		  
		  

		  public void clearHolderAnimation(PopularViewHolder holder) {
	            super.onViewDetachedFromWindow(holder);
	            holder.itemView.clearAnimation();
	        }

			  /**
			   * Fills one row in order: marquee description, the next artwork pair, the fixed star
			   * image, name and description text, then the tap action. Any exception is printed
			   * and swallowed, which can leave the row only partly filled.
			   */
			  public void bindViewHolder(PopularViewHolder holder, int position ) 
			  {
				  
				  try
				  {
					    // A marquee only scrolls while its TextView is selected, so selection is
					    // switched on here.
					    holder.descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			            holder.descText.setSelected(true);

					     // cycle through the image pairs, starting over after the last one
					     if(imageIndex != imagePairs.size()){
			              // The pair's first image goes to the theme view and its second to the
			              // install view.
			              holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context, imagePairs.get(imageIndex).getFirstImage()));
			              holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context, imagePairs.get(imageIndex).getSecondImage()));
			              imageIndex = imageIndex+1;
			  		  }else
			  		  {
			  			  // With three pairs, successive binds use pairs 0, 1 and 2. On the fourth
			  			  // bind imageIndex equals 3, so it is reset to 0 here, pair 0 is used
			  			  // again, and the index is left at 1.
			  			  imageIndex = 0;
			  			holder.themeImage.setImageBitmap(AppHelper.loadAssetBitmap(context, imagePairs.get(imageIndex).getFirstImage()));
			              holder.installImage.setImageBitmap(AppHelper.loadAssetBitmap(context, imagePairs.get(imageIndex).getSecondImage()));
			               imageIndex = imageIndex+1;
			  		  }
					  
			          
					  holder.starImage.setImageBitmap(AppHelper.loadAssetBitmap(context, "d19/9.webp"));
					  holder.appNameText.setText(items.get(position).getName());
					  holder.descText.setText(items.get(position).getDescription());

					  holder.clickLayout.setOnClickListener(new View.OnClickListener() {

		                    @Override
		                    public void onClick(View v)
		                    {
		                    	// The listener keeps the position from this bind. It starts a task
		                    	// that records the download for this app id and package, then
		                    	// opens the market page for the package.
		                    	new AppHelper.RecordDownloadTask(items.get(position).getAppId(),items.get(position).getPackageName(), context).execute();
		                    	AppHelper.openMarketApp(context, items.get(position).getPackageName());
		                    }
		                });
			 	
					  
						  
			  }
					 catch(Exception e)
						{	
							e.printStackTrace();					
						}
					  
				}
		
		  
		  /**
		   * Inflates the row without attaching it to the parent, as RecyclerView expects, and
		   * wraps it in a holder.
		   */
		  public PopularViewHolder createHolder(ViewGroup parent, int viewType)
	        {
	            PopularViewHolder holder = null;                   
	              
	            holder = new PopularViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.d19_popular_adapter, parent, false));                
	              
	            return holder;
	        }
		  
		  /**
		   * Looks up the row's views once for each inflated row and applies the density-based
		   * sizes at that time, so sizing happens per created holder rather than per bind.
		   */
		  public class PopularViewHolder extends RecyclerView.ViewHolder 
		  {		  
			  ImageView themeImage,cropImage,starImage, installImage;
			  TextView appNameText,descText;
			  RelativeLayout mainLayout;
			  FrameLayout installLayout,clickLayout;
			  public PopularViewHolder(View vi) 
			  {
				  super(vi);
					
				 themeImage = (ImageView)vi.findViewById(AppResources.ViewIds.ImgPopularTheme);
				 cropImage = (ImageView)vi.findViewById(AppResources.ViewIds.imgCroppdImage);
				 starImage = (ImageView)vi.findViewById(AppResources.ViewIds.ImgStarts);
				 installImage = (ImageView)vi.findViewById(AppResources.ViewIds.imgInstall);
				 appNameText = (TextView)vi.findViewById(AppResources.ViewIds.txtAppName);
				 descText= (TextView)vi.findViewById(AppResources.ViewIds.txtAppDesc);
				 mainLayout= (RelativeLayout) vi.findViewById(AppResources.ViewIds.RL_Main);
				 installLayout= (FrameLayout) vi.findViewById(AppResources.ViewIds.FL_Install);
				 clickLayout= (FrameLayout) vi.findViewById(AppResources.ViewIds.LL_Main);
				 applyImageLayout(starImage,installImage);
			 }			  	
		  }
		
	}
}
