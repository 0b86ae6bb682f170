/*
 * An Application subclass that opens one SharedPreferences file named after the app_name string.
 * It exposes static getters and setters over that file for the reward day, the coin count, the
 * remove-ads flag and two string settings. The statics are assigned in onCreate, so every accessor
 * relies on it having run first. It also computes the static ads flag at start.
 */
package mobo.andro.apps.camera.Ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobo.andro.apps.camera.R;

public class Preference extends Application {
    public static Context context;
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;
    private static Preference applicationInstance;
    public static boolean ads;
    public static synchronized Preference getInstance() {
        return applicationInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        applicationInstance = this;
        // Every setter reuses this one static editor and commits synchronously.
        sharedPreferences = this.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Date cDate = new Date();

        // Digits in yyyyMMdd form compare numerically in calendar order, so ads is true only when
        // today falls after the fixed day.
        String fDate = new SimpleDateFormat("yyyyMMdd").format(cDate);
        String fDate1 = "20200510";
        long fDate2 = Long.parseLong(fDate);
        if (fDate2 > Long.parseLong(fDate1)) {
            ads = true;
            Log.d("AAA", "true");
        }else {
            ads = false;
            Log.d("AAA1", "false");
        }
    }

    public static void status(String status) {
        editor.putString("status", status);
        editor.commit();
    }
    public static void setReord(String status) {
        editor.putString("ads", status);
        editor.commit();


    }

    public static void setCoin(int status) {
        editor.putInt("coin", status);
        editor.commit();


    }
    public static void setReomoveAds(boolean value) {
        editor.putBoolean("Ad", value);
        editor.commit();


    }

    public static String getstatus() {
        String status = sharedPreferences.getString("status", "off");
        return status;
    }
    /**
     * Holds the day string of the last earned reward, or off until one is stored.
     */
    public static String getReowrd() {
        String status = sharedPreferences.getString("ads", "off");
        return status;
    }
    public static int getCoin() {
        int status = sharedPreferences.getInt("coin", 0);
        return status;
    }
    /**
     * Stays false until AdsActivity computes a total and stores the result.
     */
    public static boolean getRemoveAds() {
        boolean status = sharedPreferences.getBoolean("Ad", false);
        return status;
    }
    public static void delete(String delete) {
        editor.putString("delete", delete);
        editor.commit();
    }

    /**
     * @return the stored delete value
     */
    public static String getDelete() {
        String del = sharedPreferences.getString("delete", "off");
        return del;
    }

}
