/* Stand-in for Google Mobile Ads (not served here, not rebuilt): only what Category calls. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/** A loaded interstitial shows as a plain dialog, once. */
public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Counts as loaded at once, while the SDK loads over the network asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Dialog dialog = new Dialog(context);
            dialog.setTitle("Ad");
            dialog.show();
        }
    }
}
