/*
 * Lists the city and code pairs returned by IsdCodeDatabase and narrows them as the user types.
 * onCreate prepares the database, copies getIsdCodes into cities, and shows that list through the
 * inner CityAdapter. The search watcher calls filterCities, which builds a new list and swaps it
 * into the adapter. The full cities list is never modified, so every search starts from all
 * entries.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;

import java.util.ArrayList;

public class Areaisdactivity extends AppCompatActivity {

    private IsdCodeDatabase cityRepository;

    /**
     * The full, unfiltered list. filterCities scans it, and the adapter starts out holding it.
     */
    ArrayList<City>cities;
    RecyclerView recyclerView;
    CityAdapter adapter;

    /**
     * Substring match on getStdCode only. For example, query "12" keeps codes "120" and "0124" but
     * not "21". An empty query matches every city, which restores the full list.
     */
    private void filterCities(String query){
        ArrayList<City>filteredList=new ArrayList<>();
        for(City city:cities){
            if(city.getStdCode().contains(query)){
                filteredList.add(city);
            }
        }
        adapter.updateCities(filteredList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.areaactivity_main1);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        cities = new ArrayList<>();
        cityRepository = new IsdCodeDatabase(this);
        // These calls run in a fixed order: createDatabase, then openDatabase, then getIsdCodes.
        cityRepository.createDatabase();

        cityRepository.openDatabase();
        // Copies the results into cities, the list that filterCities scans.
        cities.addAll(cityRepository.getIsdCodes());
        adapter = new CityAdapter(this, cities);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager( mLayoutManager);
        recyclerView.setAdapter(adapter);

        EditText query_edit=(EditText) findViewById(R.id.edit_query);
        query_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text=s.toString();
                filterCities(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text=s.toString();
                filterCities(text);
            }
        });

        RelativeLayout bannerContainer=(RelativeLayout) findViewById(R.id.bannerAdContainer);
        BannerAdLoader.loadBanner(this,bannerContainer);
    }

    /**
     * Shows one row per City from its own cities field. That field starts as the activity's full
     * list and is replaced by updateCities.
     */
    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
        private Context context;
        private ArrayList<City> cities;
        public class CityViewHolder extends RecyclerView.ViewHolder {
            public TextView cityName, cityId;
            public CityViewHolder(View view) {
                super(view);
                cityName = (TextView) view.findViewById(R.id.city);
                cityId = (TextView) view.findViewById(R.id.cityid);

            }
        }

        public CityAdapter(Context context, ArrayList<City> cities) {
            this.context = context;
            this.cities = cities;
        }


        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public CityViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stc_list_row, parent, false);
            // Replaces the constructor's context with the parent's each time a row is created.
            this.context = parent.getContext();
            return new CityViewHolder(itemView);
        }

        public void bindHolder(CityViewHolder holder, int position) {
            // Both getters must return non-null, since toString is called on each result.
            holder.cityName.setText(cities.get(position).getCityName().toString());
            holder.cityId.setText(cities.get(position).getStdCode().toString());
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        /**
         * Each position is its own view type, so RecyclerView only reuses a holder for the same
         * position. createHolder inflates the same layout every time.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Ids equal positions, so after a filter the same id can stand for a different city.
         */
        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Keeps the given list itself rather than copying it, then redraws every row.
         */
        public void updateCities(ArrayList<City> filteredList) {
            cities = filteredList;
            notifyDataSetChanged();

        }
    }
}
