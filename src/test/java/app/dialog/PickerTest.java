/*
 * Robolectric tests for the logo and texture pickers opened from the main activity. They check
 * that each grid has one cell per asset, with one extra file entry for textures. A tap adds a logo
 * sticker or shows a texture and closes the dialog, the file entry loads a picture picked on the
 * device, and missing or unreadable assets raise toasts. Each dialog is read back as the latest
 * shown dialog, so that read must follow right after the click that opens it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.sticker.DrawableSticker;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.talbelio.Gamers.LogoMaker.MainActivity;
import com.talbelio.Gamers.LogoMaker.MainActivityTest;
import com.talbelio.Gamers.LogoMaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    MainActivity activity;

    @Before
    public void open() {
        // setup runs create, start and resume, so the views and canvas exist before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void logoGridAddsTappedLogoAsSticker() throws Exception {
        activity.findViewById(R.id.logos).performClick();
        LogoPickerDialog dialog = (LogoPickerDialog) ShadowDialog.getLatestDialog();
        // The grid must hold exactly one cell per file in the "logos" asset folder.
        assertEquals(activity.getAssets().list("logos").length, dialog.grid.getAdapter().getCount());
        // Position 1 must decode to a drawable, which shows the cell really opens its asset.
        assertNotNull(((ImageView) dialog.adapter.getView(1, null, dialog.grid)).getDrawable());

        // performItemClick with position 1 and id 1 fires the grid's item listener without any
        // real child view.
        dialog.grid.performItemClick(null, 1, 1);
        Bitmap logo = ((BitmapDrawable) ((DrawableSticker) activity.canvas.stickers.get(0)).drawable).getBitmap();
        // The logo at position 1 is expected to be a solid colour, read at pixel (48,48), so its
        // bitmap must be at least 49 pixels wide and high.
        assertEquals(Color.rgb(30, 80, 220), logo.getPixel(48, 48));
        assertFalse(dialog.isShowing());
        // Adding the sticker must also add exactly one row to the layer list.
        assertEquals(1, activity.layerList.getAdapter().getCount());
    }

    @Test
    public void textureGridLoadsTappedTexture() throws Exception {
        activity.findViewById(R.id.t_texture).performClick();
        TextureDialog dialog = (TextureDialog) ShadowDialog.getLatestDialog();
        // The count is one more than the texture assets, for the file entry appended last.
        assertEquals(activity.getAssets().list("textures").length + 1, dialog.grid.getAdapter().getCount());
        // With two texture assets the file entry is at position 2 and renders as a TextView with
        // its own name.
        assertEquals("From Internal", ((TextView) dialog.adapter.getView(2, null, dialog.grid)).getText().toString());

        dialog.grid.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        ImageView texture = activity.findViewById(R.id.texture);
        // The texture reaches the view later, so shownColour waits for it before reading the
        // colour.
        assertEquals(Color.rgb(130, 60, 180), shownColour(texture));

        // "From Internal" loads a picture file chosen on the device.
        File picture = File.createTempFile("texture", ".png");
        // A 40 by 40 green PNG is written to a temporary file so the file picker has a picture to
        // return.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            MainActivityTest.solid(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read permission is granted before the file entry is tapped, and the file picker is then
        // expected as the newest dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.t_texture).performClick();
        dialog = (TextureDialog) ShadowDialog.getLatestDialog();
        dialog.grid.performItemClick(null, 2, 2);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        // markFiles selects the temporary file, and the select button confirms it. After that the
        // texture view must show green.
        picker.markFiles(Collections.singletonList(picture.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        assertEquals(Color.GREEN, shownColour(texture));
    }

    /**
     * Polls up to 100 times, 50 ms apart, and runs queued main-looper tasks until the view has a
     * drawable, because loading is asynchronous. After about 5 seconds it reads the view anyway.
     * It then renders the view into a bitmap of its laid-out size and returns the centre pixel.
     */
    static int shownColour(ImageView texture) throws InterruptedException {
        for (int i = 0; i < 100 && texture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A zero width or height here would make createBitmap throw, so the texture view must
        // already be laid out.
        Bitmap shown = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ARGB_8888);
        texture.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void pickersTellWhenAssetsAreMissingOrUnreadable() {
        // The wrapper returns the system asset manager, which has no "logos" or "textures"
        // folders, so both dialogs find no assets.
        ContextWrapper noAssets = new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        // Just building the dialog is enough to raise the toast, without showing it.
        new LogoPickerDialog(noAssets, activity.canvas);
        assertEquals("No Logos available", ShadowToast.getTextOfLatestToast());
        new TextureDialog(noAssets, (ImageView) activity.findViewById(R.id.texture));
        assertEquals("No textures available", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.logos).performClick();
        LogoPickerDialog dialog = (LogoPickerDialog) ShadowDialog.getLatestDialog();
        // Swapping the first path for a missing asset makes the tap fail. The result is the
        // "Failed!" toast, an open dialog and an empty canvas. For this to work, the dialog's
        // logos list must be mutable.
        dialog.logos.set(0, "logos/missing.png");
        dialog.grid.performItemClick(null, 0, 0);
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(activity.canvas.stickers.isEmpty());
    }
}
