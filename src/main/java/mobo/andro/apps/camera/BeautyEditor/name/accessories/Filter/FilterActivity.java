/*
 * Loads the image named by the "imagePath" intent extra into the shared static Glob.bitmap and
 * lets the user restyle it with effect thumbnails, flips, rotations, picture stickers and text
 * stickers layered over the main frame. The effect button snapshots the frame to a temporary JPEG,
 * hands its path to EffectActivity through the filtercommom singleton, and onActivityResult shows
 * the bitmap that singleton holds on return. Saving flattens main_frm into a bitmap and trims its
 * transparent border. The user either adds a watermark or watches a rewarded ad. The SaveImage
 * task then writes the file to external storage and registers it with MediaStore. Navigation to
 * the share screen then goes directly or through an interstitial chain across AdMob, Facebook and
 * Appodeal, gated by canLoadInterstitial, which the lifecycle methods keep true only between
 * onStart and the next onPause, onStop or onDestroy.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import mobo.andro.apps.camera.Ads.Preference;
import mobo.andro.apps.camera.BeautyEditor.adapter.base.Glob;
import mobo.andro.apps.camera.BeautyEditor.martin.ads.omoshiroilib.filtercommom;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.Adapter.StickerAdapter;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New.Act_TextEffect;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.subfile.Effects;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Share.ShareNewActivity;
import mobo.andro.apps.camera.Const;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SplashActivity;

/**
 * Acts as its own click listener, so one switch in onClick serves the effect thumbnails, the
 * toolbar buttons and the save button.
 */
public class FilterActivity extends Activity implements OnClickListener {

    /**
     * Created and loaded only when the device is online in onCreate; offline it stays null, which
     * the no-watermark path checks before showing it.
     */
    private RewardedAd rewardedAd;
    Const constants;
    /**
     * Static, so it outlives this activity; it is set to true when save is tapped and this class
     * never resets it.
     */
    public static boolean save_filter = false;
    ProgressDialog progressDialog;
    FrameLayout main_frm;
    /**
     * Effect thumbnails; bindEffectIcon renders each one's preview by applying its matching
     * Effects method to the thumbnail itself.
     */
    ImageView ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef22, ef21, ef20, ef19, ef_original;
    ImageView display_image;
    LinearLayout effect, text, crop, stricker, rotate_left, rotate_right, image_flip, image_flip2;
    GridView hl_stickerlist;
    LinearLayout ll_stickerlist, effect_list;
    ImageView iv_back_filter;

    private TextSticker sticker;
    Bitmap bitmap;
    private String imagePath;

    public Integer stickerId;
    /**
     * True from onStart until onPause, onStop or onDestroy; ad load callbacks show an interstitial
     * only while it is true and otherwise navigate straight on.
     */
    public boolean canLoadInterstitial = true;
    private StickerAdapter stickerAdapter;
    /**
     * Drawable resource ids, rebuilt on every sticker-button tap; a grid position indexes directly
     * into this list.
     */
    ArrayList<Integer> stickerlist;
    public ArrayList<View> mViews = new ArrayList<>();
    /**
     * Locked before a snapshot is taken or the save dialog opens, and unlocked again when a result
     * comes back in onActivityResult.
     */
    StickerView sticker_view;
    ImageView save;
    private int angle = 0;
    /**
     * True means the image is currently unmirrored on the Y axis; each tap on image_flip toggles
     * it.
     */
    private boolean flagForFlip = true;
    /**
     * Same as flagForFlip, but for the X-axis mirror driven by image_flip2.
     */
    private boolean flagForFlip2 = true;
    private InterstitialAd mInterstitialAdMob;
    public static boolean thirdfb = false;
    private String statusText;
    /**
     * Holds the temporary file most recently written by saveImage.
     */
    File tempfilepath;

    /**
     * The order matters: the layout must be set before any view lookup, sticker_view must be found
     * before Call_sticker configures it, and init must run before the back-icon override below.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        sticker_view = findViewById(R.id.sticker_view);
        // Configures the overlay's handle icons and listener; it needs sticker_view, which is
        // looked up on the line above.
        Call_sticker();

        constants = new Const(this);

        // The rewarded ad loads asynchronously and both callbacks are empty, so readiness is only
        // checked later through isLoaded when the user chooses to save without a watermark.
        if (constants.isOnline()) {
            rewardedAd = new RewardedAd(FilterActivity.this, SplashActivity.Admob_reward);
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    // Ad failed to load.
                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
        init();

        // This runs after init(), so it replaces the listener bind() set on the same view. Tapping
        // the back icon therefore calls onBackPressed instead of reaching the iv_back_filter case
        // in onClick.
        findViewById(R.id.iv_back_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Reads the source path from the launching intent and decodes it into Glob.bitmap.
     * BitmapFactory.decodeFile returns null when the file can't be decoded, and display_image then
     * shows nothing. Thumbnails are bound before the toolbar.
     */
    private void init() {
        imagePath = getIntent().getStringExtra("imagePath");
        // Glob.bitmap is static shared state: bind shows it, and results for requests 21 and 51
        // re-show whatever it holds later.
        Glob.bitmap = BitmapFactory.decodeFile(imagePath);
        bindEffectIcon();
        bind();
    }

