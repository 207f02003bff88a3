/*
 * Builds its grid once in the constructor from the "textures" asset folder plus a trailing "From
 * Internal" entry, reusing the logo dialog's layout. A tap on an asset entry hands its
 * android_asset URI to Glide for the given ImageView and dismisses. A tap on the trailing entry
 * opens a file picker at external storage limited to .jpg, .jpeg and .png, and the picker's
 * callback loads the chosen file the same way. The dialog dismisses right after showing the
 * picker, so the picker's callback, not this dialog, finishes the load.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import app.adapter.TextureAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.talbelio.Gamers.LogoMaker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that shows the "textures" asset folder in a grid and loads the tapped entry into the
 * given ImageView. The last entry, "From Internal", loads a picture file chosen on the device.
 */
public class TextureDialog extends Dialog {

    public Context context;

    public GridView grid;

    public List<String> textures;
    public TextureAdapter adapter;
    public ImageView imageView;
    

    public TextureDialog(Context context, ImageView imageView) {
        super(context);
        this.context = context;
        this.imageView = imageView;
        try {
            setupView();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same walk as LogoPickerDialog.listAssets: a non-empty listing means a folder and is
     * descended, anything else is added as "folder/name", and an IOException returns the partial
     * list.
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
        textures = listAssets(context, "textures");
        if (textures.isEmpty()) {
            Toast.makeText(context, "No textures available", Toast.LENGTH_SHORT).show();
        }

        // Appended after listing, so it is always the last position. With no texture assets it is
        // the only entry, and the grid still offers the device picker.
        textures.add("From Internal");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logos, null);
        grid = view.findViewById(R.id.gridLogos);

        adapter = new TextureAdapter(context, textures);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked before the asset branch, and it returns early so the asset load below is
                // never tried on the label.
                if (position == textures.size() - 1) {
                    DialogProperties dialogConfig = new DialogProperties();
                    dialogConfig.root = Environment.getExternalStorageDirectory();
                    dialogConfig.error_dir = dialogConfig.root;
                    dialogConfig.offset = dialogConfig.root;
                    dialogConfig.extensions = new String[]{".jpg", ".jpeg", ".png"};
                    FilePickerDialog fileDialog = new FilePickerDialog(context, dialogConfig);
                    fileDialog.setTitle("Select a File");
                    fileDialog.setDialogSelectionListener(new DialogSelectionListener() {
                        @Override
                        public void onSelectedFilePaths(String[] files) {
                            // Only the first selected path is loaded. The callback captures
                            // context and imageView, which is how it still reaches the view after
                            // this dialog is gone.
                            Glide.with(context)
                                    .load(Uri.fromFile(new File(files[0])))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false)
                                    .into(imageView);
                        }
                    });
                    fileDialog.show();
                    dismiss();
                    return;
                }
                // Asset paths are relative to the asset root, so the android_asset prefix turns
                // "textures/x.png" into a URI Glide can open.
                Glide.with(context)
                        .load(Uri.parse("file:///android_asset/" + textures.get(position)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(imageView);
                dismiss();
            }
        });

        adapter.notifyDataSetChanged();

        setContentView(view);
    }
}
