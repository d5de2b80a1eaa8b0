/*
 * Keeps one lazily made instance. Each bannerAdApplovin call adds a new banner view for the fixed
 * unit to the given layout and starts its load, so calling it twice on one layout adds two
 * banners.
 */
package com.example.sketchphoto.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;

/**
 * Puts AppLovin banners into the screens' banner slots.
 */
public class AdsManagerAppLovin {

    private static final String BANNER_AD_UNIT_ID = "banner";
    private static AdsManagerAppLovin instance;

    public static AdsManagerAppLovin getInstance() {
        if (instance == null) {
            instance = new AdsManagerAppLovin();
        }
        return instance;
    }

    public void bannerAdApplovin(Activity activity, LinearLayout llBanner) {
        MaxAdView adView = new MaxAdView(BANNER_AD_UNIT_ID, activity);
        llBanner.addView(adView);
        adView.loadAd();
    }
}
