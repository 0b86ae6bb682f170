/*
 * Feeds a grid with fixed-height, centre-cropped thumbnails, each loaded from its file path by
 * Glide off the main thread.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.My_Creation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * My creation's grid: one thumbnail per image path. It keeps the caller's list, not a copy.
 */
public class GallaryAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> images;

    public GallaryAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Every cell is 300 pixels tall and as wide as its column, so thumbnails line up
            // whatever each image's shape; centre-crop trims the overflow.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // This runs on every bind, recycled cells included. Glide replaces any load still pending
        // for this view, so a reused cell ends up with this position's image.
        Glide.with(context).load(images.get(position)).into(imageView);
        return imageView;
    }
}
