package mobo.andro.apps.camera.BeautyEditor.martin.ads.omoshiroilib;

import android.graphics.Bitmap;

/**
 * Hands a frame to EffectActivity (path, the file FilterActivity wrote) and the filtered frame
 * back (bitmap).
 */
public class filtercommom {
    private static filtercommom instance;
    public String path;
    public Bitmap bitmap;

    public static synchronized filtercommom getInstance() {
        if (instance == null) {
            instance = new filtercommom();
        }
        return instance;
    }
}
