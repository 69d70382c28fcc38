/*
 * Shows all device contacts in a list, reading them off the main thread. onCreate binds the views,
 * starts LoadContactsTask, and then loads the native and banner ads. The task shows the progress
 * bar, fills the contacts field in the background, and then, on the main thread, wraps the list in
 * ContactListAdapter and hides the bar.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeAdLoader;

import java.util.ArrayList;

public class ContactActivity extends AppCompatActivity {

    ListView contactList;
    ContactListAdapter contactAdapter;
    /**
     * The log tag is the runtime class name.
     */
    public String tag=this.getClass().getName();
    FrameLayout nativeAdContainer;

    ImageView freeImage;

    RelativeLayout bannerAdContainer;

    /**
     * Unlike the static list in AddBlockListActivity, this one belongs to the instance and starts
     * empty. Only doInBackground writes it, and onPostExecute reads it after that finishes, so the
     * two never touch it at the same time.
     */
    ArrayList<ContactEntry> contacts=new ArrayList<>();

    ProgressBar progressBar;

    private void bindViews(){
        contactList=(ListView) findViewById(R.id.contactList);
        nativeAdContainer=(FrameLayout) findViewById(R.id.nativeAdContainer);
        freeImage=(ImageView) findViewById(R.id.imgFree);
        progressBar=(ProgressBar) findViewById(R.id.progressbar);
        bannerAdContainer=(RelativeLayout) findViewById(R.id.bannerAdContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);

        bindViews();
        // Started before the ad calls. The list stays empty on screen until the task ends.
        new LoadContactsTask().execute();
        NativeAdLoader.loadNative(this,nativeAdContainer,freeImage);
        BannerAdLoader.loadBanner(this,bannerAdContainer);
    }




    /**
     * A non-static inner class, so it reaches the activity's content resolver, contact list and
     * views directly.
     */
    public class LoadContactsTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... params) {

            ContentResolver cr = getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);

            if ((cur != null ? cur.getCount() : 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    ContactEntry contact=new ContactEntry();
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    contact.setName(name);

                    if (cur.getInt(cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = ?",
                                new String[]{id}, null);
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

            return null;
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            contactAdapter=new ContactListAdapter(ContactActivity.this,contacts);
            contactList.setAdapter(contactAdapter);
            progressBar.setVisibility(View.GONE);

        }
    }
}
