/*
 * Decodes the frame at filtercommom's path, shows it, and lets a grid of effect names set a colour
 * filter on the preview through Effects.applyEffect. The grid position is passed on as the effect
 * number, so the string array's order must match Effects: row 0 clears the filter and row n
 * applies EFFECTS[n-1]. On done, the preview's colour filter is baked into a new bitmap. The
 * view's other transforms are not drawn into it.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import mobo.andro.apps.camera.BeautyEditor.martin.ads.omoshiroilib.filtercommom;
import mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.subfile.Effects;
import mobo.andro.apps.camera.R;

/**
 * Shows the frame FilterActivity wrote to filtercommom's path and applies the tapped effect. Done
 * hands the filtered frame back in filtercommom's bitmap; back hands it back as it came.
 */
public class EffectActivity extends Activity {
    ImageView iv_effect;
    Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        frame = BitmapFactory.decodeFile(filtercommom.getInstance().path);
        // This is stored before any choice is made, so back, which sets no result, leaves the
        // unfiltered frame in filtercommom.
        filtercommom.getInstance().bitmap = frame;

        iv_effect = (ImageView) findViewById(R.id.iv_effect);
        iv_effect.setImageBitmap(frame);
        GridView gv_effects = (GridView) findViewById(R.id.gv_effects);
        gv_effects.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.effects)));
        gv_effects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Effects.applyEffect(iv_effect, i);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no effect chosen, getColorFilter is null and the paint draws the frame
                // unchanged; otherwise each pixel passes through the same matrix the preview used.
                Bitmap filtered = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(iv_effect.getColorFilter());
                new Canvas(filtered).drawBitmap(frame, 0, 0, paint);
                filtercommom.getInstance().bitmap = filtered;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
