/*
 * Reads the static Global.group once in onCreate to pick two parallel resource arrays: the titles
 * and their integer page numbers. The inner ListAdapter fills a ListView with the titles. A tap
 * passes the matching number to StoryDetail as the "dis" string extra. Both arrays are static
 * fields, so every instance shares them and each onCreate replaces them. The interstitial is
 * loaded at start and is shown, if ready, when back is pressed.
 */
package com.sytetor.bangobodybuildingGuide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Lists the titles of group Global.group. A tap opens StoryDetail with the arraydis value at the
 * same position.
 */
public class SubGroup extends AppCompatActivity {

    /**
     * Position i in arraytitle must line up with position i in arraydis, because a tap reads both
     * at the same index. A title list longer than arraydis would throw
     * ArrayIndexOutOfBoundsException on the extra rows.
     */
    public static String[] arraytitle;
    /**
     * Each value becomes StoryDetail's dis. In group 0 it selects a topic folder; in other groups
     * it forms part of the page file name.
     */
    public static int[] arraydis;
    private ListView mListView;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_group);

        getSupportActionBar().hide();

        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // load Ads
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);

        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Only the values 0 to 14 have a branch. Any other value leaves both static arrays as the
        // previous onCreate set them.
        if(Global.group == 0) {
            arraytitle = getResources().getStringArray(R.array.indexTitleGroup);
            arraydis = getResources().getIntArray(R.array.indexDesGroup);
            Log.d("logIntent", "onCreate: " + arraydis[0]);
        } else if(Global.group == 1) {
            arraytitle = getResources().getStringArray(R.array.titleGroup1);
            arraydis = getResources().getIntArray(R.array.descriptionGroup1);
            Log.d("logIntent", "onCreate: " + arraydis[0]);
        } else if(Global.group == 2) {
            arraytitle = getResources().getStringArray(R.array.titleGroup2);
            arraydis = getResources().getIntArray(R.array.descriptionGroup2);
        } else if(Global.group == 3) {
            arraytitle = getResources().getStringArray(R.array.titleGroup3);
            arraydis = getResources().getIntArray(R.array.descriptionGroup3);
        } else if(Global.group == 4) {
            arraytitle = getResources().getStringArray(R.array.titleGroup4);
            arraydis = getResources().getIntArray(R.array.descriptionGroup4);
        } else if(Global.group == 5) {
            arraytitle = getResources().getStringArray(R.array.titleGroup5);
            arraydis = getResources().getIntArray(R.array.descriptionGroup5);
        } else if(Global.group == 6) {
            arraytitle = getResources().getStringArray(R.array.titleGroup6);
            arraydis = getResources().getIntArray(R.array.descriptionGroup6);
        } else if(Global.group == 7) {
            arraytitle = getResources().getStringArray(R.array.titleGroup7);
            arraydis = getResources().getIntArray(R.array.descriptionGroup7);
        } else if(Global.group == 8) {
            arraytitle = getResources().getStringArray(R.array.titleGroup8);
            arraydis = getResources().getIntArray(R.array.descriptionGroup8);
        } else if(Global.group == 9) {
            arraytitle = getResources().getStringArray(R.array.titleGroup9);
            arraydis = getResources().getIntArray(R.array.descriptionGroup9);
        } else if(Global.group == 10) {
            arraytitle = getResources().getStringArray(R.array.titleGroup10);
            arraydis = getResources().getIntArray(R.array.descriptionGroup10);
        } else if(Global.group == 11) {
            arraytitle = getResources().getStringArray(R.array.titleGroup11);
            arraydis = getResources().getIntArray(R.array.descriptionGroup11);
        } else if(Global.group == 12) {
            arraytitle = getResources().getStringArray(R.array.titleGroup12);
            arraydis = getResources().getIntArray(R.array.descriptionGroup12);
        } else if(Global.group == 13) {
            arraytitle = getResources().getStringArray(R.array.titleGroup13);
            arraydis = getResources().getIntArray(R.array.descriptionGroup13);
        } else if(Global.group == 14) {
            arraytitle = getResources().getStringArray(R.array.titleGroup14);
            arraydis = getResources().getIntArray(R.array.descriptionGroup14);
        }

        mListView = findViewById(R.id.lvDataNext);
        // The adapter keeps the same title array it is given; getCount and getView read from it.
        ListAdapter adapter = new ListAdapter(this, arraytitle);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent nextpage = new Intent(SubGroup.this, StoryDetail.class);
                nextpage.putExtra("title", arraytitle[position]);
                // The number is sent as a String because StoryDetail reads it with getStringExtra
                // and switches on strings. For example, arraydis[position] = 4 becomes "4", which
                // in group 0 opens the Biceps page.
                nextpage.putExtra("dis", String.valueOf(arraydis[position]));
                Log.d("disIntent", "onItemClick: " + arraydis[position]);

                // If a StoryDetail is already in the task, the activities above it are cleared
                // before it is shown again, so repeated taps do not stack detail screens.
                nextpage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(nextpage);

            }
        });


    }

    // show ad
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Inner adapter that turns each title string into one raw_list row with a single TextView.
     */
    public class ListAdapter extends BaseAdapter {
        private Context context;
        private String[] objlist;

        public ListAdapter(Context context, String[] objlist) {
            this.context = context;
            this.objlist = objlist;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and convertView is never reused. The null parent
            // means the row's root layout parameters are not applied; these are the cases the
            // suppressed ViewHolder and InflateParams checks cover.
            View view = inflater.inflate(R.layout.raw_list, null);

            TextView title = view.findViewById(R.id.tvTitleRaw);

            title.setText(this.objlist[position]);

            return view;
        }

        @Override
        public int getCount() {
            // The title count sets the positions 0 to length - 1 that getView and the click
            // listener receive.
            return this.objlist.length;
        }

        @Override
        public Object getItem(int position) {return null;}

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Back is handled the same way as in StoryDetail: show a loaded interstitial, then finish on
     * close. Other keys go on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(mInterstitialAd.isLoaded()) {
                showInterstitial();

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        finish();
                    }
                });
            }
            else
                finish();
        }
        // Returning true for back stops the default handling, which would otherwise finish the
        // activity at once, before the interstitial is shown and closed.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
