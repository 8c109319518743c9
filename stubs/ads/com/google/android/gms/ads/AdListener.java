/* Stand-in for Google Mobile Ads (not served here, not rebuilt): only what Category calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
