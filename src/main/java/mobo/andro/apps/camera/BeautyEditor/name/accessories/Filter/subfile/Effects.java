/*
 * Turns an effect number into a 4×5 ColorMatrix and sets it on an ImageView; the bitmap inside the
 * view is not changed. Most of the 22 matrices are built by three helpers: scale gives each
 * channel a gain and an offset, saturation blends each pixel with its grey, and contrast is a
 * scale about the midpoint 128. The other six are written out. The numbered wrappers only forward
 * their number to applyEffect.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.subfile;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's effects. Each sets its own colour filter (a ColorMatrix) on the view, and None
 * clears it; like flips and rotations they reach a save through the drawing of the view.
 */
public class Effects {

    /** Scales red, green and blue, then adds offset to each. */
    static float[] scale(float r, float g, float b, float offset) {
        // The rows are red, green, blue and alpha out, each as five weights over R, G, B, A and a
        // constant, and the results are clamped to 0–255. For example, scale(-1, -1, -1, 255) maps
        // a red of 60 to 195, which inverts the picture.
        return new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0};
    }

    /** 0 is grey, 1 the picture as it is, above 1 more vivid. */
    static float[] saturation(float s) {
        // The weights 0.213, 0.715 and 0.072 sum to 1, so s = 0 gives every channel the same
        // luminance: rgb(60, 120, 180) becomes about 112 in each channel.
        float r = 0.213f * (1 - s), g = 0.715f * (1 - s), b = 0.072f * (1 - s);
        return new float[]{r + s, g, b, 0, 0, r, g + s, b, 0, 0, r, g, b + s, 0, 0, 0, 0, 0, 1, 0};
    }

    static float[] contrast(float c) {
        // Scaling about 128 keeps mid-grey in place: with c = 1.6 the offset is -76.8, so 128
        // stays 128, 200 becomes 243.2 and 50 becomes 3.2.
        return scale(c, c, c, 128 * (1 - c));
    }

    /**
     * Effect n reads entry n-1. Effects 15 and 16 rotate the channels: in 15, red takes blue,
     * green takes red and blue takes green, and 16 does the reverse. In effect 20 the weights sum
     * to 2, so each channel is twice the grey minus 128: a grey of 64 turns black and 192 clamps
     * to 255.
     */
    static final float[][] EFFECTS = {
            saturation(0),
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            scale(-1, -1, -1, 255),
            saturation(2),
            saturation(0.4f),
            scale(1, 1, 1, 50),
            scale(0.6f, 0.6f, 0.6f, 0),
            contrast(1.6f),
            contrast(0.6f),
            scale(1.3f, 0.8f, 0.8f, 0),
            scale(0.8f, 1.3f, 0.8f, 0),
            scale(0.8f, 0.8f, 1.3f, 0),
            scale(1.2f, 1.05f, 0.8f, 0),
            scale(0.8f, 1, 1.2f, 0),
            {0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0},
            {0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0},
            {1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0},
            scale(1.1f, 0.7f, 1.2f, 0),
            scale(1.2f, 1.2f, 0.6f, 0),
            {0.426f, 1.43f, 0.144f, 0, -128, 0.426f, 1.43f, 0.144f, 0, -128, 0.426f, 1.43f, 0.144f, 0, -128, 0, 0, 0, 1, 0},
            {0.31f, 0.62f, 0.15f, 0, 30, 0.28f, 0.55f, 0.13f, 0, 30, 0.22f, 0.43f, 0.1f, 0, 30, 0, 0, 0, 1, 0},
            scale(0.3f, 1, 0.3f, 0)
    };

    /** Effect 0 is None; 1 to 22 are the applyEffect1 to applyEffect22 below. */
    public static void applyEffect(ImageView imageView, int effect) {
        // Any number outside 0 to 22 throws ArrayIndexOutOfBoundsException instead of being
        // ignored.
        if (effect == 0) {
            imageView.clearColorFilter();
        } else {
            imageView.setColorFilter(new ColorMatrixColorFilter(EFFECTS[effect - 1]));
        }
    }

    public static void applyEffectNone(ImageView imageView) {
        applyEffect(imageView, 0);
    }

    public static void applyEffect1(ImageView imageView) {
        applyEffect(imageView, 1);
    }

    public static void applyEffect2(ImageView imageView) {
        applyEffect(imageView, 2);
    }

    public static void applyEffect3(ImageView imageView) {
        applyEffect(imageView, 3);
    }

    public static void applyEffect4(ImageView imageView) {
        applyEffect(imageView, 4);
    }

    public static void applyEffect5(ImageView imageView) {
        applyEffect(imageView, 5);
    }

    public static void applyEffect6(ImageView imageView) {
        applyEffect(imageView, 6);
    }

    public static void applyEffect7(ImageView imageView) {
        applyEffect(imageView, 7);
    }

    public static void applyEffect8(ImageView imageView) {
        applyEffect(imageView, 8);
    }

    public static void applyEffect9(ImageView imageView) {
        applyEffect(imageView, 9);
    }

    public static void applyEffect10(ImageView imageView) {
        applyEffect(imageView, 10);
    }

    public static void applyEffect11(ImageView imageView) {
        applyEffect(imageView, 11);
    }

    public static void applyEffect12(ImageView imageView) {
        applyEffect(imageView, 12);
    }

    public static void applyEffect13(ImageView imageView) {
        applyEffect(imageView, 13);
    }

    public static void applyEffect14(ImageView imageView) {
        applyEffect(imageView, 14);
    }

    public static void applyEffect15(ImageView imageView) {
        applyEffect(imageView, 15);
    }

    public static void applyEffect16(ImageView imageView) {
        applyEffect(imageView, 16);
    }

    public static void applyEffect17(ImageView imageView) {
        applyEffect(imageView, 17);
    }

    public static void applyEffect18(ImageView imageView) {
        applyEffect(imageView, 18);
    }

    public static void applyEffect19(ImageView imageView) {
        applyEffect(imageView, 19);
    }

    public static void applyEffect20(ImageView imageView) {
        applyEffect(imageView, 20);
    }

    public static void applyEffect21(ImageView imageView) {
        applyEffect(imageView, 21);
    }

    public static void applyEffect22(ImageView imageView) {
        applyEffect(imageView, 22);
    }
}
