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

import c.b.a.h;
import c.b.a.m.n.k;
import app.adapter.TextureAdapter;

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
     * Same recursive asset listing as the logo dialog. Paths are relative to the asset root, for
     * example "textures/wood.jpg".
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
        int len = textures.size();
        if (len > 0) {
            for (int i = 0; i < textures.size(); i++) {
            }
        } else {
            Toast.makeText(context, "No textures available", Toast.LENGTH_SHORT).show();
        }

        // Added after the empty check, so the grid always has at least one item and this entry is
        // always last.
        textures.add("From Internal");
        // Reuses the logos layout, which is why the grid id is gridLogos.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logos, null);
        grid = view.findViewById(R.id.gridLogos);

        adapter = new TextureAdapter(context, textures);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == textures.size() - 1) {
                    c.c.a.h.a_2 dialogConfig = new c.c.a.h.a_2();
                    dialogConfig.c = Environment.getExternalStorageDirectory();
                    dialogConfig.d = dialogConfig.c;
                    dialogConfig.e = dialogConfig.c;
                    dialogConfig.f = new String[]{".jpg", ".jpeg", ".png"};
                    c.c.a.j.a_2 fileDialog = new c.c.a.j.a_2(context, dialogConfig);
                    fileDialog.setTitle("Select a File");
                    fileDialog.h = new c.c.a.g.a_2() {
                        @Override
                        public void a(String[] files) {
                            ((h) ((h) c.b.a.b_2.d(context)
                                    .k(Uri.fromFile(new File(files[0])))
                                    .e(k.a))
                                    .n(false))
                                    .u(imageView);
                        }
                    };
                    fileDialog.show();
                    dismiss();
                    return;
                }
                ((h) ((h) c.b.a.b_2.d(context)
                        .k(Uri.parse("file:///android_asset/" + textures.get(position)))
                        .e(k.a))
                        .n(false))
                        .u(imageView);
                dismiss();
            }
        });

        adapter.notifyDataSetChanged();

        setContentView(view);
    }
}
