/*
 * Keeps three pieces of state: the chosen typeface, the gradient pair and the typed text. It
 * rebuilds the preview from them on every font tap, swatch tap and text change. styled() turns the
 * text and the gradient into one span that both preview() and render() use, so the saved bitmap
 * carries the same colours the preview shows, while render() always draws at TEXT_SIZE. The result
 * travels in the static finalBitmapText rather than in the result intent, so the caller reads it
 * after RESULT_OK.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mobo.andro.apps.camera.R;

/**
 * The editor's text tool: the user types a text and picks a font and a gradient colour. Done
 * renders the styled text into finalBitmapText and finishes with RESULT_OK; FilterActivity adds
 * it as a sticker.
 */
public class Act_TextEffect extends Activity {
    public static Bitmap finalBitmapText;
    /**
     * This is the text size of the rendered bitmap in pixels and also the height over which
     * styled()'s gradient runs once.
     */
    static final float TEXT_SIZE = 120f;
    /**
     * Each pair is a top colour and a bottom colour. onCreate adds one swatch per pair in this
     * order, so swatch 1 is blue to cyan.
     */
    static final int[][] GRADIENTS = {{Color.RED, Color.YELLOW}, {Color.BLUE, Color.CYAN},
            {Color.MAGENTA, Color.BLUE}, {0xFF1B5E20, Color.GREEN}, {Color.BLACK, Color.GRAY}};

    EditText et_text;
    TextView tv_preview;
    ListView lv_font;
    ArrayList<Typeface> fonts = new ArrayList<>();
    Typeface typeface;
    int[] gradient = GRADIENTS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text_effect);
        et_text = (EditText) findViewById(R.id.et_text);
        tv_preview = (TextView) findViewById(R.id.tv_preview);
        lv_font = (ListView) findViewById(R.id.lv_font);

        fonts.add(FontFace.loadFont1(this));
        fonts.add(FontFace.loadFont2(this));
        fonts.add(FontFace.loadFont3(this));
        fonts.add(FontFace.loadFont4(this));
        fonts.add(FontFace.loadFont5(this));
        fonts.add(FontFace.loadFont6(this));
        fonts.add(FontFace.loadFont7(this));
        fonts.add(FontFace.loadFont8(this));
        fonts.add(FontFace.loadFont9(this));
        fonts.add(FontFace.loadFont10(this));
        fonts.add(FontFace.loadFont11(this));
        fonts.add(FontFace.loadFont12(this));
        fonts.add(FontFace.loadFont13(this));
        fonts.add(FontFace.loadFont14(this));
        fonts.add(FontFace.loadFont15(this));
        fonts.add(FontFace.loadFont16(this));
        fonts.add(FontFace.loadFont17(this));
        fonts.add(FontFace.loadFont18(this));
        // Row positions index fonts directly, and font 0 applies until a row is tapped.
        typeface = fonts.get(0);
        lv_font.setAdapter(new FontList_Adapter(this, fonts, getString(R.string.font_sample)));
        lv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typeface = fonts.get(i);
                preview();
            }
        });

        // Each font row previews the typed text.
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fresh adapter on each change makes every row redraw with the new text; an
                // emptied field falls back to the sample string.
                lv_font.setAdapter(new FontList_Adapter(Act_TextEffect.this, fonts, s.length() == 0 ? getString(R.string.font_sample) : s.toString()));
                preview();
            }
        });

        LinearLayout ll_colors = (LinearLayout) findViewById(R.id.ll_colors);
        for (final int[] colors : GRADIENTS) {
            View swatch = new View(this);
            swatch.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gradient = colors;
                    preview();
                }
            });
            // Width 0 with weight 1 shares the row equally among the swatches.
            ll_colors.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text is refused here, so render() never lays out a blank string;
                // text with spaces around it is kept as typed.
                if (et_text.getText().toString().trim().length() == 0) {
                    Toast.makeText(Act_TextEffect.this, "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                finalBitmapText = render();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The typed text, painted by CustomShaderSpan with the chosen gradient, top to bottom of a line.
     */
    private SpannableString styled() {
        String text = et_text.getText().toString();
        SpannableString spannable = new SpannableString(text);
        // The gradient runs from y 0 to TEXT_SIZE. With MIRROR tiling it reflects beyond that and
        // goes from the second colour back to the first over the next 120 pixels.
        spannable.setSpan(new CustomShaderSpan(new LinearGradient(0, 0, 0, TEXT_SIZE, gradient[0], gradient[1], Shader.TileMode.MIRROR)),
                0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    private void preview() {
        tv_preview.setTypeface(typeface);
        tv_preview.setText(styled());
    }

    private Bitmap render() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(TEXT_SIZE);
        SpannableString text = styled();
        // The width is that of the widest line at TEXT_SIZE, rounded up, so the StaticLayout below
        // never wraps; a line measuring 241.3 pixels gives a bitmap 242 pixels wide.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // The height comes from the laid-out lines. A new ARGB_8888 bitmap starts fully
        // transparent, so only the glyphs are opaque when it is placed as a sticker.
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}