    /**
     * Looks up the main views and routes every toolbar button to this activity's onClick.
     */
    private void bind() {

        this.main_frm = findViewById(R.id.main_frm);
        this.display_image = findViewById(R.id.display_image);
        // Effects are applied to this ImageView, not to Glob.bitmap, so the decoded bitmap keeps
        // the original pixels.
        this.display_image.setImageBitmap(Glob.bitmap);

        this.ll_stickerlist = findViewById(R.id.ll_stickerlist);
        this.hl_stickerlist = findViewById(R.id.hl_stickerlist);
        this.effect_list = findViewById(R.id.effect_list);
        this.iv_back_filter = findViewById(R.id.iv_back_filter);
        this.iv_back_filter.setOnClickListener(this);
        this.effect = findViewById(R.id.effect);
        this.effect.setOnClickListener(this);
        this.text = findViewById(R.id.text);
        this.text.setOnClickListener(this);
        this.crop = findViewById(R.id.crop);
        this.crop.setOnClickListener(this);

        this.stricker = findViewById(R.id.stricker);
        this.stricker.setOnClickListener(this);
        this.rotate_left = findViewById(R.id.rotate_left);
        this.rotate_left.setOnClickListener(this);
        this.rotate_right = findViewById(R.id.rotate_right);
        this.rotate_right.setOnClickListener(this);
        this.image_flip = findViewById(R.id.image_flip);
        this.image_flip.setOnClickListener(this);
        this.image_flip2 = findViewById(R.id.image_flip2);
        this.image_flip2.setOnClickListener(this);
        this.save = findViewById(R.id.save);
        this.save.setOnClickListener(this);

    }

    @Override

