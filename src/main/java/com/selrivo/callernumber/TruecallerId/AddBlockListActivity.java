/*
 * Lets the user add entries to the block list in BlockDbHelper, either from the device contacts or
 * by typing a name and a number. onCreate binds the views, starts the ad loads, clears the static
 * selection, reads every device contact into the static contacts list, and hands that list to
 * ContactRecyclerAdapter. Typing in the search box makes the adapter filter the list. The block
 * button inserts each entry of selectedContacts, which this class only clears and reads. The add
 * icon opens a dialog for one manual entry. Either path finishes the activity once something has
 * been inserted.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeAdController;
import com.selrivo.callernumber.ads.NativeBannerLoader;

import java.util.ArrayList;

/**
 * The activity is its own TextWatcher for the search box and its own click listener for both
 * buttons, and onClick tells the two buttons apart by view id.
 */
public class AddBlockListActivity extends AppCompatActivity implements TextWatcher,View.OnClickListener {

    RecyclerView contactRecycler;
    EditText searchEdit;
    ContactRecyclerAdapter contactAdapter;
    Button blockButton;
    ImageView addButton;
    /**
     * Passed to ContactRecyclerAdapter in onCreate and refilled by loadContacts each time the
     * activity is created.
     */
    public static ArrayList<ContactEntry> contacts=new ArrayList<>();
    /**
     * Created in onCreate before any click can reach it. The block button and the dialog's Add
     * button both insert through it, passing the number first and the name second.
     */
    BlockDbHelper blockStore;

    FrameLayout nativeAdContainer;

    RelativeLayout bannerAdContainer;

    /**
     * showAddDialog renders its nativeAd when NativeAdController.admobBannerLoaded is set.
     */
    NativeAdController adManager;

    /**
     * Static and read by the block button, which inserts every entry in it. onCreate clears it, so
     * only this visit's selections are inserted.
     */
    public static ArrayList<ContactEntry>selectedContacts=new ArrayList<>();
    /**
     * The log tag is the runtime class name.
     */
    public String tag=this.getClass().getName();

    /**
     * Must run after bindViews, because it dereferences both button fields, which stay null until
     * views are bound.
     */
    private void registerListeners(){
        blockButton.setOnClickListener(AddBlockListActivity.this);
        addButton.setOnClickListener(AddBlockListActivity.this);
    }

    /**
     * Creates adManager, which showAddDialog reads. It runs from onCreate, so the object exists
     * before the add icon can be tapped.
     */
    private void initAds(){
        adManager=new NativeAdController(this);
        adManager.loadNativeAd();
    }

    private void bindViews(){
        contactRecycler=(RecyclerView) findViewById(R.id.contactList);
        searchEdit=(EditText) findViewById(R.id.etxSearch);
        blockButton=(Button) findViewById(R.id.btnBlock);
        addButton=(ImageView) findViewById(R.id.imgAdd);
        nativeAdContainer=(FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer=(RelativeLayout) findViewById(R.id.bannerAdContainer);
    }

    /**
     * Runs one query over all contacts, then a second query of phone rows filtered by contact id
     * for each contact flagged HAS_PHONE_NUMBER. Everything runs on the calling thread, which here
     * is the main thread during onCreate.
     */
    private void loadContacts(){
        // the list is static, so drop entries left from an earlier launch
        contacts.clear();
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        // A null cursor counts as zero rows, so no entries are added and only the null-checked
        // close below runs.
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                ContactEntry contact=new ContactEntry();
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME));
                contact.setName(name);

