package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library's BitmapStickerIcon (stubs/): a drawable shown at one corner of
 * the current sticker (gravity as Sticker.getCorner), whose touches go to its event.
 */
public class BitmapStickerIcon {
    static final float RADIUS = 30f;
    Drawable drawable;
    int gravity;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas, float[] at) {
        drawable.setBounds((int) (at[0] - RADIUS), (int) (at[1] - RADIUS), (int) (at[0] + RADIUS), (int) (at[1] + RADIUS));
        drawable.draw(canvas);
    }
}
