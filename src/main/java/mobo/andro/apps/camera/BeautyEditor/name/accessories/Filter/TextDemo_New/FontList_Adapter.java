/*
 * List adapter that shows one row per Typeface, each row rendering the same sample text in that
 * face. List widgets call getCount, then getView for each visible position, passing back rows they
 * reuse.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mobo.andro.apps.camera.R;

public class FontList_Adapter extends BaseAdapter {
    Context context;
    TextView txtFont;
    private final String text;
    private LayoutInflater inflater;
    ArrayList<Typeface> fonts;



    /**
     * The fonts list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    public FontList_Adapter(Context context, ArrayList<Typeface> fonts, String text) {
        this.context = context;
        this.fonts = fonts;
        this.text = text;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View mSectionView = view;

        // Inflate only when no recycled row is given, because a reused row keeps its views and is
        // just refilled below.
        if (mSectionView == null) {
            mSectionView = inflater.inflate(R.layout.item_font, null);
        }

        txtFont = (TextView) mSectionView.findViewById(R.id.menu_item_title);
        txtFont.setText(text);
        txtFont.setTypeface(fonts.get(position));
        System.gc();

        return mSectionView;
    }

}
