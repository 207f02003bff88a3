/*
 * Shows every file under the "logos" asset folder in a grid. When one is tapped, it decodes that
 * file into a drawable sticker and adds it to the given StickerView. The constructor builds the
 * whole view at once through setupView, so the grid is filled before the dialog is shown.
 * listAssets walks the asset tree depth-first and returns leaf paths, which serve both as the
 * adapter's items and as the names opened on tap.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.adapter.LogoAdapter;
import app.sticker.DrawableSticker;
import app.util.ContextHelper;

import com.talbelio.Gamers.LogoMaker.R;
import com.talbelio.Gamers.LogoMaker.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LogoPickerDialog extends Dialog {

    public Context context;

    public GridView grid;

    public List<String> logos;
    public LogoAdapter adapter;
    public StickerView stickerView;
    

    public LogoPickerDialog(Context context, StickerView stickerView) {
        super(context);
        new ContextHelper(context);
        this.context = context;
        this.stickerView = stickerView;
        try {
            setupView();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive: an entry whose own listing is non-empty is treated as a folder and descended
     * into; otherwise its "folder/name" path is added. For example, "logos" holding "a.png" and
     * "set/b.png" yields ["logos/a.png", "logos/set/b.png"]. An IOException stops the walk and
     * returns what was gathered so far.
     */
    public static List<String> listAssets(Context context, String folder) {
        ArrayList<String> temp = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(folder);
            if (files.length > 0) {
                for (String f : files) {
                    String path = folder + "/" + f;
                    if (context.getAssets().list(path).length > 0) {
                        List<String> list = listAssets(context, path);
                        temp.addAll(list);
                    } else {
                        temp.add(path);
                    }
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public final void setupView() throws IOException {
        logos = listAssets(context, "logos");
        if (logos.size() > 0) {
            for (int i = 0; i < logos.size(); i++) {
                Log.d("FILE", logos.get(i));
            }
        } else {
            // The grid is still built and shown, just with no items.
            Toast.makeText(context, "No Logos available", Toast.LENGTH_SHORT).show();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logos, null);
        grid = view.findViewById(R.id.gridLogos);

        adapter = new LogoAdapter(context, logos);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same logos list the adapter was given, so the opened
                // path matches the tapped cell; try-with-resources closes the stream after
                // decoding.
                try (InputStream in = context.getAssets().open(logos.get(position))) {
                    Drawable d = Drawable.createFromStream(in, null);
                    DrawableSticker drawableSticker = new DrawableSticker(d);
                    stickerView.addSticker(drawableSticker);
                    dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.notifyDataSetChanged();

        setContentView(view);
    }
}
