/*
 * Loads bundled typefaces from the app's assets font folder, with one static method per file,
 * numbered 1 to 18. Each method gets the AssetManager from the given Context and builds a Typeface
 * from a fixed path, so callers pick a font by which method they call. There is no shared state
 * and no required order.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontFace {
    /**
     * Each call reads the asset again and returns a new Typeface, and Typeface.createFromAsset
     * throws a RuntimeException if the path does not exist.
     */
    public static Typeface loadFont1(Context context) {
        // The Context only supplies the AssetManager, so any Context of the app works, such as an
        // Activity or the application.
        AssetManager mgr = context.getAssets();
        // Asset paths are case-sensitive, so the upper-case .TTF extension here must match the
        // file name exactly, and the methods mix .TTF and .ttf.
        return Typeface.createFromAsset(mgr, "font/f1.TTF");
    }
    public static Typeface loadFont2(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f2.TTF");
    }
    public static Typeface loadFont3(Context context) {
        AssetManager mgr = context.getAssets();
        // This path has a lower-case extension, unlike the first two loaders, and renaming the
        // file means changing this string.
        return Typeface.createFromAsset(mgr, "font/f3.ttf");
    }
    public static Typeface loadFont4(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f4.ttf");
    }
    public static Typeface loadFont5(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f5.ttf");
    }
    public static Typeface loadFont6(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f6.TTF");
    }
    public static Typeface loadFont7(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f7.TTF");
    }
    public static Typeface loadFont8(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f8.TTF");
    }
    public static Typeface loadFont9(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f9.TTF");
    }
    public static Typeface loadFont10(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f10.TTF");
    }
    public static Typeface loadFont11(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f11.ttf");
    }
    public static Typeface loadFont12(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f12.TTF");
    }
    public static Typeface loadFont13(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f13.ttf");
    }
    public static Typeface loadFont14(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f14.TTF");
    }
    public static Typeface loadFont15(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f15.TTF");
    }
    public static Typeface loadFont16(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f16.ttf");
    }
    public static Typeface loadFont17(Context context) {
        AssetManager mgr = context.getAssets();
        return Typeface.createFromAsset(mgr, "font/f17.TTF");
    }
    public static Typeface loadFont18(Context context) {
        AssetManager mgr = context.getAssets();
        // This is the last loader, so adding a font means adding a new method and a new asset file
        // under font.
        return Typeface.createFromAsset(mgr, "font/f18.TTF");
    }
}
