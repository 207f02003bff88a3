/*
 * Reuses the asset-image grid for every position but the last one, which becomes a plain text
 * label showing its own entry string instead of a decoded image.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The logo grid for textures; its last entry, "From Internal", is not an asset and shows its name. */
public class TextureAdapter extends LogoAdapter {

    public TextureAdapter(Context context, List<String> paths) {
        super(context, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of 3, positions 0 and 1 are decoded as images and position 2 becomes the
        // label, whatever string sits there.
        if (position < getCount() - 1) {
            return super.getView(position, convertView, parent);
        }
        TextView label = new TextView(getContext());
        label.setText(getItem(position));
        return label;
    }
}
