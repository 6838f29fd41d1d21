/*
 * Loads one bundled HTML page into a WebView, building the asset path from Global.group and the
 * "dis" string extra that SubGroup supplies. For group 0, dis values "1" to "10" map to per-topic
 * folders. For any other group, dis is appended to a fixed file-name prefix. The interstitial is
 * requested in onCreate so that it may already be loaded by the time back is pressed.
 */
package com.sytetor.bangobodybuildingGuide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Shows a bundled HTML page picked from Global.group and the "dis" extra. Leaving through the back
 * key may show an interstitial first.
 */
public class StoryDetail extends AppCompatActivity {


    WebView webViewStory;

    /**
     * String form of the arraydis entry that SubGroup passed for the tapped row.
     */
    private String dis;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);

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

        webViewStory = findViewById(R.id.webViewStory);

        // In group 0 the extra must be present, because a switch on a null String throws
        // NullPointerException.
        dis = getIntent().getStringExtra("dis");
        String url = "";
        Log.d("dis", "onCreate: " + dis);


        if(Global.group == 0){
            // A dis value outside "1" to "10" matches no case, so url keeps its initial value.
            switch (dis){
                case "1" : url = "file:///android_asset/content/Arm/index.html"; break;
                case "2" : url = "file:///android_asset/content/Back/index.html"; break;
                case "3" : url = "file:///android_asset/content/Belly/index.html"; break;
                case "4" : url = "file:///android_asset/content/Biceps/index.html"; break;
                case "5" : url = "file:///android_asset/content/Chest/index.html"; break;
                case "6" : url = "file:///android_asset/content/Legs/index.html"; break;
                case "7" : url = "file:///android_asset/content/Pecs/index.html"; break;
                case "8" : url = "file:///android_asset/content/Push Up/index.html"; break;
                case "9" : url = "file:///android_asset/content/Solers/index.html"; break;
                case "10" : url = "file:///android_asset/content/Triceps/index.html"; break;
            }
        } else {
            url = "file:///android_asset/content/Bangla ExerCise Guide " + dis + ".html";
        }
        Log.d("Url", "onCreate: " + url);
        webViewStory.loadUrl(url);
    }

    // show ad
    private void showInterstitial() {
        // If the ad has not finished loading, nothing happens.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(mInterstitialAd.isLoaded()) {
                showInterstitial();

                // The listener is attached right after show(). It still receives onAdClosed, which
                // fires only when the user dismisses the ad, and the activity finishes then.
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
        // Back is handled here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
