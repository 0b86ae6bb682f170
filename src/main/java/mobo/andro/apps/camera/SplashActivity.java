/*
 * Splash screen that fetches ad and update settings for this package from a server, stores them in
 * public static fields other screens read, then moves to MainActivity. onCreate starts the icon
 * animation and a Volley queue; when online, fetchSettings posts the package name and its response
 * handler sets up the ad SDKs, checks version_code and either shows the update dialog or runs the
 * interstitial path chosen by ad_setting. Those paths end in intentAfterInterstitial, which starts
 * MainActivity and finishes the splash. Being offline, a failed request or an unparsable response
 * instead waits SPLASH_TIME_OUT and launches through LaunchMainTask.
 */
package mobo.andro.apps.camera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appodeal.ads.Appodeal;
import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import mobo.andro.apps.camera.CollageMaker.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * True from onStart until onPause, onStop or onDestroy; the ad load callbacks read it and,
     * when false, skip showing the ad and go straight to MainActivity so no ad appears over a
     * screen the user has left.
     */
    public boolean canLoadInterstitial = true;
    RequestQueue queue;
    /**
     * Server-supplied settings, static so they outlive this activity and can be read by other
     * screens; each keeps its default here until fetchSettings sets it.
     */
    public static String AppID="";
    /**
     * FB, GOOGLE and APPODEAL are the values ad_setting is compared with to choose the
     * interstitial path.
     */
    public static String FB="facebook";
    public static String GOOGLE="google";
    public static String AdMob_Banner="";
    /**
     * AdMob interstitial unit id; the value "NA" makes showInterstitial skip the ad and navigate
     * at once.
     */
    public static String AdMob_Intter="";
    public static String AdMob_Native="";
    public static String AppNextNative="";
    public static String AppNextInnter="";
    public static String AppNextBanner="";
    public static String Admob_reward="";
    public static String FB_Native="";
    /**
     * Facebook interstitial placement id; "NA" makes showFacebookInterstitial skip loading.
     */
    public static String FB_Innter="";
    public static String FB_Banner="";
    public static String privacy_policy;
    /**
     * Compared as a string, not a number, with "1.10" and "NA" in the response handler.
     */
    public static String version_code="";
    /**
     * Address opened by the update dialog; "NA" means open this package's store page instead.
     */
    public static String app_link_new="";
    public static String APPODEAL="appdoual";
    public static String appodeal_key="";
    /**
     * Starts equal to FB, so it names a known path before any response arrives.
     */
    public static String ad_setting="facebook";
    /**
     * Static and false until a consent callback sets it, true only for a PERSONALIZED status.
     */
    public static boolean hasConsent;
    /**
     * Built on the first showConsentForm call and reused after that.
     */
    private ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.icon), "rotationY", 0.0f, 180f);
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        queue  = Volley.newRequestQueue(this);


        // Offline skips the request, so the static fields keep their defaults and MainActivity
        // opens after the delay.
        if (isOnline()){fetchSettings(); }
        else {
        new Handler().postDelayed(new SplashActivity.LaunchMainTask(), SPLASH_TIME_OUT);}

    }

    /**
     * Delay in milliseconds on the fallback paths; as a static field it is set at class load,
     * before onCreate reads it despite being declared below.
     */
    private static int SPLASH_TIME_OUT = 1500;

    /**
     * Runnable for the delayed fallback; finishing after the start takes the splash off the back
     * stack so back does not return to it.
     */
    class LaunchMainTask implements Runnable {

        public void run() {
            startActivity(new Intent(SplashActivity.this,MainActivity.class));
            finish();
        }
    }

    /**
     * A network that is connected or still connecting counts as online; getActiveNetworkInfo
     * returns null when there is no active network, reported as offline.
     */
    public boolean isOnline() {
        ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {
            return true;
        }
        else
        { return false; }
    }


    /**
     * Posts app_package and expects {"result":[{...}]}; only the first element is read. Every key
     * read below is required: a missing one throws JSONException before any field after it is set,
     * and the splash goes on as on an error.
     */
    public void fetchSettings()
    {
        String URL ="https://adserver.example/adsfolder/getAds.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>()
                {
                    public void onResponse(String response) { 
                        try {
                                // An empty "result" array also throws, at the first
                                // getJSONObject(0) below.
                                JSONArray jsonArray = new JSONObject(response).getJSONArray("result");

                                AppID=jsonArray.getJSONObject(0).getString("admob_appid");
                                AdMob_Banner=jsonArray.getJSONObject(0).getString("admob_banner");
                                AdMob_Intter=jsonArray.getJSONObject(0).getString("admob_ineterstitial");
                                AdMob_Native=jsonArray.getJSONObject(0).getString("admob_native");

                                AppNextNative=jsonArray.getJSONObject(0).getString("appnext_native");
                                AppNextInnter=jsonArray.getJSONObject(0).getString("appnext_inter");
                                AppNextBanner=jsonArray.getJSONObject(0).getString("appnext_banner");
                                Admob_reward=jsonArray.getJSONObject(0).getString("admob_reward");

                                FB_Native=jsonArray.getJSONObject(0).getString("fb_native");
                                FB_Innter=jsonArray.getJSONObject(0).getString("fb_interstitial");
                                FB_Banner=jsonArray.getJSONObject(0).getString("fb_nativeBanner");

                                privacy_policy=jsonArray.getJSONObject(0).getString("privacy_policy");

                                version_code = jsonArray.getJSONObject(0).getString("version_code");
                                appodeal_key  = jsonArray.getJSONObject(0).getString("appodeal_key");
                                app_link_new = jsonArray.getJSONObject(0).getString("app_link_new");
                                ad_setting = jsonArray.getJSONObject(0).getString("ad_setting");


                                Log.d("Response",response);

                                    if (!response.equals("")){

                                        // Consent is requested asynchronously by loadAppodealConsent, so
                                        // the hasConsent passed on the next lines is its value at
                                        // this moment, false unless set earlier in the process.
                                        MobileAds.initialize(SplashActivity.this,AppID);
                                        loadAppodealConsent();
                                        Appodeal.initialize(SplashActivity.this, appodeal_key, Appodeal.INTERSTITIAL, hasConsent);
                                        Appodeal.initialize(SplashActivity.this, appodeal_key, Appodeal.NATIVE, hasConsent);


                                        // A version_code of exactly "1.10", or "NA" (no update
                                        // prompt), goes on to ads; any other value shows the
                                        // update dialog. ad_setting picks the ad path:
                                        // "facebook", "google" or "appdoual" (direct).
                                        if (version_code.equals("1.10") || version_code.equals("NA"))
                                        {
                                            // The same intent travels through whichever ad path
                                            // runs and is started once that path ends.
                                            final Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                                            if (ad_setting.equals(FB)){showFacebookInterstitial(intent);}
                                            else if (ad_setting.equals(GOOGLE)){showInterstitial(intent);}
                                            else if (ad_setting.equals(APPODEAL)){intentAfterInterstitial(intent);}

                                        }
                                        else
                                        {
                                            if (!version_code.equals("NA")) { Updatedialog();}

                                        }

                                    }
                                    else{
                                        new Handler().postDelayed(new SplashActivity.LaunchMainTask(), SPLASH_TIME_OUT);

                                    }


                        } catch (JSONException e) { e.printStackTrace();
                            // Without the ad settings, go on to the main screen
                            new Handler().postDelayed(new SplashActivity.LaunchMainTask(), SPLASH_TIME_OUT); } }
                    },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Without the ad settings, go on to the main screen
                        new Handler().postDelayed(new SplashActivity.LaunchMainTask(), SPLASH_TIME_OUT);
                    }
                })
        {
            // Volley sends this map form-encoded as the POST body, so the request carries only
            // this package name.
            protected Map<String, String> getParams(){
                Map<String, String> paramV = new HashMap<>();

                paramV.put("app_package", getPackageName());
                return paramV;
            }
        };
        // The request runs off the main thread; Volley calls the listeners above back on the main
        // thread, where starting activities and showing dialogs is allowed.
        queue.add(stringRequest);

    }

    @Override
    public void onStart() {
        canLoadInterstitial = true;
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        canLoadInterstitial = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        canLoadInterstitial= false;
    }

    @Override
    public void onStop() {
        super.onStop();
        canLoadInterstitial = false;
    }

    /**
     * Last step of the ad paths: starts the target and removes the splash.
     */
    public void intentAfterInterstitial(Intent intent) {

        startActivity(intent);
        finish();
    }

    /**
     * Loads an AdMob interstitial with AdMob_Intter and moves on when it closes. Its failure
     * callback and the error callback in showFacebookInterstitial hand off to each other by
     * ad_setting, so each network is tried at most once: with "google", AdMob fails, Facebook is
     * tried next, and a Facebook error then goes to MainActivity; with "facebook" the order is
     * reversed and an AdMob failure ends in MainActivity.
     */
    private void showInterstitial(final Intent intent){

        try {

            final AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(this);


            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded()
                {
                    // The ad is shown only if loaded and the activity is still in front; otherwise
                    // it is dropped and navigation happens directly.
                    if (interstitialAd.isLoaded()){
                        if (canLoadInterstitial){
                            interstitialAd.show();
                        }
                        else{
                            intentAfterInterstitial(intent);
                        }

                    }
                    else {
                        intentAfterInterstitial(intent);
                    }
                }
                @Override
                public void onAdOpened()
                {

                }
                @Override
                public void onAdClosed()
                {
                    intentAfterInterstitial(intent);
                }
                @Override
                public void onAdFailedToLoad(int i)
                {
                    if (ad_setting.equals(FB)){intentAfterInterstitial(intent);}
                    else if (ad_setting.equals(GOOGLE)){showFacebookInterstitial(intent);}

                }
            });
            // The unit id is set before loading and read straight back for the "NA" test.
            interstitialAd.setAdUnitId(AdMob_Intter);

            if (!interstitialAd.getAdUnitId().equals("NA")) {
                interstitialAd.loadAd(adRequest);
            }
            else {
                intentAfterInterstitial(intent);
            }




        }catch (Exception e){ intentAfterInterstitial(intent); e.printStackTrace();            }

    }



    public void showFacebookInterstitial(final Intent intent) {
        try {
            // The placement id is given at construction and read back by getPlacementId for the
            // "NA" test.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, FB_Innter);

            interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    intentAfterInterstitial(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Under "facebook" this network was tried first, so AdMob is tried next; under
                    // "google" it was the second try, so the splash moves on.
                    if (ad_setting.equals(FB)){showInterstitial(intent);}
                    else if (ad_setting.equals(GOOGLE)){intentAfterInterstitial(intent);}



                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Same rule as the AdMob path: show only when loaded and the activity is still
                    // in front, otherwise go on to MainActivity.
                    if (interstitialAd.isAdLoaded()){
                        if (canLoadInterstitial){
                            interstitialAd.show();
                        }
                        else{
                            intentAfterInterstitial(intent);
                        }

                    }
                    else {
                        intentAfterInterstitial(intent);
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });


            if (!interstitialAd.getPlacementId().equals("NA")) {
                interstitialAd.loadAd();
            }
            else{
                intentAfterInterstitial(intent);
            }
        }catch (Exception e){intentAfterInterstitial(intent);e.printStackTrace();}


    }


    /**
     * Asks the consent SDK for the user's status under appodeal_key. If a dialog is required,
     * showConsentForm runs; otherwise a known status sets hasConsent to whether it is
     * PERSONALIZED, while an UNKNOWN status or a failed update leaves hasConsent as it was.
     */
    private void loadAppodealConsent(){
        final ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsentInfoUpdate(appodeal_key, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(Consent consent) {
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                    showConsentForm();
                } else if (consent.getStatus() != Consent.Status.UNKNOWN) {
                    hasConsent = consent.getStatus() == Consent.Status.PERSONALIZED;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(ConsentManagerException e) {

            }
        });
    }

    /**
     * If the form is already loaded it is shown now; otherwise load() starts and
     * onConsentFormLoaded shows it when ready. Closing the form stores in hasConsent whether the
     * chosen status is PERSONALIZED.
     */
    private void showConsentForm() {
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(this)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            consentForm.showAsActivity();
                        }

                        @Override
                        public void onConsentFormOpened() {

                        }

                        @Override
                        public void onConsentFormClosed(Consent consent) {
                            hasConsent = consent.getStatus() == Consent.Status.PERSONALIZED;

                        }

                        @Override
                        public void onConsentFormError(ConsentManagerException error) {

                        }
                    }).build();
        }

        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();
        }
    }

    /**
     * Full-screen, non-cancelable update prompt, so back and outside taps cannot close it; the
     * user either opens the update link or taps not_click, which dismisses it and runs the same
     * ad_setting routing as the response handler.
     */
    public  void  Updatedialog(){
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.update_now_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCancelable(false);
        TextView version_name=(TextView) dialog.findViewById(R.id.version_name);
        version_name.setText("VersionCode :"+version_code);
        dialog.findViewById(R.id.playlink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // "NA" means no custom link: open this package's store page with the market
                    // scheme, falling back to the web store page when no app handles market links.
                    if (app_link_new.equals("NA"))
                    {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                    else {
                        try {
                            Uri uri = Uri.parse(app_link_new);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link_new)));
                        }
                    }
            }
        });
        dialog.findViewById(R.id.not_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                if (ad_setting.equals(FB)){showFacebookInterstitial(intent);}
                else if (ad_setting.equals(GOOGLE)){showInterstitial(intent);}
                else if (ad_setting.equals(APPODEAL)){intentAfterInterstitial(intent);}
            }
        });
        // A transparent window background lets only the layout's own drawing show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
    }


}
