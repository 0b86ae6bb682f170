/*
 * Runs the photo editor under Robolectric on a generated 200 × 150 JPEG of the single colour
 * rgb(60, 120, 180). It checks results by drawing views into bitmaps and looking for known
 * colours, and the bounds and bluish helpers find a sticker, the watermark or gradient text with
 * tolerances wide enough for JPEG loss. The effect and text tools are driven as the editor
 * launches them: the started intent is replayed into a built EffectActivity or Act_TextEffect, and
 * its result is fed back with receiveResult. Ad fill is switched off after each test, and the save
 * tests wait for the share screen to start.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mobo.andro.apps.camera.BeautyEditor.adapter.base.Glob;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New.Act_TextEffect;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Share.ShareNewActivity;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SplashActivity;
import mobo.andro.apps.camera.TestSupport;
import standin.AdNetworks;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /** e_29, the first cell of the sticker panel. */
    static final int STICKER = Color.HSVToColor(new float[]{360f * 28 / 29, 0.8f, 0.9f});
    /** The words of watermark.png. */
    static final int WATERMARK = Color.rgb(0x4A, 0x14, 0x8C);
    /**
     * Some tests rebuild the editor, for example after going offline or turning fill on, so later
     * clicks must go to the newest one.
     */
    FilterActivity editor;

    @Before
    public void openPhoto() throws Exception {
        // One test switches ad_setting to Appodeal, and this static value would otherwise carry
        // into the next test.
        SplashActivity.ad_setting = SplashActivity.FB;
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(60, 120, 180));
        // The file is written at JPEG quality 100, but decoding still shifts colours slightly,
        // which is why the original colour is checked with a tolerance of 6.
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The editor receives the file path under the same "imagePath" key that MainActivity uses.
        editor = Robolectric.buildActivity(FilterActivity.class, new Intent().putExtra("imagePath", file.getPath())).setup().get();
    }

    @After
    public void noFill() {
        AdNetworks.fill = false;
    }

    /**
     * Renders the view at its laid-out size; a view that hasn't been laid out has width 0, and
     * createBitmap then throws.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean near(int a, int b, int tolerance) {
        // Alpha is ignored, and red, green and blue must each be within the tolerance: rgb(60,
        // 120, 180) and rgb(64, 118, 185) are near at 6 but not at 4.
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /** Where a colour shows in a bitmap; an empty rect when it doesn't. */
    static Rect bounds(Bitmap bitmap, int color, int tolerance) {
        // The rect starts inverted, with left at the width and right at 0, so it stays empty when
        // nothing matches; a single match at (3, 4) grows it to (3, 4, 4, 5).
        Rect rect = new Rect(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(bitmap.getPixel(x, y), color, tolerance)) {
                    rect.set(Math.min(rect.left, x), Math.min(rect.top, y), Math.max(rect.right, x + 1), Math.max(rect.bottom, y + 1));
                }
            }
        }
        return rect;
    }

    void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    void click(int id) {
        editor.findViewById(id).performClick();
    }

    void addSticker() {
        click(R.id.stricker);
        GridView grid = editor.findViewById(R.id.hl_stickerlist);
        // The item is clicked with no view, so the click listener receives only position 0 and id
        // 0.
        grid.performItemClick(null, 0, 0);
    }

    @Test
    public void effectsRotationAndFlipsChangeThePhoto() {
        ImageView display = editor.findViewById(R.id.display_image);
        assertNotNull(display.getDrawable());
        click(R.id.ef1);
        assertNotNull(display.getColorFilter());
        Bitmap grey = draw(display);
        int pixel = grey.getPixel(grey.getWidth() / 2, grey.getHeight() / 2);
        // Grey means red, green and blue agree: the pixel is compared, within 2, with a grey built
        // from its own red.
        assertTrue(near(pixel, Color.rgb(Color.red(pixel), Color.red(pixel), Color.red(pixel)), 2));
        click(R.id.ef_original);
        assertNull(display.getColorFilter());

        click(R.id.rotate_left);
        click(R.id.rotate_left);
        click(R.id.rotate_right);
        // A positive rotation turns clockwise on screen: what stands is a quarter turn to the left.
        assertEquals(-90f, display.getRotation(), 0);
        click(R.id.image_flip);
        assertEquals(180f, display.getRotationY(), 0);
        click(R.id.image_flip);
        // Each flip adds 180 to rotationY instead of toggling, so two flips read 360, which looks
        // the same as 0.
        assertEquals(360f, display.getRotationY(), 0);
        click(R.id.image_flip2);
        // image_flip2 turns the image about the horizontal axis, which is a vertical flip.
        assertEquals(180f, display.getRotationX(), 0);
    }

    /** Each thumbnail previews the effect its tap applies. */
    @Test
    public void thumbnailsPreviewTheirOwnEffect() {
        ImageView display = editor.findViewById(R.id.display_image);
        int[] ids = {R.id.ef19, R.id.ef20, R.id.ef21, R.id.ef22};
        for (int id : ids) {
            ImageView thumb = editor.findViewById(id);
            // Only the last four thumbnails are compared, one click at a time, so each check sees
            // the matrix from that click.
            click(id);
            ColorMatrix previewed = new ColorMatrix(), applied = new ColorMatrix();
            ((ColorMatrixColorFilter) thumb.getColorFilter()).getColorMatrix(previewed);
            ((ColorMatrixColorFilter) display.getColorFilter()).getColorMatrix(applied);
            assertEquals(previewed, applied);
        }
    }

    @Test
    public void aStickerShowsMovesAndGoes() {
        addSticker();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_stickerlist).getVisibility());
        View frame = editor.findViewById(R.id.main_frm);
        View stickers = editor.findViewById(R.id.sticker_view);
        Rect shown = bounds(draw(frame), STICKER, 8);
        // The sticker must be more than 20 pixels wide and centred on the frame within 3 pixels,
        // so a new sticker is placed in the middle.
        assertTrue(shown.width() > 20);
        assertEquals(frame.getWidth() / 2f, shown.exactCenterX(), 3);

        // Dragging from the centre by (30, 20) must move the sticker's top-left corner by the same
        // amount, within 2 pixels.
        touch(stickers, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY());
        touch(stickers, MotionEvent.ACTION_MOVE, shown.centerX() + 30, shown.centerY() + 20);
        touch(stickers, MotionEvent.ACTION_UP, shown.centerX() + 30, shown.centerY() + 20);
        Rect moved = bounds(draw(frame), STICKER, 8);
        assertEquals(shown.left + 30, moved.left, 2);
        assertEquals(shown.top + 20, moved.top, 2);

        // Dragging the bottom-right corner outward by 10 must grow the sticker by more than 10
        // pixels, so that corner scales the sticker instead of moving it.
        touch(stickers, MotionEvent.ACTION_DOWN, moved.right, moved.bottom);
        touch(stickers, MotionEvent.ACTION_MOVE, moved.right + 10, moved.bottom + 10);
        touch(stickers, MotionEvent.ACTION_UP, moved.right + 10, moved.bottom + 10);
        Rect zoomed = bounds(draw(frame), STICKER, 8);
        assertTrue(zoomed.width() > moved.width() + 10);

        // A tap on the top-left corner, down and up in place, must remove the sticker from the
        // drawing.
        touch(stickers, MotionEvent.ACTION_DOWN, zoomed.left, zoomed.top);
        touch(stickers, MotionEvent.ACTION_UP, zoomed.left, zoomed.top);
        assertTrue(bounds(draw(frame), STICKER, 8).isEmpty());
    }

    /** How many pixels are blue to cyan, as the second gradient paints. */
    static int bluish(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // The photo's rgb(60, 120, 180) fails both checks (red 60, blue 180), so a frame
                // without text counts 0. A fully painted pixel of the blue-to-cyan gradient has
                // red 0 and blue 255 and counts.
                count += Color.red(pixel) < 40 && Color.blue(pixel) > 215 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void theTextToolAddsTheStyledTextAsASticker() {
        View frame = editor.findViewById(R.id.main_frm);
        assertEquals(0, bluish(draw(frame)));
        click(R.id.text);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // 200 is the request code the editor uses for the text tool; receiveResult below hands the
        // same intent back to reach it.
        assertEquals(200, started.requestCode);
        Act_TextEffect text = Robolectric.buildActivity(Act_TextEffect.class, started.intent).setup().get();
        text.findViewById(R.id.done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        ((EditText) text.findViewById(R.id.et_text)).setText("Hi");
        ListView fonts = text.findViewById(R.id.lv_font);
        assertEquals(18, fonts.getAdapter().getCount());
        // Typing rebuilds the font list, so row 0 now previews "Hi" instead of the sample text.
        assertEquals("Hi", ((TextView) fonts.getAdapter().getView(0, null, fonts)).getText().toString());
        fonts.performItemClick(null, 4, 4);
        // The preview must use the very Typeface object at row 4, not an equal copy.
        assertSame(fonts.getAdapter().getItem(4), ((TextView) text.findViewById(R.id.tv_preview)).getTypeface());
        ((ViewGroup) text.findViewById(R.id.ll_colors)).getChildAt(1).performClick();
        // Swatch 1 is the blue-to-cyan pair, which bluish() counts.
        text.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(bluish(Act_TextEffect.finalBitmapText) > 0);

        // The text bitmap travels in the static finalBitmapText, so the result intent can be null.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(bluish(draw(frame)) > 0);
    }

    @Test
    public void theEffectToolHandsTheFilteredFrameBack() {
        ImageView display = editor.findViewById(R.id.display_image);
        click(R.id.effect);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(86, started.requestCode);
        EffectActivity effects = Robolectric.buildActivity(EffectActivity.class, started.intent).setup().get();
        effects.findViewById(R.id.back).performClick();
        // Back sets no result, so RESULT_CANCELED goes to the editor, which must keep the original
        // colour within 6.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Bitmap frame = ((BitmapDrawable) display.getDrawable()).getBitmap();
        int pixel = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        assertTrue(near(pixel, Color.rgb(60, 120, 180), 6));

        click(R.id.effect);
        started = shadowOf(editor).getNextStartedActivityForResult();
        effects = Robolectric.buildActivity(EffectActivity.class, started.intent).setup().get();
        GridView grid = effects.findViewById(R.id.gv_effects);
        // Grid row 1 is EFFECTS[0], saturation 0: rgb(60, 120, 180) turns grey at about 112, so
        // blue drops by about 68, well past the 20 allowed.
        grid.performItemClick(null, 1, 1);
        effects.findViewById(R.id.done).performClick();
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        frame = ((BitmapDrawable) display.getDrawable()).getBitmap();
        pixel = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        // This form of assertNotEquals passes only when the two values differ by more than 20.
        assertNotEquals(Color.blue(pixel), Color.blue(Color.rgb(60, 120, 180)), 20);
        assertTrue(near(pixel, Color.rgb(Color.green(pixel), Color.green(pixel), Color.green(pixel)), 3));
    }

    /** The watermark takes a tenth of the height, in the bottom-right corner, on a copy of the same size. */
    @Test
    public void addWatermarkScalesIntoTheBottomRightCorner() {
        Bitmap source = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        // A 1000 × 500 black source keeps the numbers plain: a tenth of the height is 50 rows,
        // rows 450 to 499.
        Bitmap marked = FilterActivity.addWatermark(editor, source);
        assertEquals(1000, marked.getWidth());
        assertEquals(500, marked.getHeight());
        assertEquals(Color.BLACK, source.getPixel(990, 475));
        // The pixel is not black at x 810 but is black at x 790 and at y 445, so the mark starts
        // between columns 791 and 810 and stays below row 445.
        assertFalse(near(marked.getPixel(810, 475), Color.BLACK, 40));
        assertEquals(Color.BLACK, marked.getPixel(790, 475));
        assertEquals(Color.BLACK, marked.getPixel(900, 445));
    }

    @Test
    public void cropBitmapTransparencyKeepsTheVisiblePixels() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has nothing to keep and yields null.
        assertNull(editor.CropBitmapTransparency(bitmap));
        bitmap.setPixel(10, 5, Color.RED);
        // Alpha 1 is enough to count as visible, so this pixel sets the far edges: 89 - 10 + 1 =
        // 80 wide and 44 - 5 + 1 = 40 high, with the red pixel at (0, 0).
        bitmap.setPixel(89, 44, Color.argb(1, 0, 0, 0));
        Bitmap cropped = editor.CropBitmapTransparency(bitmap);
        assertEquals(80, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
    }

    @Test
    public void saveWithWatermarkWritesTheJpegThenOpensTheShareScreen() throws Exception {
        addSticker();
        click(R.id.save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.with_watermark).performClick();
        // Saving goes on after the click returns, so the test waits for the next started activity
        // instead of checking at once.
        Intent next = TestSupport.waitForNextActivity(editor);
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(Glob.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "libCGE"), saved.getParentFile());
        // The picture is saved into libCGE, Glob's folder, named beauty_ followed by seven digits
        // and .jpg.
        assertTrue(saved.getName().matches("beauty_\\d{7}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // A tolerance of 30 absorbs JPEG loss on the sticker and watermark colours.
        assertTrue(!bounds(picture, STICKER, 30).isEmpty());
        Rect watermark = bounds(picture, WATERMARK, 30);
        // The watermark lies in the bottom tenth and reaches into the rightmost tenth of the saved
        // picture.
        assertTrue(watermark.top >= picture.getHeight() * 9 / 10 && watermark.right > picture.getWidth() * 9 / 10);
        assertFalse(editor.progressDialog.isShowing());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWithoutWatermarkAfterTheRewardedAd() throws Exception {
        AdNetworks.fill = true;
        // Fill must be on before the editor is created, so the editor is rebuilt with the same
        // intent.
        editor = Robolectric.buildActivity(FilterActivity.class, editor.getIntent()).setup().get();
        TestSupport.settle(100);
        click(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.without_watermark).performClick();
        Intent next = TestSupport.waitForNextActivity(editor);
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
        Bitmap picture = BitmapFactory.decodeFile(Glob.shareuri);
        // No pixel anywhere in the saved file comes within 30 of the watermark colour.
        assertTrue(bounds(picture, WATERMARK, 30).isEmpty());
        assertFalse(editor.progressDialog.isShowing());
    }

    /** Appodeal's interstitial, closed at once, still goes on to the share screen. */
    @Test
    public void saveWithWatermarkGoesOnWhenAppodealsInterstitialCloses() throws Exception {
        SplashActivity.ad_setting = SplashActivity.APPODEAL;
        AdNetworks.fill = true;
        click(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.with_watermark).performClick();
        Intent next = TestSupport.waitForNextActivity(editor);
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An editor opened offline toasts; once the network is back, Appodeal's video comes before the save. */
    @Test
    public void saveWithoutWatermarkOfflineToastsAndOnlineAgainAfterAppodealsVideo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be restored after goOffline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        TestSupport.goOffline();
        // Rebuilt so that the editor is created while offline.
        editor = Robolectric.buildActivity(FilterActivity.class, editor.getIntent()).setup().get();
        click(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.without_watermark).performClick();
        assertEquals("No Netwok", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(200);
        // After settle(200), no activity may have started: the offline tap only toasts.
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Restoring the same NetworkInfo and turning fill on lets the same editor, not rebuilt,
        // reach the share screen on the second tap.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AdNetworks.fill = true;
        click(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.without_watermark).performClick();
        Intent next = TestSupport.waitForNextActivity(editor);
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(bounds(BitmapFactory.decodeFile(Glob.shareuri), WATERMARK, 30).isEmpty());
    }
}
