package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Stand-in for the sticker library's Sticker (stubs/): something of a given size, placed on its
 * StickerView through its own matrix.
 */
public abstract class Sticker {
    final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** Maps a point of the sticker, in its own size, onto the view. */
    float[] mapped(Matrix matrix, float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    /** The corner of a BitmapStickerIcon gravity: 0 left top, 1 right top, 2 left bottom, 3 right bottom. */
    float[] getCorner(int gravity) {
        return mapped(matrix, gravity % 2 == 0 ? 0 : getWidth(), gravity < 2 ? 0 : getHeight());
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = mapped(inverse, x, y);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
