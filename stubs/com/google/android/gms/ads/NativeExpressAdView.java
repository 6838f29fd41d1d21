// Stand-in for Google's ads SDK, which is not served here: an empty banner view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty: loads nothing, unlike the SDK view.
     */
    public void loadAd(AdRequest request) {
    }
}
