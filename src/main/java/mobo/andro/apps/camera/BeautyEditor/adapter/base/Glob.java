package mobo.andro.apps.camera.BeautyEditor.adapter.base;

import android.graphics.Bitmap;

/**
 * State shared by the editor's screens: the picture being edited, the last saved one, and the
 * folder saved pictures go to, which My creation lists.
 */
public class Glob {
    public static Bitmap bitmap;
    public static Bitmap finalBitmap;
    public static String shareuri;
    public static String Edit_Folder_name = "libCGE";
}