    public void onClick(View view) {
        // Each ef id calls the Effects method with the same number on display_image, and
        // ef_original calls applyEffectNone. Cases that break instead of return behave the same,
        // because nothing follows the switch.
        switch (view.getId()) {
            case R.id.ef10:
                Effects.applyEffect10(display_image);
                return;
            case R.id.ef11:
                Effects.applyEffect11(display_image);
                return;
            case R.id.ef12:
                Effects.applyEffect12(display_image);
                return;
            case R.id.ef13:
                Effects.applyEffect13(display_image);
                return;
            case R.id.ef14:
                Effects.applyEffect14(display_image);
                return;
            case R.id.ef15:
                Effects.applyEffect15(display_image);
                return;
            case R.id.ef16:
                Effects.applyEffect16(display_image);
                return;
            case R.id.ef17:
                Effects.applyEffect17(display_image);
                return;
            case R.id.ef18:
                Effects.applyEffect18(display_image);
                return;
            case R.id.ef19:
                Effects.applyEffect19(display_image);
                return;
            case R.id.ef1:
                Effects.applyEffect1(display_image);
                return;
            case R.id.ef20:
                Effects.applyEffect20(display_image);
                return;
            case R.id.ef21:
                Effects.applyEffect21(display_image);
                return;
            case R.id.ef22:
                Effects.applyEffect22(display_image);
                return;
            case R.id.ef2:
                Effects.applyEffect2(display_image);
                return;
            case R.id.ef3:
                Effects.applyEffect3(display_image);
                return;
            case R.id.ef4:
                Effects.applyEffect4(display_image);
                return;
            case R.id.ef5:
                Effects.applyEffect5(display_image);
                return;
            case R.id.ef6:
                Effects.applyEffect6(display_image);
                return;
            case R.id.ef7:
                Effects.applyEffect7(display_image);
                return;
            case R.id.ef8:
                Effects.applyEffect8(display_image);
                return;
            case R.id.ef9:
                Effects.applyEffect9(display_image);
                return;
            case R.id.ef_original:
                Effects.applyEffectNone(display_image);
                return;
            // Locks the stickers, then saveframe writes a snapshot of main_frm and opens
            // EffectActivity with request 86. The result is picked up in onActivityResult.
            case R.id.effect:
                sticker_view.setLocked(true);
                saveframe(FilterActivity.this, view);
                ll_stickerlist.setVisibility(View.GONE);
                return;
            // The first tap sets rotationY to 180, a horizontal mirror. The second sets it to 360,
            // which renders like 0, and resets the flag. Taps therefore alternate 180, 360, 180
            // and so on.
            case R.id.image_flip:
                if (flagForFlip) {
                    display_image.setRotationY(180);
                    flagForFlip = false;
                    return;
                }
                display_image.setRotationY(360);
                flagForFlip = true;
                return;
            // Same toggle on the X axis, giving a vertical mirror: 180 on odd taps, 360 on even
            // ones.
            case R.id.image_flip2:
                if (flagForFlip2) {
                    display_image.setRotationX(180);
                    flagForFlip2 = false;
                    return;
                }
                display_image.setRotationX(360);
                flagForFlip2 = true;
                return;

            case R.id.iv_back_filter:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                break;
            // Rotation accumulates on the view: starting from 0, three taps give -90, -180 and
            // -270. Only the view turns; Glob.bitmap's pixels are unchanged.
            case R.id.rotate_left:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                display_image.setOnTouchListener(null);
                display_image.setRotation(display_image.getRotation() - 90);
                return;
            // Mirror of rotate_left: starting from 0, taps give 90, 180, 270 and 360, with no wrap
            // back to 0.
            case R.id.rotate_right:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                display_image.setOnTouchListener(null);
                display_image.setRotation(display_image.getRotation() + 90);
                return;
            // Hides both panels and locks the stickers, then asks whether to save with a watermark
            // or without one. Both choices dismiss the dialog before doing anything else.
            case R.id.save:

                save_filter = true;
                effect_list.setVisibility(View.GONE);
                ll_stickerlist.setVisibility(View.GONE);
                sticker_view.setLocked(true);
                final Dialog dialog = new Dialog(FilterActivity.this);
                dialog.setContentView(R.layout.watermark_dilalog);
                // Hides the status bar while the dialog shows.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                TextView tv_with = dialog.findViewById(R.id.with_watermark);
                TextView tv_without = dialog.findViewById(R.id.without_watermark);
                // The no-watermark choice needs a network. It uses the AdMob rewarded ad if one
                // has loaded and otherwise falls back to an Appodeal rewarded video. Saving
                // happens only inside a reward callback.
                tv_without.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (constants.isOnline()) {
                            if (rewardedAd != null && rewardedAd.isLoaded()) {
                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                    @Override
                                    public void onRewardedAdOpened() {
                                        // Ad opened.
                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        // Ad closed.
                                    }

                                    // Only earning the reward takes the snapshot and saves.
                                    // Closing the AdMob ad early, or a failure to show it, leaves
                                    // the image unsaved.
                                    @Override
                                    public void onUserEarnedReward(RewardItem reward) {
                                        // The true flag makes SaveImage go straight to the share
                                        // screen with no interstitial; no watermark is drawn on
                                        // this bitmap.
                                        Glob.finalBitmap = getbitmap(main_frm);
                                        new SaveImage(true, Glob.finalBitmap).execute();
                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(AdError adError) {
                                        // Ad failed to display
                                    }
                                };
                                rewardedAd.show(FilterActivity.this, adCallback);
                            } else {
                                // The video is shown before its callbacks are registered. Of those
                                // callbacks, only onRewardedVideoClosed acts.
                                Appodeal.show(FilterActivity.this, Appodeal.REWARDED_VIDEO);
                                Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                    @Override
                                    public void onRewardedVideoLoaded(boolean b) {

                                    }

                                    @Override
                                    public void onRewardedVideoFailedToLoad() {

                                    }

                                    @Override
                                    public void onRewardedVideoShown() {

                                    }

                                    @Override
                                    public void onRewardedVideoShowFailed() {

                                    }

                                    @Override
                                    public void onRewardedVideoFinished(double v, String s) {

                                    }

                                    @Override
                                    public void onRewardedVideoClosed(boolean b) {
                                        // The boolean argument is ignored, so any close sets the
                                        // remove-ads preference and saves the snapshot.
                                        Preference.setReomoveAds(true);
                                        Glob.finalBitmap = getbitmap(main_frm);
                                        new SaveImage(true, Glob.finalBitmap).execute();
                                    }

                                    @Override
                                    public void onRewardedVideoExpired() {

                                    }

                                    @Override
                                    public void onRewardedVideoClicked() {

                                    }
                                });
                            }
                        } else {
                            Toast.makeText(FilterActivity.this, "No Netwok", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The watermarked path: the snapshot is trimmed, then stamped by addWatermark. The
                // false flag makes SaveImage show an interstitial before the share screen.
                tv_with.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        sticker_view.setLocked(true);
                        Glob.finalBitmap = addWatermark(FilterActivity.this, getbitmap(main_frm));
                        new SaveImage(false, Glob.finalBitmap).execute();

                    }
                });
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                break;
            // Toggles the sticker panel and hides the effect list. The grid's adapter is rebuilt
            // on every tap, whether the panel opens or closes.
            case R.id.stricker:
                if (ll_stickerlist.getVisibility() == View.VISIBLE) {
                    ll_stickerlist.setVisibility(View.GONE);
                } else {
                    ll_stickerlist.setVisibility(View.VISIBLE);
                }
                effect_list.setVisibility(View.GONE);
                addStickerView();
                break;
            // Opens the text editor with request 200; onActivityResult turns its output into a
            // sticker when the result is OK.
            case R.id.text:
                ll_stickerlist.setVisibility(View.GONE);
                effect_list.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, Act_TextEffect.class), 200);
                return;
            default:
                return;

        }
    }

    /**
     * Copies source onto a new ARGB_8888 bitmap of the same size, then draws the watermark
     * drawable over it. For example, a 800x1000 source with a 200x50 watermark gives scale 100/50
     * = 2. The watermark becomes 400x100 and is translated to (400, 900).
     */
    public static Bitmap addWatermark(Context context, Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Anti-aliasing, bitmap filtering and dithering smooth the scaled watermark.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark);
        // Watermark is scaled to a tenth of the image height and placed in the bottom-right corner
        float scale = (float) ((h * 0.1d) / bm.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        RectF rectBm = new RectF(0.0f, 0.0f, bm.getWidth(), bm.getHeight());
        // After mapping, rectBm holds the scaled watermark size. Offsetting by the image size
        // minus that size puts the watermark's right and bottom edges on the image's edges.
        matrix.mapRect(rectBm);
        float transY = h - rectBm.height();
        matrix.postTranslate(w - rectBm.width(), transY);
        canvas.drawBitmap(bm, matrix, paint);
        // Only the decoded watermark is recycled, since its pixels are already drawn into result;
        // the caller's source bitmap is left as is.
        bm.recycle();
        return result;
    }

    /**
     * Writes bitmap1 as a quality-100 JPEG named from the current time into Glob.Edit_Folder_name
     * under external storage, and records the path in Glob.shareuri. Names have one-second
     * resolution, so two saves within the same second write to the same file.
     */
    private void saveImagenew(Bitmap bitmap1) {

        Log.v("TAG", "saveImageInCache is called");
        final File rootSdDirectory = Environment.getExternalStorageDirectory();
        File dir = new File(rootSdDirectory.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        dir.mkdirs();

        String srfileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File destFile = new File(dir, srfileName);

        destFile.renameTo(destFile);
        String uriSting = "file://" + rootSdDirectory.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + srfileName;
        Glob.shareuri = rootSdDirectory.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + srfileName;

        Log.d("cache uri=", uriSting);
        try {
            FileOutputStream out = new FileOutputStream(destFile);
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media-scan broadcast lets the gallery index the new file. It is only sent after
            // a successful write, because any exception jumps past it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(uriSting));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the view into a bitmap of its own size and then trims it. The view must already be
     * laid out, because a zero width or height makes createBitmap throw.
     */
    private Bitmap getbitmap(View testView) {
        Bitmap returnedBitmap = Bitmap.createBitmap(testView.getWidth(), testView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        testView.draw(canvas);
        return CropBitmapTransparency(returnedBitmap);
    }

    /**
     * Finds the smallest rectangle that holds every pixel with nonzero alpha and returns that
     * region. Each pixel is read with getPixel, so the cost grows with width times height. For
     * example, a 4x3 bitmap with visible pixels only at (1,1) and (2,2) yields a 2x2 crop starting
     * at (1,1).
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The pixel is an ARGB int. Shifting right by 24 brings alpha down, and the mask
                // removes the sign bits that >> copies in when alpha is 128 or more.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // If no pixel has alpha above zero, the max values stay at -1 and the min values stay at
        // the bitmap's size. The method then returns null instead of a bitmap.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Enables main_frm's drawing cache just long enough to copy it. The copy goes to saveImage,
     * and the resulting path is stored in the filtercommom singleton, which EffectActivity reads.
     * Request code 86 ties the return to onActivityResult.
     */
    public static void saveframe(FilterActivity filterActivity, View view) {
        filterActivity.main_frm.setDrawingCacheEnabled(true);
        filtercommom.getInstance().path = filterActivity.saveImage(Bitmap.createBitmap(filterActivity.main_frm.getDrawingCache()));
        filterActivity.startActivityForResult(new Intent(filterActivity, EffectActivity.class), 86);
        filterActivity.main_frm.setDrawingCacheEnabled(false);
    }

    /**
     * Writes to one fixed temp.jpg inside saved_images, deleting any previous copy first, so each
     * snapshot replaces the last. Write errors are only printed, and the path is returned even if
     * the write failed.
     */
    private String saveImage(Bitmap bitmap1) {
        String filePath = Environment.getExternalStorageDirectory().toString();
        File file = new File(filePath + "/saved_images");
        file.mkdirs();
        file = new File(file, "temp.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap1.compress(CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempfilepath = file;
        return file.getAbsolutePath();
    }

    /**
     * Request 86 is handled whatever the result code: stickers are unlocked, and the filtercommom
     * singleton's bitmap replaces Glob.bitmap and the displayed image. Requests 21 and 51 unlock
     * stickers and re-show whatever Glob.bitmap holds.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A text sticker is added only when the text screen finished with OK, built from the
        // static bitmap Act_TextEffect holds.
        if (resultCode == RESULT_OK && requestCode == 200) {
            // The text result is wrapped as a TextSticker whose drawable is the rendered text
            // bitmap and whose own text is blank spaces.
            this.sticker_view.addSticker(new TextSticker(getApplicationContext()).setDrawable(new BitmapDrawable(getResources(), Act_TextEffect.finalBitmapText)).setText("  ").setMaxTextSize(14.0f).resizeText(), 1);
        }
        if (requestCode == 86) {
            this.sticker_view.setLocked(false);
            Glob.bitmap = filtercommom.getInstance().bitmap;
            this.display_image.setImageBitmap(Glob.bitmap);
        }
        if (requestCode == 21) {
            this.sticker_view.setLocked(false);
            this.display_image.setImageBitmap(Glob.bitmap);
        }
        if (requestCode == 51) {
            this.sticker_view.setLocked(false);
            this.display_image.setImageBitmap(Glob.bitmap);
        }
    }

    /**
     * Rebuilds the sticker ids and a fresh adapter. The click listener adds the tapped image as a
     * TextSticker with blank text, the same wrapping used for text results.
     */
    private void addStickerView() {
        setArraylistForSticker();
        this.stickerAdapter = new StickerAdapter(this, this.stickerlist);
        this.hl_stickerlist.setAdapter(this.stickerAdapter);
        this.hl_stickerlist.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Drawable drawable = ContextCompat.getDrawable(FilterActivity.this, FilterActivity.this.stickerlist.get(i));
                FilterActivity.this.sticker_view.addSticker(new TextSticker(FilterActivity.this.getApplicationContext()).setDrawable(drawable).setText("  ").setMaxTextSize(14.0f).resizeText(), 1);
            }
        });
    }

    /**
     * Holds 29 resources in descending order, so grid position 0 is e_29 and position 28 is e_1.
     */
    private void setArraylistForSticker() {

        this.stickerlist = new ArrayList<>();
        this.stickerlist.add(R.drawable.e_29);
        this.stickerlist.add(R.drawable.e_28);
        this.stickerlist.add(R.drawable.e_27);
        this.stickerlist.add(R.drawable.e_26);
        this.stickerlist.add(R.drawable.e_25);
        this.stickerlist.add(R.drawable.e_24);
        this.stickerlist.add(R.drawable.e_23);
        this.stickerlist.add(R.drawable.e_22);
        this.stickerlist.add(R.drawable.e_21);
        this.stickerlist.add(R.drawable.e_20);
        this.stickerlist.add(R.drawable.e_19);
        this.stickerlist.add(R.drawable.e_18);
        this.stickerlist.add(R.drawable.e_17);
        this.stickerlist.add(R.drawable.e_16);
        this.stickerlist.add(R.drawable.e_15);
        this.stickerlist.add(R.drawable.e_14);
        this.stickerlist.add(R.drawable.e_13);
        this.stickerlist.add(R.drawable.e_12);
        this.stickerlist.add(R.drawable.e_11);
        this.stickerlist.add(R.drawable.e_10);
        this.stickerlist.add(R.drawable.e_9);
        this.stickerlist.add(R.drawable.e_8);
        this.stickerlist.add(R.drawable.e_7);
        this.stickerlist.add(R.drawable.e_6);
        this.stickerlist.add(R.drawable.e_5);
        this.stickerlist.add(R.drawable.e_4);
        this.stickerlist.add(R.drawable.e_3);
        this.stickerlist.add(R.drawable.e_2);
        this.stickerlist.add(R.drawable.e_1);
    }

    /**
     * Registers 23 thumbnails, the original plus 22 effects, with onClick. It then applies to each
     * thumbnail the same Effects method its click applies to the main image, so each preview
     * matches its result.
     */
    private void bindEffectIcon() {
        this.ef_original = findViewById(R.id.ef_original);
        this.ef_original.setOnClickListener(this);
        this.ef1 = findViewById(R.id.ef1);
        this.ef1.setOnClickListener(this);
        this.ef2 = findViewById(R.id.ef2);
        this.ef2.setOnClickListener(this);
        this.ef3 = findViewById(R.id.ef3);
        this.ef3.setOnClickListener(this);
        this.ef4 = findViewById(R.id.ef4);
        this.ef4.setOnClickListener(this);
        this.ef5 = findViewById(R.id.ef5);
        this.ef5.setOnClickListener(this);
        this.ef6 = findViewById(R.id.ef6);
        this.ef6.setOnClickListener(this);
        this.ef7 = findViewById(R.id.ef7);
        this.ef7.setOnClickListener(this);
        this.ef8 = findViewById(R.id.ef8);
        this.ef8.setOnClickListener(this);
        this.ef9 = findViewById(R.id.ef9);
        this.ef9.setOnClickListener(this);
        this.ef10 = findViewById(R.id.ef10);
        this.ef10.setOnClickListener(this);
        this.ef11 = findViewById(R.id.ef11);
        this.ef11.setOnClickListener(this);
        this.ef12 = findViewById(R.id.ef12);
        this.ef12.setOnClickListener(this);
        this.ef13 = findViewById(R.id.ef13);
        this.ef13.setOnClickListener(this);
        this.ef14 = findViewById(R.id.ef14);
        this.ef14.setOnClickListener(this);
        this.ef15 = findViewById(R.id.ef15);
        this.ef15.setOnClickListener(this);
        this.ef16 = findViewById(R.id.ef16);
        this.ef16.setOnClickListener(this);
        this.ef17 = findViewById(R.id.ef17);
        this.ef17.setOnClickListener(this);
        this.ef18 = findViewById(R.id.ef18);
        this.ef18.setOnClickListener(this);
        this.ef19 = findViewById(R.id.ef19);
        this.ef19.setOnClickListener(this);
        this.ef20 = findViewById(R.id.ef20);
        this.ef20.setOnClickListener(this);
        this.ef21 = findViewById(R.id.ef21);
        this.ef21.setOnClickListener(this);
        this.ef22 = findViewById(R.id.ef22);
        this.ef22.setOnClickListener(this);
        Effects.applyEffectNone(this.ef_original);
        Effects.applyEffect1(this.ef1);
        Effects.applyEffect2(this.ef2);
        Effects.applyEffect3(this.ef3);
        Effects.applyEffect4(this.ef4);
        Effects.applyEffect5(this.ef5);
        Effects.applyEffect6(this.ef6);
        Effects.applyEffect7(this.ef7);
        Effects.applyEffect8(this.ef8);
        Effects.applyEffect9(this.ef9);
        Effects.applyEffect10(this.ef10);
        Effects.applyEffect11(this.ef11);
        Effects.applyEffect12(this.ef12);
        Effects.applyEffect13(this.ef13);
        Effects.applyEffect14(this.ef14);
        Effects.applyEffect15(this.ef15);
        Effects.applyEffect16(this.ef16);
        Effects.applyEffect17(this.ef17);
        Effects.applyEffect18(this.ef18);
        Effects.applyEffect19(this.ef19);
        Effects.applyEffect20(this.ef20);
        Effects.applyEffect21(this.ef21);
        Effects.applyEffect22(this.ef22);

    }

    /**
     * Installs only two handle icons on the sticker overlay: delete, which removes a sticker, and
     * zoom, which scales it. setConstrained(true) keeps stickers within the view. The listener's
     * callbacks take no action.
     */
    public void Call_sticker() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.close_sticker), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.zoom_sticker), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon editeIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_edit), 1);
        sticker_view.setIcons(Arrays.asList(deleteIcon, zoomIcon));
        sticker_view.setBackgroundColor(Color.TRANSPARENT);
        sticker_view.setLocked(false);
        sticker_view.setConstrained(true);

        // Prepares the sticker field with a transparent background, black centered text and a
        // single space of text.
        sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText(" ");

        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        sticker_view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                }

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }

        });
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080
     * pixels at density 2.625 gives 411.43, which truncates to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Replaces progressDialog on each call; SaveImage.onPostExecute later dismisses whichever
     * dialog the field holds at that time.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Compresses bmp into memory, writes the bytes to filename in libCGE under external storage,
     * stores the path in Glob.shareuri, and inserts a MediaStore row pointing at the file. It
     * returns the file path, or an empty string when a NullPointerException or ParseException is
     * caught.
     */
    public String saveImageToSD(Bitmap bmp, String filename, CompressFormat format) {
        try {


            String rootDir = Environment.getExternalStorageDirectory().toString();
            FileOutputStream out = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole image is encoded before the file is opened, so the output stream receives
            // it in one write.
            bmp.compress(format, 100, baos);
            File filDir = new File(rootDir + "/libCGE/");
            if (!filDir.exists()) {
                filDir.mkdirs();
            }
            File file = new File(filDir, filename);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // If opening fails, out stays null. The write below then throws
                // NullPointerException, which the inner IOException catch does not handle, so the
                // outer catch returns an empty string.
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                out.write(baos.toByteArray());
                out.close();

                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            Glob.shareuri = rootDir + "/libCGE/" + filename;
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = inputFormat.parse("04/05/2010");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String date2 = outputFormat.format(date);

            values.put(MediaStore.Images.Media.TITLE, filename);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            values.put(MediaStore.Images.Media.DESCRIPTION, filename);
            values.put(MediaStore.Images.Media.DATE_ADDED, date2);
            values.put(MediaStore.Images.Media.DATE_TAKEN, "");
            values.put(MediaStore.Images.Media.DATE_MODIFIED, "");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = file.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            // The bucket columns are derived from the lowercased parent folder: its path's
            // hashCode becomes the id, and its name becomes the display name.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.SIZE, file.length());
            values.put("_data", file.getAbsolutePath());
            // Exceptions thrown by this insert, other than the two caught below, propagate to the
            // caller; SaveImage catches them in doInBackground.
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            return file.getPath();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a value in min..max inclusive through nextInt(max - min + 1) + min. With 1000000 and
     * 5000000 this is nextInt(4000001), giving 1000000 up to 5000000.
     */
    private int generateRandomName(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Shows the progress dialog on the UI thread, writes the file on a background thread, then
     * dismisses the dialog and navigates. The String result is always null and is not used.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {

        boolean watermark;
        Bitmap bitmap;

        public SaveImage(boolean watermark, Bitmap bitmap) {
            this.watermark = watermark;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgress();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // Random names make collisions between saves unlikely. A collision overwrites the
                // earlier file, because opening a FileOutputStream truncates it.
                String randomName = "beauty_" + generateRandomName(1000000, 5000000) + ".jpg";
                saveImageToSD(bitmap, randomName, CompressFormat.JPEG);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String v) {
            super.onPostExecute(v);
            progressDialog.dismiss();

            // A true flag starts the share screen directly and leaves this activity open.
            // Otherwise ad_setting picks the first network, and if it matches none of the three
            // settings, no navigation happens. For example, under APPODEAL an unshown Appodeal ad
            // leads to Facebook after 5000 ms, a Facebook error leads to AdMob, and a failed AdMob
            // load navigates.
            if (watermark) {
                startActivity(new Intent(FilterActivity.this, ShareNewActivity.class));
            } else {
                if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {
                    showFacebookInterstitial(new Intent(FilterActivity.this, ShareNewActivity.class));

                } else if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
                    showInterstitial(new Intent(FilterActivity.this, ShareNewActivity.class));
                } else if (SplashActivity.ad_setting.equals(SplashActivity.APPODEAL)) {
                    // show returns at once whether an ad was displayed. A shown ad gets the
                    // Appodeal close callbacks at once; otherwise the handler falls back to
                    // Facebook after 5000 ms.
                    final boolean shown = Appodeal.show(FilterActivity.this, Appodeal.INTERSTITIAL);
                    if (shown) setAppodealCallbacks(new Intent(FilterActivity.this, ShareNewActivity.class));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!shown) {
                                showFacebookInterstitial(new Intent(FilterActivity.this, ShareNewActivity.class));
                            }
                        }
                    }, 5000);


                }
            }
        }

    }

    /**
     * Every ad path ends here; finishing after the start means Back from the share screen doesn't
     * return to this editor.
     */
    public void intentAfterInterstitial(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Loads an AdMob interstitial and shows it only while the activity is in front; otherwise, or
     * once it closes, moves on. On a failed load the fallback depends on ad_setting: FB tries
     * Appodeal, GOOGLE tries Facebook, and APPODEAL navigates directly.
     */
    private void showInterstitial(final Intent intent) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(FilterActivity.this);
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // If the activity has left the foreground while the ad loaded, the ad is
                    // skipped and navigation happens at once.
                    if (interstitialAd.isLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                public void onAdFailedToLoad(int error) {
                    if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {

                        // Under FB this is the third network, after Facebook and AdMob. If
                        // Appodeal shows nothing, navigation follows after 5000 ms.
                        final boolean shown = Appodeal.show(FilterActivity.this, Appodeal.INTERSTITIAL);
                        // The Appodeal callbacks get their own ShareNewActivity intent; callers in
                        // this class also pass a ShareNewActivity intent, so both lead to the same
                        // screen.
                        if (shown) setAppodealCallbacks(new Intent(FilterActivity.this, ShareNewActivity.class));
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!shown) {
                                    intentAfterInterstitial(intent);
                                }
                            }
                        }, 5000);

                    } else if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
                        showFacebookInterstitial(intent);
                    } else if (SplashActivity.ad_setting.equals(SplashActivity.APPODEAL)) {
                        intentAfterInterstitial(intent);
                    }

                }

                public void onAdOpened() {
                }

                public void onAdClosed() {
                    intentAfterInterstitial(intent);
                }
            });
            interstitialAd.setAdUnitId(SplashActivity.AdMob_Intter);
            // An ad unit id of "NA" skips loading entirely and navigates at once.
            if (!interstitialAd.getAdUnitId().equals("NA")) {
                interstitialAd.loadAd(adRequest);
            } else {
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Facebook counterpart of showInterstitial. On error, the FB and APPODEAL settings fall back
     * to AdMob, and GOOGLE tries Appodeal. Each setting's chain ends in navigation after at most
     * three networks.
     */
    public void showFacebookInterstitial(final Intent intent) {
        try {
            // The placement id comes from SplashActivity.FB_Innter; an "NA" value below skips
            // loading.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(FilterActivity.this, SplashActivity.FB_Innter);

            interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    if (SplashActivity.ad_setting.equals(SplashActivity.FB)) {
                        showInterstitial(intent);
                    } else if (SplashActivity.ad_setting.equals(SplashActivity.GOOGLE)) {
                        // Under GOOGLE, Facebook was the second network, so Appodeal is the last
                        // attempt before navigating after 5000 ms.
                        final boolean shown = Appodeal.show(FilterActivity.this, Appodeal.INTERSTITIAL);
                        if (shown) setAppodealCallbacks(new Intent(FilterActivity.this, ShareNewActivity.class));
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!shown) {
                                    intentAfterInterstitial(intent);
                                }
                            }
                        }, 5000);

                    } else if (SplashActivity.ad_setting.equals(SplashActivity.APPODEAL)) {
                        showInterstitial(intent);
                    }
                }

                public void onAdLoaded(Ad ad) {
                    // Same foreground gate as the AdMob path: a load that finishes while the
                    // activity is paused or stopped navigates without showing.
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }

                public void onInterstitialDismissed(Ad ad) {
                    intentAfterInterstitial(intent);
                }

                public void onInterstitialDisplayed(Ad ad) {
                }
            });
            if (!interstitialAd.getPlacementId().equals("NA")) {
                interstitialAd.loadAd();
            } else {
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }


    /**
     * Appodeal keeps one global set of interstitial callbacks, so each call replaces the previous
     * listener. A failed load, a failed show or a close all navigate to the given intent.
     */
    public void setAppodealCallbacks(final Intent intent) {
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {

            }

            @Override
            public void onInterstitialFailedToLoad() {
                intentAfterInterstitial(intent);
            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialShowFailed() {
                intentAfterInterstitial(intent);
            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {
                intentAfterInterstitial(intent);
            }

            @Override
            public void onInterstitialExpired() {

            }
        });
    }

    @Override
    public void onStart() {
        // Set before super.onStart, so the flag is already true once the activity is visible
        // again; onPause, onStop and onDestroy clear it.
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

}
