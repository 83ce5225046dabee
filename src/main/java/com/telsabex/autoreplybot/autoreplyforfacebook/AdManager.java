/*
 * Static helpers for ads and consent on the app's screens. collectConsent fills the shared
 * ConsentSettings instance and starts an asynchronous consent update. loadBannerAd builds a banner
 * whose request is non-personalized when that stored status says so. loadInterstitialAd keeps one
 * interstitial in a static field, reloads it after each close, and shows a StartAppAd when a load
 * fails. showInterstitialAd reads the same field, so it can only show an AdMob ad after
 * loadInterstitialAd has run and an ad has loaded; otherwise it falls back to StartAppAd.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import consent.ConsentSettings;
import consent.ConsentUpdateListener;

import java.util.Arrays;

public final class AdManager {
    /**
     * Only loadInterstitialAd reads this flag. While it is false, every interstitial request
     * carries the npa=1 extra that asks for non-personalized ads.
     */
    public static boolean personalizedAds = false;
    public static String privacyPolicyUrl = "https://www.google.com/policies/privacy/";
    public static String publisherId = "pub-0000000000000000";
    /**
     * The one interstitial shared by the load, show and reload paths. Each loadInterstitialAd call
     * replaces it with a new instance.
     */
    private static InterstitialAd interstitialAd;

    /**
     * The isRTL string resource is parsed with Boolean.parseBoolean, so only "true" in any letter
     * case switches the layout to RTL. The API 17 check guards setLayoutDirection, which older
     * devices lack.
     */
    public static void applyRtlLayout(Activity activity) {
        if (Boolean.parseBoolean(activity.getString(R.string.isRTL))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    /**
     * withContext must run first, because the checks that follow throw NullPointerException while
     * ConsentSettings.instance is still null. The publisher IDs must be set before the update is
     * requested.
     */
    public static void collectConsent(Activity activity) {
        ConsentSettings.withContext(activity).privacyUrl = privacyPolicyUrl;
        if (ConsentSettings.instance == null) {
            throw new NullPointerException("Please call withContext first");
        }
        ConsentSettings.instance.publisherIds = new String[]{publisherId};
        if (ConsentSettings.instance == null) {
            throw new NullPointerException("Please call withContext first");
        }
        ConsentSettings settings = ConsentSettings.instance;
        if (settings.publisherIds == null) {
            throw new NullPointerException("publisherIds is null, please call withPublisherIds first");
        }
        // Request a consent info update for the configured publisher IDs
        ConsentInformation consentInformation = settings.consentInformation;
        String[] publisherIds = settings.publisherIds;
        ConsentUpdateListener listener = new ConsentUpdateListener(settings);
        // This branch only chooses which log line to write; the request that follows is the same
        // for test and real devices.
        if (consentInformation.isTestDevice()) {
            Log.i("ConsentInformation", "This request is sent from a test device.");
        } else {
            String deviceId = consentInformation.getDeviceId();
            Log.i("ConsentInformation", "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId
                    + "\") to get test ads on this device.");
        }
        // execute runs the update in the background; the result goes to the listener built from
        // the same settings object.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                consentInformation, Arrays.asList(publisherIds), listener).execute();
    }

    /**
     * Each call creates a new AdView and appends it to the layout, so calling it twice shows two
     * banners.
     */
    public static void loadBannerAd(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        AdRequest.Builder builder = new AdRequest.Builder();
        // Only the NON_PERSONALIZED status adds npa=1; any other status sends a plain request.
        if (ConsentSettings.getStatus() == ConsentSettings.ConsentStatus.NON_PERSONALIZED) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        adView.loadAd(builder.build());
        linearLayout.addView(adView);
    }

    public static void loadInterstitialAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest;
        if (personalizedAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }
        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        }
        // A final copy lets the anonymous listener reuse the same request for every reload.
        final AdRequest reloadRequest = adRequest;
        interstitialAd.setAdListener(new AdListener() {
            // Loads the next interstitial with the same request
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // Reloading right after a close means the next showInterstitialAd call can find a
                // loaded ad, without the caller having to load it again.
                if (AdManager.interstitialAd != null) {
                    AdManager.interstitialAd.loadAd(reloadRequest);
                }
            }

            @Override
            public final void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load shows a StartAppAd on the activity that started the load, instead
                // of leaving the slot empty.
                StartAppAd.showAd(activity);
            }
        });
    }

    public static void showInterstitialAd(Activity activity) {
        // Falls back to StartApp when no interstitial was created or none has loaded yet.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            StartAppAd.showAd(activity);
        } else {
            interstitialAd.show();
        }
    }
}
