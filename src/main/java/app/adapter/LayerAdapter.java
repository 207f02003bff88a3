/*
 * Turns the canvas stickers into layer rows on the platform's single-text layout, one row per list
 * entry in list order. The constructor also keeps the sticker view passed in, in a public field.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.talbelio.Gamers.LogoMaker.sticker.StickerView;

import java.util.List;

/** One row per layer: a text sticker by its text, any other as "Image". */
public class LayerAdapter extends ArrayAdapter<Sticker> {
    public StickerView stickerView;

    public LayerAdapter(Context context, List<Sticker> layers, StickerView stickerView) {
        super(context, android.R.layout.simple_list_item_1, layers);
        this.stickerView = stickerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        Sticker sticker = getItem(position);
        // The label is chosen only by the instanceof test, so a DrawableSticker, or any other
        // subclass that is not a TextSticker, always reads "Image" whatever it shows.
        row.setText(sticker instanceof TextSticker ? ((TextSticker) sticker).text : "Image");
        return row;
    }
}
