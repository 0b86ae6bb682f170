/*
 * Lists saved images from a folder on external storage in a grid, shows a tapped image full-screen
 * in a dialog, and shows a banner and an interstitial ad. onCreate loads the banner when online,
 * then init fills the static path list through listAllImages and wires the grid and back button,
 * then Ads picks a network from the setting held in SplashActivity. The Google and Facebook
 * loaders each fall back once to the other, and every path ends in intentAfterInterstitial, which
 * dismisses the progress dialog opened by Ads. canLoadInterstitial lets a late ad load dismiss the
 * dialog instead of showing the ad.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.My_Creation;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appodeal.ads.Appodeal;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import mobo.andro.apps.camera.BeautyEditor.adapter.base.Glob;
import mobo.andro.apps.camera.Const;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SplashActivity;

public class MyCreationActivity extends Activity {

    public static final String TAG = "MyCreation";

    private GridView lv_my_creation;
    /**
     * Static list shared with the adapter and the tap handler. init clears and refills it every
     * time the activity is created.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    GallaryAdapter gallaryAdapter;
    /**
     * Index of the last tapped grid cell; it is set before the dialog reads the matching path from
     * IMAGEALLARY.
     */
    public static int pos = 0;

    Const constHelper;

    private ImageView Iv_back_creation;
    ProgressDialog progressDialog;

    /**
     * The banner containers are looked up and Appodeal's banner view id is set before load_banner
     * runs. init runs before Ads, so the grid fills while the progress dialog is up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_new);


        progressDialog = new ProgressDialog(this);
        LinearLayout adView = findViewById(R.id.facebook_banner);
        FrameLayout adView1 = findViewById(R.id.ad_view_container);
        Appodeal.setBannerViewId(R.id.appodealBannerView);

        constHelper = new Const(this);
        if (constHelper.isOnline())
            constHelper.load_banner(this, adView1, adView, getAdSize());

        init();
        Ads();

    }
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for the adaptive banner: 1080 pixels at density 3.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void init() {

        lv_my_creation = (GridView) findViewById(R.id.lv_my_creation);
        // The adapter holds the same list object, so clearing and refilling it after this line
        // still shows in the grid. Because the list is static, the clear keeps a second creation
        // from doubling the entries.
        gallaryAdapter = new GallaryAdapter(this, IMAGEALLARY);
        IMAGEALLARY.clear();
        String path = Environment.getExternalStorageDirectory().getPath();
        String erasefolder = Glob.Edit_Folder_name;
        // Folder scanned is the external storage root joined with Glob.Edit_Folder_name.
        File f = new File(path + "/" + erasefolder + "/");
        listAllImages(f);
        lv_my_creation.setAdapter(gallaryAdapter);
        lv_my_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                gallaryAdapter.getItemId(i);
                pos = i;
                Dialog dialog = new Dialog(MyCreationActivity.this, android.R.style.Theme_Translucent);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // The dialog window is sized to the full screen size in pixels. The float factor
                // only widens the int to double before the cast back.
                double height = 1.0f * displayMetrics.heightPixels;
                double width = 1.0f * displayMetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_image_disply);
                dialog.getWindow().setLayout((int) width, (int) height);
                dialog.setCanceledOnTouchOutside(true);

                ImageView iv_image = (ImageView) dialog.findViewById(R.id.iv_image);
                // Entries are plain file paths parsed as Uri strings for the ImageView to load.
                iv_image.setImageURI(Uri.parse(IMAGEALLARY.get(pos)));
                dialog.show();
            }
        });

        Iv_back_creation = (ImageView) findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

    private void listAllImages(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read; the list then
        // stays empty.
        if (files != null) {
            // Walks the array from last to first, so the grid shows files in the reverse of
            // listFiles order.
            for (int i = files.length - 1; i >= 0; i--) {
                String imagepath = files[i].toString();
                File file = new File(imagepath);

                Log.d("" + file.length(), "" + file.length());
                // Files of 1 KB or less are treated as broken images and skipped
                if (file.length() <= 1024) {

                    Log.e("Invalid Image", "Delete Image");
                } else {

                    // The extension test is a case-sensitive substring match on the whole path.
                    // For example, a 2048-byte "a.jpeg" is added, while "a.JPG" is not.
                    if (file.toString().contains(".jpg")
                            || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        IMAGEALLARY.add(imagepath);
                    }

                }
                System.out.println(imagepath);
            }

        } else {
            System.out.println("Empty Folder");
        }

    }

    /**
     * Set true in onStart and false in onPause, onStop and onDestroy. Both load callbacks check
     * it, so an ad is shown only while it is true.
     */
    public boolean canLoadInterstitial = true;

    /**
     * The progress dialog shown here stays up until intentAfterInterstitial runs. For Appodeal
     * nothing is loaded and the dialog is dismissed at once.
     */
    public void Ads() {

        progressDialog.setMessage("Loading Ads....");
        progressDialog.show();

        if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {
            showFacebookInterstitial();
        } else if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
            showInterstitial();
        } else if (SplashActivity.ad_setting.equals(SplashActivity.APPODEAL)) {
            intentAfterInterstitial();
        }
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
        canLoadInterstitial = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        canLoadInterstitial = false;
    }

    /**
     * Common end point of every ad path: load failure, closing the ad, skipping the ad, or an
     * exception.
     */
    public void intentAfterInterstitial() {
        progressDialog.dismiss();
    }

    /**
     * Loads a Google interstitial. It is called first when Google is configured, or as the
     * fallback after a Facebook error when Facebook is configured.
     */
    private void showInterstitial() {

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    intentAfterInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // When Facebook is configured, Facebook has already failed, so the flow ends
                    // here. When Google is configured, Facebook gets one try.
                    if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {
                        intentAfterInterstitial();
                    } else if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
                        showFacebookInterstitial();
                    }
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    // If the ad is ready and the flag is still true, the ad is shown and
                    // onAdClosed later dismisses the dialog. Otherwise the dialog is dismissed
                    // now.
                    if (interstitialAd.isLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial();
                    }
                }
            };
            interstitialAd.setAdListener(adListener);
            interstitialAd.setAdUnitId(SplashActivity.AdMob_Intter);
            // The value "NA" as unit id means no ad is set up, so loading is skipped.
            if (!interstitialAd.getAdUnitId().equals("NA")) {
                interstitialAd.loadAd(adRequest);
            } else {
                intentAfterInterstitial();
            }
        } catch (Exception e) {
            // Any exception while building or loading the ad still releases the progress dialog.
            intentAfterInterstitial();
            e.printStackTrace();
        }
    }


    /**
     * Loads a Facebook interstitial. It is called first when Facebook is configured, or as the
     * fallback after a Google load failure when Google is configured.
     */
    public void showFacebookInterstitial() {
        try {
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, SplashActivity.FB_Innter);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Mirrors the Google failure handler: when Facebook is configured, Google gets
                    // one try. When Google is configured, Google has already failed, so the flow
                    // ends.
                    if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {
                        showInterstitial();
                    } else if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
                        intentAfterInterstitial();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown only if loaded and the flag is true; onInterstitialDismissed
                    // then ends the flow.
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    intentAfterInterstitial();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            };
            // The listener is attached through the load config builder before loadAd is called, so
            // load and dismiss events reach it.
            interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener);
            // Placement id "NA" means no Facebook ad is set up, so the dialog is dismissed without
            // loading.
            if (!interstitialAd.getPlacementId().equals("NA")) {
                interstitialAd.loadAd();
            } else {
                intentAfterInterstitial();
            }
        } catch (Exception e) {
            intentAfterInterstitial();
            e.printStackTrace();
        }
    }
}
