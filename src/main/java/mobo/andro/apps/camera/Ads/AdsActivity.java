/*
 * Shows a screen that lists promoted apps with a coin total, and lets the user watch one rewarded
 * video per day for coins. On create it starts loading a rewarded ad when online, collects
 * installed package names, and then fetches the promoted-app list from a server. The reply handler
 * marks entries that are already installed and credits 25 coins each into app_total. The coins
 * saved in Preference plus app_total give the displayed total, and reaching 100 turns on the
 * remove-ads preference. The reward callback recomputes the same total and threshold, so both
 * paths must stay in step.
 */
package mobo.andro.apps.camera.Ads;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mobo.andro.apps.camera.Const;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsActivity extends Activity {
    RecyclerView ads_recycle;
    /**
     * The AdsAdapter shares this list by reference, and each server reply clears and refills it.
     */
    ArrayList<Ads> ads = new ArrayList<>();
    /**
     * Package names of every installed app, filled in onCreate and looked up by Call_Ads to set
     * each entry's install flag.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> install = new ArrayList<>();
    RequestQueue queue;
    ImageView click_button;
    TextView total_coin, text_color;
    int total_coins;
    String date;
    SimpleDateFormat simpleDateFormat;
    Calendar calendar;
    /**
     * Coins credited for promoted apps found installed, 25 per match. The value is kept only in
     * this activity, is never saved to preferences, and is added on top of the stored coin count.
     */
    int app_total = 0;
    Const aConst;
    /**
     * Stays null when the device was offline at creation, which the click handler checks before
     * showing an ad.
     */
    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ads);
        aConst = new Const(this);

        // Offline, the ad is never loaded, so a tap on the button falls through to the No Ads
        // toast.
        if (aConst.isOnline()) {
            rewardedAd = new RewardedAd(this,
                    SplashActivity.Admob_reward);
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    super.onRewardedAdLoaded();
                }

                @Override
                public void onRewardedAdFailedToLoad(int i) {
                    super.onRewardedAdFailedToLoad(i);
                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }

        queue = Volley.newRequestQueue(this);
        ads_recycle = (RecyclerView) findViewById(R.id.ads_recycle);
        click_button = (ImageView) findViewById(R.id.click_button);
        total_coin = (TextView) findViewById(R.id.total_coin);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ads_recycle.setLayoutManager(layoutManager);

        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        //get a list of installed apps.
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // Filled before Call_Ads is started so the reply handler can tell installed packages from
        // the others.
        for (ApplicationInfo packageInfo : packages) {
            arrayList.add(packageInfo.packageName);
            Log.d("App", "" + packageInfo.packageName);
        }

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // A day string in dd/MM/yyyy form, compared with the stored reward day to allow one reward
        // per calendar day.
        date = df.format(c);
        System.out.println("Current time => " + date);
        Call_Ads();

        click_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preference returns off until a reward has been stored, so the first tap always
                // passes. After a reward the stored string equals today's, and further taps that
                // day only show a toast.
                if (!Preference.getReowrd().equals(date)) {
                    // rewardedAd is only created when the device was online
                    if (rewardedAd != null && rewardedAd.isLoaded()) {

                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                // Ad opened.
                                super.onRewardedAdOpened();
                                Log.d("Reword", "Open");

                            }

                            @Override
                            public void onRewardedAdClosed() {
                                super.onRewardedAdClosed();
                                Log.d("Reword", "Close");
                                // Ad closed.
                            }

                            @Override
                            public void onRewardedAdFailedToShow(int i) {
                                // Ad failed to display.
                                super.onRewardedAdFailedToShow(i);
                                Log.d("Reword", "Show");

                            }

                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                // User earned reward.
                                Preference.setReord(date);

                                // The day is stored before crediting, then 25 coins are added to
                                // the saved count. Example: 50 saved coins and one installed
                                // promoted app (app_total 25) give 75 saved and a total of 100,
                                // which sets remove-ads to true.
                                Preference.setCoin(Preference.getCoin() + 25);

                                total_coins = Preference.getCoin() + app_total;
                                total_coin.setText("" + total_coins);
                                if (total_coins >= 100) {
                                    Preference.setReomoveAds(true);
                                } else {
                                    Preference.setReomoveAds(false);
                                }

                                Log.d("Reword", "RewordItem");

                            }
                        };
                        // The reward, open, close and failure events for this showing arrive
                        // through adCallback.
                        rewardedAd.show(AdsActivity.this, adCallback);
                    } else {
                        Toast.makeText(AdsActivity.this, "No Ads", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(AdsActivity.this, "All Ready Show  Ads", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts to the ad server and rebuilds the list from its JSON reply. The request runs
     * asynchronously on the Volley queue, so the totals and the adapter are set only when the
     * reply arrives.
     */
    public void Call_Ads() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://ads-server.example/appads.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Clearing first keeps a repeated reply from duplicating rows.
                        if (ads.size() != 0) {
                            ads.clear();
                        }

                        try {
                            Log.d("reponce", "" + response);
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray jsonArray = jsonObj.getJSONArray("info");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                Log.d("WWWWW", "" + jsonArray.getJSONObject(i).getString("sound_name"));
                                // Only entries under one fixed account name are kept, and this
                                // app's own package is excluded. The sound_name field carries the
                                // package name and sound_url carries the icon URL.
                                if (jsonArray.getJSONObject(i).getString("account_name").equals("Example Studio") && !getPackageName().equals(jsonArray.getJSONObject(i).getString("sound_name"))) {
                                    // A package found among the installed apps is flagged
                                    // installed and earns 25 coins; any other is listed as not
                                    // installed with no credit.
                                    if (arrayList.contains(jsonArray.getJSONObject(i).getString("sound_name"))) {

                                        ads.add(new Ads(jsonArray.getJSONObject(i).getString("sound_name"), jsonArray.getJSONObject(i).getString("sound_url"), true, jsonArray.getJSONObject(i).getString("app_name")));

                                        app_total = app_total + 25;
                                    } else {
                                        ads.add(new Ads(jsonArray.getJSONObject(i).getString("sound_name"), jsonArray.getJSONObject(i).getString("sound_url"), false, jsonArray.getJSONObject(i).getString("app_name")));

                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed reply stops parsing early, but the entries added so far
                            // are still shown and the totals are still updated below.
                            e.printStackTrace();
                        }
                        // Uses the same total and 100-coin threshold as the reward callback, so
                        // each reply sets or clears remove-ads.
                        total_coins = Preference.getCoin() + app_total;

                        total_coin.setText("" + total_coins);
                        if (total_coins >= 100) {
                            Preference.setReomoveAds(true);
                        } else {
                            Preference.setReomoveAds(false);
                        }

                        // A new adapter is created for each reply, wrapping the same ads list.
                        AdsAdapter adapter = new AdsAdapter(ads, AdsActivity.this);
                        ads_recycle.setAdapter(adapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {

        };
        queue.add(postRequest);

    }
}
