/*
 * Draws its drawable, then text shrunk until one line fits the drawable's width, centred
 * vertically.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Stand-in for the sticker library's TextSticker (stubs/): its drawable, with its text drawn over
 * it, the text sized to fit the drawable's width.
 */
public class TextSticker extends Sticker {
    Context context;
    Drawable drawable;
    String text = "";
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    float maxTextSize;
    StaticLayout staticLayout;

    /**
     * Unlike the library's constructor, which sets a transparent default drawable, this leaves
     * drawable null, so call setDrawable before any sizing or drawing.
     */
    public TextSticker(Context context) {
        this.context = context;
        setMaxTextSize(32);
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** In sp, as a text size. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        return this;
    }

    public TextSticker resizeText() {
        float size = maxTextSize;
        textPaint.setTextSize(size);
        while (size > 1 && textPaint.measureText(text) > getWidth()) {
            textPaint.setTextSize(--size);
        }
        staticLayout = new StaticLayout(text, textPaint, getWidth(), alignment, 1.0f, 0.0f, false);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        if (staticLayout != null) {
            canvas.translate(0, (getHeight() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
