/*
 * Unlike the library's StickerView, only one finger is followed: a drag moves the current sticker,
 * and two-finger zoom and rotation and double taps are not handled.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's StickerView (stubs/): a FrameLayout that draws its stickers
 * over its children. Unlocked, the current sticker shows a border and its icons; a drag moves it,
 * and a touch on an icon goes to that icon's event. Locked, it takes no touches and shows no icons.
 */
public class StickerView extends FrameLayout {
    final List<Sticker> stickers = new ArrayList<>();
    List<BitmapStickerIcon> icons = new ArrayList<>();
    boolean locked, constrained, moved;
    OnStickerOperationListener listener;
    Sticker currentSticker;
    BitmapStickerIcon currentIcon;
    final Matrix downMatrix = new Matrix();
    float downX, downY;
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Position 1 is the centre, the one the app asks for; a sticker larger than half the view is scaled down to it. */
    public StickerView addSticker(Sticker sticker, int position) {
        // The position is ignored and smaller stickers keep their size, while the library honours
        // the position and scales every sticker, small ones up too, to half the view's fit.
        float fit = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        // Before layout the width is 0, so fit is 0, the scale stays 1 and the sticker's centre
        // lands on (0,0); the library waits for layout instead.
        float scale = fit > 0 && fit < 1 ? fit : 1;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && currentSticker != null) {
            int[] order = {0, 1, 3, 2, 0};
            for (int i = 0; i < 4; i++) {
                float[] from = currentSticker.getCorner(order[i]), to = currentSticker.getCorner(order[i + 1]);
                canvas.drawLine(from[0], from[1], to[0], to[1], borderPaint);
            }
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, currentSticker.getCorner(icon.gravity));
            }
        }
    }

    BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker != null) {
            for (BitmapStickerIcon icon : icons) {
                float[] at = currentSticker.getCorner(icon.gravity);
                if (Math.hypot(x - at[0], y - at[1]) <= BitmapStickerIcon.RADIUS) {
                    return icon;
                }
            }
        }
        return null;
    }

    Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(event.getX(), event.getY());
                if (currentIcon == null) {
                    currentSticker = findSticker(event.getX(), event.getY());
                    if (currentSticker == null) {
                        invalidate();
                        return false;
                    }
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.matrix);
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (currentSticker != null) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        float[] center = currentSticker.mapped(currentSticker.matrix, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
                        currentSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), center[0])) - center[0],
                                Math.max(0, Math.min(getHeight(), center[1])) - center[1]);
                    }
                }
                // Any move event counts as a drag, even one of no distance, whereas the library
                // still counts a move within the touch slop as a click.
                moved = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (currentSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                    }
                }
                currentIcon = null;
                invalidate();
                return true;
        }
        return true;
    }

    void removeCurrentSticker() {
        Sticker sticker = currentSticker;
        stickers.remove(sticker);
        currentSticker = null;
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    /** Scales the current sticker about its centre by how far the touch is from it now, against at the down. */
    void zoomCurrentSticker(MotionEvent event) {
        float[] center = currentSticker.mapped(downMatrix, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        // Only the scale is set; the library's zoom icon also rotates the sticker by the change in
        // angle.
        float scale = (float) (Math.hypot(event.getX() - center[0], event.getY() - center[1]) / Math.hypot(downX - center[0], downY - center[1]));
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, center[0], center[1]);
    }

    void zoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }
}
