/*
 * Binds the promoted-app list to RecyclerView rows. Each row shows the app's icon, loaded by Glide
 * from its URL, its name, and a button image chosen by the install flag; tapping the button opens
 * the store details page for the package. The list is held by reference, so changes the caller
 * makes to it appear on the next bind. A static helper extracts the file name from a URL.
 */
package mobo.andro.apps.camera.Ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import mobo.andro.apps.camera.R;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.CustomViewHolder> {
    ArrayList<Ads> arrayList = new ArrayList<>();
    Context context;

    /**
     * Holds the row views, looked up once for each inflated item_ads layout.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView text_color;
        ImageView app_icon, click_button;
        public TextView app_name;

        public CustomViewHolder(View view) {
            super(view);
            app_icon = (ImageView) view.findViewById(R.id.app_icon);
            app_name = (TextView) view.findViewById(R.id.app_name);
            click_button = (ImageView) view.findViewById(R.id.click_button);
        }
    }

    public AdsAdapter(ArrayList<Ads> horizontalGridItemsList, Context context) {
        this.arrayList = horizontalGridItemsList;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        Glide.with(context).load(arrayList.get(position).getApp_icon()).into(holder.app_icon);
        holder.app_name.setText(arrayList.get(position).getApp_name());
        // The image is set in both branches because a recycled holder would otherwise keep the
        // previous row's button image.
        if (arrayList.get(position).isInstall()) {
            holder.click_button.setImageResource(R.drawable.install);
        } else {
            holder.click_button.setImageResource(R.drawable.install1);
        }
        holder.click_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a market-scheme URI with the entry's package as the id, using the
                // position captured at bind time.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + arrayList.get(position).getApp_pakage()));
                context.startActivity(browse);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the last path segment without its query or fragment. It returns an empty string for
     * null, for malformed URLs, and for URLs that end in their host. Example: for a URL ending in
     * /dir/pic.png?v=2#top, the start is just after the last slash and the end is the '?', giving
     * pic.png.
     */
    public static String getFileNameFromURL(final String url) {
        if (url == null) {
            return "";
        }
        try {
            final URL resource = new URL(url);
            final String host = resource.getHost();
            if (host.length() > 0 && url.endsWith(host)) {
                // handle ...example.com
                return "";
            }
        } catch (final MalformedURLException e) {
            return "";
        }

        final int startIndex = url.lastIndexOf('/') + 1;
        final int length = url.length();

        // find end index for ?
        int lastQMPos = url.lastIndexOf('?');
        // A missing '?' or '#' falls back to the full length, so min picks whichever marker
        // exists.
        if (lastQMPos == -1) {
            lastQMPos = length;
        }

        // find end index for #
        int lastHashPos = url.lastIndexOf('#');
        if (lastHashPos == -1) {
            lastHashPos = length;
        }

        // calculate the end index
        final int endIndex = Math.min(lastQMPos, lastHashPos);
        return url.substring(startIndex, endIndex);
    }
}
