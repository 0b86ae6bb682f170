/*
 * Backs a grid with one ImageView per drawable resource id, shown in list order; getItem returns
 * the Integer id and getItemId the position, so a click handler can use either.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker panel's grid: one cell per drawable id, in the list's order.
 */
public class StickerAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list is held by reference, so changes to it show once the grid is told its data
     * changed.
     */
    ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell is reused as it came and only its image is reset, so the
        // adjustViewBounds setting made at creation carries over.
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageResource(stickers.get(position));
        return imageView;
    }
}
