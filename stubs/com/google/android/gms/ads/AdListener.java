// Stand-in for Google's ads SDK, which is not served here: the ad events the app listens to.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
