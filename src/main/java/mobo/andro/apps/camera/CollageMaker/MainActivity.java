/*
 * Starts the system picker for one image. When a result comes back, it resolves the URI to a file
 * path and passes that to FilterActivity as the "imagePath" extra. The other three buttons only
 * open their screens through open(). The path, not the URI, travels on, so the editor reads a
 * file.
 */
package mobo.andro.apps.camera.CollageMaker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import mobo.andro.apps.camera.Ads.AdsActivity;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.FilterActivity;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.My_Creation.MyCreationActivity;
import mobo.andro.apps.camera.R;
import mobo.andro.apps.camera.SeetingActivity;

/**
 * Home screen: pick a photo for the editor, or open My creation, Settings or Remove ads.
 */
public class MainActivity extends Activity {

    /**
     * The request code onActivityResult matches to tell the picker's answer from any other result.
     */
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        open(R.id.my_creation, MyCreationActivity.class);
        open(R.id.settings, SeetingActivity.class);
        open(R.id.remove_ads, AdsActivity.class);
    }

    /**
     * Shared by the three plain navigation buttons; the class is captured as final so each
     * listener opens its own screen.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent starts nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, FilterActivity.class);
            intent.putExtra("imagePath", getPath(data.getData()));
            startActivity(intent);
        }
    }

    /**
     * A file URI holds its path; a content URI is asked for its DATA column.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks the provider for the DATA column only. When the cursor is null or has no rows, the
        // result stays null and FilterActivity receives a null extra.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
