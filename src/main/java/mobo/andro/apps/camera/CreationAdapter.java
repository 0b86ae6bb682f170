/*
 * Binds saved media paths to rows, loading each path into the row's image with Glide and marking
 * paths that contain ".mp4" with a play badge. Taps on a row's delete or preview icon go to the
 * one listener set through setOnItemClickListner, with the row position and a flag saying which
 * icon was tapped. The list is held by reference, so getItemCount follows whatever the caller's
 * list holds.
 */
package mobo.andro.apps.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CustomViewHolder> {

    Context context;
    ArrayList<String> select_image=new ArrayList<>();
    /**
     * Set through setOnItemClickListner; the delete icon calls it with (position, true) and the
     * preview icon with (position, false).
     */
    onItemClickListner onItemClickListner;
    public CreationAdapter(Context context, ArrayList<String> select_image)
    {
        // The caller's list object replaces the one made on the field line, so later changes to it
        // show here after a notify call.
        this.select_image=select_image;
        this.context=context;
    }

    @Override
    public CreationAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_item, parent, false);
        return new CreationAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreationAdapter.CustomViewHolder holder, final int position) {

        Glide.with(context).load(select_image.get(position)).into(holder.creation_image);

        if(!select_image.get(position).contains(".mp4"))
        {
            // Resource id 0 clears the badge, needed because a recycled row may still hold the
            // play icon from an earlier video.
            holder.video.setImageResource(0);
        }
        else {
            holder.video.setImageResource(R.drawable.play);
        }


        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onClick(position,true);
            }
        });
        holder.priview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onClick(position,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return select_image.size();
    }

    /**
     * Returns the lowercased extension with its dot: the query is cut off first, then anything
     * after a "%" or "/" that follows the last dot. Example: "dir/clip.MP4?v=2" becomes
     * "dir/clip.MP4", then ".MP4", returned as ".mp4"; a string with no dot gives null.
     */
    public static String getExtension(String url) {
        url = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf("."));
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public ImageView creation_image,video,priview,delete_button;

        public CustomViewHolder(View view) {
            super(view);
            creation_image = (ImageView) view.findViewById(R.id.cration_image);
            video = (ImageView) view.findViewById(R.id.video);
            priview = (ImageView) view.findViewById(R.id.priview);
            delete_button = (ImageView) view.findViewById(R.id.delete_button);
        }
    }

    public interface onItemClickListner{
        void onClick(int pos, boolean deleted);
    }

    public void setOnItemClickListner(onItemClickListner onItemClickListner){
        this.onItemClickListner=onItemClickListner;
    }

}
