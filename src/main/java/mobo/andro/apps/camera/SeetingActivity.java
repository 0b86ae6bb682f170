/*
 * Settings screen with a back icon and three wired text buttons: rate opens this app's store page,
 * share sends a text link to the app, and privacy opens the policy address stored by
 * SplashActivity. Share and privacy act only when constants.isOnline() returns true; otherwise a
 * tap on them does nothing.
 */
package mobo.andro.apps.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class SeetingActivity extends Activity {
    ImageView back_button;
    TextView rate_app_button,about_app_button,share_app_button,pri_app_button;
    Const constants;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seeting_activity);
        // Created before any listener is attached, since the share and privacy handlers call
        // constants.isOnline().
        constants=new Const(this);

        back_button=(ImageView)findViewById(R.id.back_button);
        rate_app_button=(TextView) findViewById(R.id.rate_app_button);
        share_app_button=(TextView)findViewById(R.id.share_app_button);
        pri_app_button=(TextView)findViewById(R.id.pri_app_button);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key, which by default finishes this activity.
                onBackPressed();
            }
        });
        rate_app_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme needs a store app to handle it; with none installed
                // startActivity throws ActivityNotFoundException, caught below to show a toast
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SeetingActivity.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        share_app_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (constants.isOnline())
                {
                    String uri = SeetingActivity.this.getPackageName();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The link is built from the running package name, so it follows whatever
                    // application id the app is built with.
                    intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + uri);
                    // Plain text type lets any app that accepts shared text receive the message;
                    // no chooser is wrapped around the intent.
                    intent.setType("text/plain");
                    startActivity(intent);
                }
            }
        });
        pri_app_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (constants.isOnline() && SplashActivity.privacy_policy != null)
                {
                    // privacy_policy is set only when SplashActivity parses a server response and
                    // is null until then, when the tap does nothing.
                    Uri uri = Uri.parse(SplashActivity.privacy_policy);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            }
        });
    }
}
