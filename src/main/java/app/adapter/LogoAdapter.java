/*
 * Fills a grid with asset images. Each cell is a new ImageView whose drawable is decoded from the
 * asset named by that position's path, and the stream is closed by try-with-resources before the
 * cell is returned.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A grid cell per asset path, showing that image, in the list's order. */
public class LogoAdapter extends ArrayAdapter<String> {

    public LogoAdapter(Context context, List<String> paths) {
        // Passes resource id 0 because getView never asks the superclass to inflate a layout.
        super(context, 0, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call builds a new view and decodes its asset
        // again.
        ImageView image = new ImageView(getContext());
        try (InputStream in = getContext().getAssets().open(getItem(position))) {
            image.setImageDrawable(Drawable.createFromStream(in, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
