/*
 * Runs the logo editor screen, where the user builds a logo on a StickerView canvas from gallery
 * images, text, logo pictures and textures, picks a background color, and saves or shares the
 * result. onCreate wires every button, sizes the editing box to a square and starts the storage
 * permission flow. Stickers reported by the canvas through onStickerAdded are appended to layers,
 * the same list the LayerAdapter shows, so the layer panel follows the canvas. Saving renders the
 * saveBox view's drawing cache to a JPEG under the external Pictures folder and asks the media
 * scanner to index it. Pressing back never leaves at once: it shows a rating prompt, and either
 * answer finishes the activity.
 */
package com.talbelio.Gamers.LogoMaker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.LayerAdapter;
import app.dialog.LogoPickerDialog;
import app.dialog.TextEditorDialog;
import app.dialog.TextureDialog;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.util.ContextHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talbelio.Gamers.LogoMaker.sticker.StickerView;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public StickerView canvas;
    public AdView adView;
    public ContextHelper saveHelper;
    public ListView layerList;
    public RelativeLayout box;
    public LayerAdapter layerAdapter;
    /**
     * Shared with layerAdapter and appended to by the canvas listener; it must exist before the
     * first sticker is added.
     */
    public List<Sticker> layers;

    /**
     * Holds the most recently picked gallery image, replaced on each pick.
     */
    public Bitmap bitmap;
    /**
     * Set to the picked image's file path from the MediaStore DATA column, and stays null until a
     * pick resolves a path.
     */
    public String picturePath = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1982 that carry an Intent are handled; resultCode is not
        // checked.
        if (requestCode == pickRequestCode() && data != null) {
            Uri uri = data.getData();

            try {
                // Decodes the full image behind the returned content Uri, and a failure here jumps
                // to the catch before any sticker is added.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                Log.e("Activity", "Pick from Gallery::>>> ");

                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                // The picked image becomes a drawable sticker placed on the canvas.
                DrawableSticker sticker = new DrawableSticker(drawable);
                canvas.addSticker(sticker);

                String[] filePath = { MediaStore.Images.Media.DATA };
                // The sticker is already added, so an empty cursor or null path, which throws
                // here, only leaves picturePath unset.
                Cursor cursor = managedQuery(uri, filePath, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                picturePath = cursor.getString(columnIndex);

                File file = new File(picturePath.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed(){
        // super.onBackPressed is never called, so the activity only closes through the dialog's
        // buttons; dismissing the dialog another way keeps the screen open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rating");
        builder.setMessage("Please rate this app to support this Developer");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The market scheme is tried first; when no app can open it, the catch below opens
                // the same listing as a web page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent( Intent.ACTION_VIEW,uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        canvas = findViewById(R.id.canvasLogo);
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        saveHelper = new ContextHelper(this);
        // The listener refers to layers, which is only assigned a few lines below; this works
        // because stickers are added only by later user actions.
        canvas.onStickerChangedListener = new StickerView.OnStickerChangedListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                layers.add(sticker);
                layerAdapter.notifyDataSetChanged();
            }
        };
        layers = new ArrayList<Sticker>();
        box = findViewById(R.id.box);

        layerList = findViewById(R.id.listlayer);
        // The adapter receives the same layers list and the canvas, so notifyDataSetChanged in the
        // listener is enough to refresh the panel.
        layerAdapter = new LayerAdapter(this, layers, canvas);
        layerList.setAdapter(layerAdapter);
        layerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Width and height both come from the screen width in pixels, so on a 1080-pixel-wide
        // screen the box becomes 1080 by 1080.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().widthPixels
        );
        box.setLayoutParams(params);

        // A builder with nothing enabled replaces the process VM policy with one that runs no
        // checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both requests use code 5221, so the answer to this one leads to initStorage. The second,
        // made while this one is pending, comes back empty at once.
        int MY_PERMISSION_CODE = 5221;
        ActivityCompat.requestPermissions(this, new String[]{	Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSION_CODE);

        findViewById(R.id.ambilGambar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker returns through onActivityResult with the same code 1982 that
                // pickRequestCode gives.
                final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickRequestCode());
            }
        });

        findViewById(R.id.tambahText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TextEditorDialog(MainActivity.this, canvas).show();
            }
        });

        findViewById(R.id.logos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LogoPickerDialog(MainActivity.this, canvas).show();
            }
        });

        findViewById(R.id.gantiBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from color 0. onOk paints the chosen color onto box, and onCancel does
                // nothing.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(MainActivity.this, 0, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {}

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Looks up the same view that the box field holds and paints the chosen
                        // color behind the canvas.
                        RelativeLayout container = findViewById(R.id.box);
                        container.setBackgroundColor(color);
                    }
                });

                colorPicker.show();
            }
        });

        findViewById(R.id.t_texture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is handed the texture view, which it changes itself.
                new TextureDialog(MainActivity.this, findViewById(R.id.texture)).show();
            }
        });

        findViewById(R.id.hideLayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hideLayer and showLayer only toggle the visibility of the layer panel; the
                // layers list and canvas are left as they are.
                View v = findViewById(R.id.boxlayer);
                v.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.showLayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View v = findViewById(R.id.boxlayer);
                v.setVisibility(View.VISIBLE);
            }
        });
        // When permission is already held, no callback will come, so initStorage runs here
        // directly instead of in onRequestPermissionsResult.
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) { ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, MY_PERMISSION_CODE);
        } else {
            ContextHelper.initStorage();
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache below is built from the saveBox view as it currently stands,
                // so everything inside that view ends up in the file.
                canvas.invalidate();
                RelativeLayout saveBox = findViewById(R.id.saveBox);
                saveBox.setDrawingCacheEnabled(true);
                saveBox.buildDrawingCache();
                Bitmap drawingCache = saveBox.getDrawingCache();
                // The millisecond clock names the file, so a value of 123456789 gives
                // Logo-123456789.jpg.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                Activity activity = MainActivity.this;

                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

                boolean permissionGranted;
                // On API 23 and later a missing permission is requested with code 1, which
                // onRequestPermissionsResult ignores, so nothing is saved and the user must tap
                // save again after granting.
                if (Build.VERSION.SDK_INT >= 23
                        && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.v("Storage Permission","Permission is revoked");
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    permissionGranted = false;
                } else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("Storage Permission","Permission is granted");
                    permissionGranted = true;
                }

                if (permissionGranted) {
                    // The folder sits under the external storage root, and mkdirs also creates any
                    // missing parent folders.
                    File file = new File(extStorageDirectory, "/Pictures/GamerLogoMakerStudio");
                    if (!file.exists()){
                        file.mkdirs();
                    }
                    String namaFile = "Logo-"+timeStamp + ".jpg";
                    File logoFile = new File(file, namaFile);
                    // A file with the same name is removed first so createNewFile starts from an
                    // empty file.
                    if (logoFile.exists()){
                        logoFile.delete();
                    }
                    try {
                        logoFile.createNewFile();
                        FileOutputStream fos = new FileOutputStream(logoFile);
                        // Writes the rendered view as JPEG at quality 90.
                        drawingCache.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                        // onLogoSaved and the toast run only after the stream is flushed and
                        // closed without an exception.
                        saveHelper.onLogoSaved();
                        Toast.makeText(MainActivity.this, "/sdcard/Pictures/GamerLogoMakerStudio/Logo-"+timeStamp+".jpg saved!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scan sits outside the try, so it is requested even when writing the file
                    // failed.
                    MediaScannerConnection.scanFile(activity,
                            new String[] { logoFile.toString() }, new String[]
                                    { logoFile.getName() },null);
                }
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Shares plain text only: a fixed subject and a message with the store link
                    // built from the package name written out in full.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gamer Logo Maker Studio");
                    String shareMessage= "\nHey i'm using Gamer Logo Maker Studio \n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.talbelio.Gamers.LogoMaker" +"\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch(Exception e) {
                }
            }
        });

        // Shows the installed versionName in the versi label; if the package lookup fails, the
        // label keeps its layout text.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            TextView tv = findViewById(R.id.versi);
            tv.setText("version "+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The one request code used both to start the gallery pick and to match its result, so the two
     * calls stay in step.
     */
    public static int pickRequestCode() {
        return 1982;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 5221 is acted on. An empty grantResults is a cancelled request and shows
        // nothing.
        if (requestCode == 5221) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                ContextHelper.initStorage();
            } else if (grantResults.length > 0) {
                Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
            }
        }
    }
}
