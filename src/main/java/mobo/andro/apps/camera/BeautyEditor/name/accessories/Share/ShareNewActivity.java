/*
 * Decodes the file at Glob.shareuri for display and, on share, wraps it in a content URI for an
 * ACTION_SEND chooser. Glob.shareuri must hold a file path before this screen starts.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

import mobo.andro.apps.camera.BeautyEditor.adapter.base.Glob;
import mobo.andro.apps.camera.R;

/**
 * Shows the picture just saved (Glob.shareuri) and shares it.
 */
public class ShareNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);
        ((ImageView) findViewById(R.id.iv_share)).setImageBitmap(BitmapFactory.decodeFile(Glob.shareuri));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for the app. The file must also lie in a path that
                // provider exposes, or getUriForFile throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareNewActivity.this, getPackageName() + ".provider", new File(Glob.shareuri)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        });
    }
}
