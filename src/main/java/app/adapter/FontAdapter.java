/*
 * Builds one list row per font item. Each row reuses the platform's single-text layout, shows the
 * file name cut from the item's asset path, and draws that name in the typeface loaded from the
 * same path and in the item's colour.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.FontItem;

import java.util.List;

/** One row per font: its name drawn in that asset font and in the item's colour. */
public class FontAdapter extends ArrayAdapter<FontItem> {

    public FontAdapter(Context context, List<FontItem> fonts) {
        super(context, android.R.layout.simple_list_item_1, fonts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        FontItem font = getItem(position);
        // For "fonts/DejaVuSerif-Bold.ttf" the last '/' is at index 5, so the row reads
        // "DejaVuSerif-Bold.ttf". A path with no '/' gives -1 + 1 = 0 and keeps the whole path.
        row.setText(font.path.substring(font.path.lastIndexOf('/') + 1));
        // A typeface is created from the asset on every getView call, including for recycled rows.
        row.setTypeface(Typeface.createFromAsset(getContext().getAssets(), font.path));
        row.setTextColor(font.color);
        return row;
    }
}