                // A contact without a phone number is still added at the end of the loop, with
                // only its name set.
                if (cur.getInt(cur.getColumnIndex(
                        ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = ?",
                            new String[]{id}, null);
                    // Each phone row overwrites the number, so a contact with several numbers
                    // keeps the one read last.
                    while (pCur.moveToNext()) {
                        String phoneNo = pCur.getString(pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // These log lines carry fixed text only, never the name or the number.
                        Log.i(tag, "Name read");
                        Log.i(tag, "Phone Number read");
                        contact.setNumber(phoneNo);
                    }
                    pCur.close();
                }
                contacts.add(contact);
            }
        }
        if(cur!=null){
            cur.close();
        }
    }


    /**
     * Builds a new dialog and inflates a fresh layout on every call, so text typed in an earlier
     * opening does not carry over.
     */
    private void showAddDialog(){
        final AlertDialog myDialog=new AlertDialog.Builder(AddBlockListActivity.this).create();
        View dialogView=LayoutInflater.from(AddBlockListActivity.this).inflate(R.layout.add_block_dialog,null,false);
        myDialog.setView(dialogView);

        final EditText nameEdit=(EditText) dialogView.findViewById(R.id.etxName);
        final EditText numberEdit=(EditText) dialogView.findViewById(R.id.etxNumber);
        // This local Button shadows the addButton field, which is the activity's ImageView.
        Button addButton=(Button) dialogView.findViewById(R.id.btnAdd);
        FrameLayout nativeAdContainer=(FrameLayout) dialogView.findViewById(R.id.nativeDialogContainer);

        // show whichever ad has been loaded inside the dialog
        View view;
        // The native-ad flag is checked before the banner flag. When neither is set, the container
        // is left as inflated.
        if(NativeAdController.admobBannerLoaded){
            view= NativeAdView.render(AddBlockListActivity.this,adManager.nativeAd, NativeAdView.Type.HEIGHT_300);
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(view);

        }else if(NativeAdController.bannerLoaded){
            nativeAdContainer.removeAllViews();
            // The same static view object is reused on every opening. addView requires that it
            // have no parent at this point, or Android throws IllegalStateException.
            view=NativeAdController.admobBannerView;
            nativeAdContainer.addView(view);

        }


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. Nothing is trimmed, so text made only of spaces
                // counts as filled. On success the whole activity finishes, not just the dialog.
                if(!nameEdit.getText().toString().isEmpty()&&!numberEdit.getText().toString().isEmpty()) {
                    blockStore.insertBlockedNumber(numberEdit.getText().toString(), nameEdit.getText().toString());
                    myDialog.dismiss();
                    AddBlockListActivity.this.finish();
                }else{
                    Toast.makeText(AddBlockListActivity.this, "Please Enter Name or Number..!!", Toast.LENGTH_LONG).show();
                }

            }
        });

        myDialog.show();
    }

    /**
     * Order matters here: bindViews must come before registerListeners and the adapter setup, and
     * the selection is emptied before this screen can add to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_block);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);

        bindViews();
        initAds();
        registerListeners();
        selectedContacts.clear();
        loadContacts();
        blockStore=new BlockDbHelper(this);
        // The adapter is given the static list just filled by loadContacts.
        contactAdapter=new ContactRecyclerAdapter(this,contacts);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());

        contactRecycler.setLayoutManager(layoutManager);
        contactRecycler.setItemAnimator(new DefaultItemAnimator());
        contactRecycler.setAdapter(contactAdapter);
        // Only onTextChanged does any work among the three watcher callbacks.
        searchEdit.addTextChangedListener(this);
        NativeBannerLoader.loadNativeBanner(this,nativeAdContainer);
        BannerAdLoader.loadBanner(this,bannerAdContainer);
    }


    /**
     * Receives the whole current text, not just the changed span, so every edit filters against
     * the full query, including an empty one after clearing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text=s.toString();
        contactAdapter.filterContacts(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBlock:
                // finish is called inside the loop, once per entry, so the activity ends only when
                // the selection held at least one contact. With an empty selection the tap changes
                // nothing.
                for(ContactEntry cont:selectedContacts){
                    blockStore.insertBlockedNumber(cont.getNumber(),cont.getName());
                    AddBlockListActivity.this.finish();
                }
                break;
            case R.id.imgAdd:
                showAddDialog();
                break;
        }
    }

    /**
     * Required by TextWatcher. Filtering happens only in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
