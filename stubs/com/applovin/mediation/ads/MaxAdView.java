// Stand-in for AppLovin's banner view: an ad service is not rebuilt, so this is a plain view
// that loads and shows no ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void loadAd() {
    }
}
