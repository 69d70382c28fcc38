/*
 * Lets the user look up the STD code for a city, or the city for an STD code, with two floating
 * buttons switching between the modes. codeMap is rebuilt on each switch from the parallel arrays
 * CityCodeData.cityNames and the zero-prefixed stdCodes. It maps city to code in city mode and
 * code to city in code mode. A search whose text is a key saves the pair through
 * BlockDbHelper.insertStdCode and reloads the list from the stdcode table, and a long press offers
 * to delete a saved pair. onResume refills the list from the table.
 */
package com.selrivo.callernumber.TruecallerId;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.data.CityCodeData;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeBannerLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class StdCodeActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
   /**
    * Static, so it is shared by every instance and refilled in each setupAutoComplete. Index i
    * pairs with CityCodeData.cityNames[i].
    */
   public static String[] stdCodes=new String[CityCodeData.codes.length];
    String lastSelectedItem;
    FrameLayout nativeAdContainer;
    /**
     * True for name-to-code lookups and false for code-to-name. onClick uses it to choose the
     * argument order for insertStdCode.
     */
    public boolean cityMode=true;
    RelativeLayout bannerAdContainer;
    AutoCompleteTextView inputField;
    StdCodeAdapter resultAdapter;
    ImageView searchButton;
    String selectedItem;
    ListView resultList;
    HashMap<String,String> codeMap;
    FloatingActionButton fabStdCode;
    FloatingActionButton fabCity;
    FloatingActionsMenu actionsMenu;
    BlockDbHelper dbHelper;

    private void setupAutoComplete() {
        for (int i=0;i<CityCodeData.codes.length;i++){
            // A leading 0 is added to each code, so a stored 22 becomes "022". The code mode uses
            // this form for both its suggestions and its keys.
            stdCodes[i]="0"+CityCodeData.codes[i];
        }

        inputField.setHint("Enter City Name");
        inputField.setText("");
        // Text for city names; the code mode below takes numbers.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        // If two cities share a name, the later index wins, since put replaces the earlier value.
        codeMap = new HashMap();
        for (int i = 0; i < stdCodes.length; i++) {
           codeMap.put(CityCodeData.cityNames[i], stdCodes[i]);
           int length = codeMap.size();

            // Suggestions come from the full city name array. A threshold of 1 shows them after
            // one typed character.
            ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.text, CityCodeData.cityNames);
            adapter.setDropDownViewResource(R.layout.text);
            inputField.setThreshold(1);
            inputField.setAdapter(adapter);

            inputField.setOnItemClickListener(this);
        }
    }

    private void bindListeners() {
        fabCity.setOnClickListener(this);
        fabStdCode.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resultList.setOnItemLongClickListener(this);
    }

    private void bindViews() {
        fabStdCode=(FloatingActionButton)findViewById(R.id.action_b);
        fabCity=(FloatingActionButton)findViewById(R.id.action_a);
        inputField=(AutoCompleteTextView)findViewById(R.id.autoNumber);
        searchButton=(ImageView)findViewById(R.id.imgSearch);
        resultList=(ListView)findViewById(R.id.searchList);
        actionsMenu=(FloatingActionsMenu)findViewById(R.id.multiple_actions);
        nativeAdContainer=(FrameLayout)findViewById(R.id.nativeAdContainer);
        bannerAdContainer=(RelativeLayout)findViewById(R.id.bannerAdContainer);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgSearch:

                // selectedItem is taken from the current text when it matches a known entry.
                // Otherwise it is null, the call throws, and the catch shows the toast.
                try {
                    // Keys are compared exactly, so a difference in case or an extra space makes
                    // the text miss.
                    selectedItem=codeMap.containsKey(inputField.getText().toString())?inputField.getText().toString():null;
                    if (cityMode ){
                           Log.e("final",selectedItem.toString()+codeMap.get(selectedItem.toString()));
                              // In city mode, selectedItem is the city and the map value is its
                              // code, which matches insertStdCode(city, code).
                              dbHelper.insertStdCode(selectedItem.toString(),codeMap.get(selectedItem.toString()));
                               resultAdapter=new StdCodeAdapter(this,dbHelper.getStdCodes());
                               resultList.setAdapter(resultAdapter);
                    }else {
                        // In code mode the map runs from code to city, so the arguments are
                        // swapped to keep the city first when stored.
                        dbHelper.insertStdCode(codeMap.get(selectedItem.toString()),selectedItem.toString());
                        resultAdapter=new StdCodeAdapter(this,dbHelper.getStdCodes());
                        resultList.setAdapter(resultAdapter);
                    }
                }catch (Exception e){
                    Toast.makeText(this, "No Matches Found.Please check entered details", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.action_a:
                cityMode=true;
                if (actionsMenu.isExpanded())
                actionsMenu.collapse();

                inputField.setHint("Enter City Name");
                inputField.setText("");
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                codeMap = new HashMap();
                for (int i = 0; i < stdCodes.length; i++) {
                    codeMap.put(CityCodeData.cityNames[i], stdCodes[i]);
                    int length = codeMap.size();

                    ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.text, CityCodeData.cityNames);
                    adapter.setDropDownViewResource(R.layout.text);
                    inputField.setThreshold(1);
                    inputField.setAdapter(adapter);

                    inputField.setOnItemClickListener(this);
                }
                break;
            case R.id.action_b:
                cityMode=false;
                inputField.setHint("Enter STD Code");
                inputField.setText("");
                // Number input for codes such as "022". The value stays a String, so the leading
                // zero is kept.
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (actionsMenu.isExpanded())
                actionsMenu.collapse();
                codeMap = new HashMap();
                for (int i = 0; i < stdCodes.length; i++) {
                    // Keys are codes here. If two cities share a code, the later city replaces the
                    // earlier one in the map.
                    codeMap.put(stdCodes[i],CityCodeData.cityNames[i]);
                    int length = codeMap.size();

                    // Suggestions now come from stdCodes instead of city names.
                    ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.text, stdCodes);
                    adapter.setDropDownViewResource(R.layout.text);
                    inputField.setThreshold(1);
                    inputField.setAdapter(adapter);

                    inputField.setOnItemClickListener(this);
                }

                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_code);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers this key as an ad test device.
        AdSettings.addTestDevice(AdIds.appKey);
        dbHelper=new BlockDbHelper(this);
        // Views must be found before bindListeners and setupAutoComplete, which use these fields;
        // dbHelper is created first because onClick and onResume read it.
        bindViews();
        bindListeners();
        setupAutoComplete();
        NativeBannerLoader.loadNativeBanner(this,nativeAdContainer);
        BannerAdLoader.loadBanner(this,bannerAdContainer);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The pick also puts the item in the text, which the search button reads.
        selectedItem=(String) adapterView.getItemAtPosition(i);
        lastSelectedItem=(String) adapterView.getItemAtPosition(i);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setTitle("STD CODE")
                .setMessage("Do You Want To Delete This Record..!!")
                 .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                              // Maps the long-pressed position to a row by querying the table
                              // again. It then deletes by that row's city name, so every saved row
                              // for that city is removed.
                              dbHelper.deleteStdCode(dbHelper.getStdCodes().get(position).getCityName());
                        resultAdapter=new StdCodeAdapter(StdCodeActivity.this,dbHelper.getStdCodes());
                        resultList.setAdapter(resultAdapter);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();
        // Returns false, so the long press is reported as not consumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        ArrayList<StdCodeEntry> codes=dbHelper.getStdCodes();

        // With no saved rows, the list keeps whatever adapter it already has, or none on first
        // start.
        if (codes.size()>0){
            resultAdapter=new StdCodeAdapter(this,codes);
            resultList.setAdapter(resultAdapter);
        }
    }
}
