/*
 * Wraps a Context for a connectivity check and places one banner in a screen's layout. The ad
 * network is read from SplashActivity's static settings on each call, and the stored remove-ads
 * flag overrides all of them.
 */
package mobo.andro.apps.camera;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import mobo.andro.apps.camera.Ads.Preference;

/**
 * Helpers the screens share: the network check and the banner picked by SplashActivity.ad_setting.
 */
public class Const {
    Context context;

    public Const(Context context) {
        this.context = context;
    }

    /**
     * Connecting counts as online, so a check made while a network is still coming up already
     * returns true; with no active network it returns false.
     */
    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Google's banner goes in adContainerView, Facebook's in facebookBanner, Appodeal's in the view
     * given to Appodeal.setBannerViewId. An id of "NA" shows none, and none once ads are removed.
     */
    public void load_banner(Activity activity, FrameLayout adContainerView, LinearLayout facebookBanner, AdSize adSize) {
        if (Preference.getRemoveAds()) {
            return;
        }
        // Only one branch runs, chosen by ad_setting; a value that matches none of the three
        // constants shows no banner.
        if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
            if (!SplashActivity.AdMob_Banner.equals("NA")) {
                AdView adView = new AdView(activity);
                adView.setAdUnitId(SplashActivity.AdMob_Banner);
                adView.setAdSize(adSize);
                adContainerView.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            }
        } else if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {
            if (!SplashActivity.FB_Banner.equals("NA")) {
                // The Facebook banner is always 50 dp high; only the Google branch uses the adSize
                // argument.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, SplashActivity.FB_Banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookBanner.addView(adView);
                adView.loadAd();
            }
        } else if (SplashActivity.ad_setting.equals(SplashActivity.APPODEAL)) {
            // This branch checks no banner id and adds no view itself.
            Appodeal.show(activity, Appodeal.BANNER_VIEW);
        }
    }
}
