// Stand-in for the ad service's AdListener: no ads are served here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
