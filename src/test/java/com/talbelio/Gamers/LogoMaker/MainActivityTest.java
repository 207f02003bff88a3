/*
 * Robolectric tests for the main screen. They cover the square canvas box and the permission
 * request on open, picking a gallery picture into a sticker, the background colour picker, showing
 * and hiding the layer panel, saving the canvas as a JPEG, sharing, the rating prompt on back, and
 * the storage permission result. The static helpers clickButton and solid are also used by the
 * dialog tests. Each test starts from a fresh activity with the intents started during setup
 * cleared.
 */
package com.talbelio.Gamers.LogoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.DrawableSticker;
import app.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ShadowActivity shadow;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        // Clearing here means getNextStartedActivity only returns intents that the test itself
        // causes.
        shadow.clearNextStartedActivities();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Accepts both platform and AndroidX alert dialogs, since the background picker uses one kind
     * and the back prompt the other. After the click it drains the main looper so that posted work
     * is done before any asserts.
     */
    public static void clickButton(android.app.Dialog dialog, int which) {
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bitmap solid(int color) {
        // An opaque 40 by 40 bitmap of one colour, used for stickers and for picture files.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Serves the picked picture's DATA column (Robolectric's MediaStore gives the image itself). */
    public static class PictureProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the DATA column. A uri ending in "1" gives a file path, and any
            // other id gives null, which exercises the fallback for a missing path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getLastPathSegment().equals("1") ? "/sdcard/DCIM/picked.png" : null});
            return cursor;
        }

        /**
         * Writes are not supported: insert gives null, and delete and update change nothing.
         */
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void opensWithSquareBoxAdVersionAndPermissionRequest() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.box.getLayoutParams();
        int width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        // The box must be as wide and as tall as the screen, both in its layout params and after
        // layout.
        assertEquals(width, params.width);
        assertEquals(width, params.height);
        assertEquals(width, activity.box.getHeight());
        // The ad view must already have received a request when the screen opens.
        assertNotNull(activity.adView.request);
        assertEquals("version 1.0", ((TextView) activity.findViewById(R.id.versi)).getText().toString());
        // The first permission asked for on open is write access to storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void pickedPictureBecomesStickerAndLayer() {
        Robolectric.setupContentProvider(PictureProvider.class, "pictures");
        click(R.id.ambilGambar);
        // The picture button must start a pick activity for a result.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled result must add nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.canvas.stickers.isEmpty());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        // The sticker must wrap the activity's bitmap itself, and the path must come from the DATA
        // column. The layer list gains one row.
        DrawableSticker sticker = (DrawableSticker) activity.canvas.stickers.get(0);
        assertSame(activity.bitmap, ((BitmapDrawable) sticker.drawable).getBitmap());
        assertEquals("/sdcard/DCIM/picked.png", activity.picturePath);
        assertEquals(1, activity.layerList.getAdapter().getCount());

        // A provider without a file path still gives the picture.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/2")));
        // The null path still adds a second sticker.
        assertEquals(2, activity.canvas.stickers.size());
    }

    @Test
    public void backgroundPickerPaintsBox() {
        click(R.id.gantiBackground);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming without choosing a colour paints the box black, the picker's starting colour.
        clickButton(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLACK, ((ColorDrawable) activity.box.getBackground()).getColor());
    }

    @Test
    public void layersHideShowAndListEachSticker() {
        click(R.id.hideLayer);
        // Hide sets the layer panel to GONE and show sets it back to VISIBLE.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.boxlayer).getVisibility());
        click(R.id.showLayer);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.boxlayer).getVisibility());

        // Stickers added straight to the canvas still reach the layer list through its listener,
        // and they are labelled "Image" and "GG" in the order they were added.
        activity.canvas.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), solid(Color.RED))));
        TextSticker text = new TextSticker(activity);
        text.text = "GG";
        activity.canvas.addSticker(text);
        assertEquals(2, activity.layerList.getAdapter().getCount());
        assertEquals("Image", ((TextView) activity.layerAdapter.getView(0, null, activity.layerList)).getText().toString());
        assertEquals("GG", ((TextView) activity.layerAdapter.getView(1, null, activity.layerList)).getText().toString());
    }

    static File saved() {
        // Returns the first file in the save folder, or null when the folder is missing or empty,
        // since listFiles gives null for a missing folder.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/GamerLogoMakerStudio").listFiles();
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void saveWritesJpegOfCanvasWithPermission() {
        click(R.id.save);
        // Without permission, save writes no file, asks for permission with request code 1 and
        // shows no toast.
        assertNull(saved());
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A blue box with a red 40 by 40 sticker, centred at scale 1, gives known colours at the
        // corner and at the centre.
        activity.box.setBackgroundColor(Color.BLUE);
        activity.canvas.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), solid(Color.RED))));
        click(R.id.save);
        File file = saved();
        // The file name is "Logo-", then digits, then ".jpg".
        assertTrue(file.getName().matches("Logo-\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        // The image has the box's width, so the whole box is captured.
        assertEquals(activity.box.getWidth(), image.getWidth());
        // Pixel (3,3) lies outside the centred sticker and shows the background, while the centre
        // shows the sticker.
        assertClose(Color.BLUE, image.getPixel(3, 3));
        assertClose(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // The toast names the full saved path followed by " saved!".
        assertEquals("/sdcard/Pictures/GamerLogoMakerStudio/" + file.getName() + " saved!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * JPEG compression shifts colours, so each RGB channel only has to be within 23, and alpha is
     * ignored. A failure message shows the actual colour in hex.
     */
    static void assertClose(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    @Test
    public void shareOffersStoreLinkAsText() {
        click(R.id.share);
        // Share must open a chooser that wraps a plain-text send intent containing the app's store
        // page address.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.talbelio.Gamers.LogoMaker"));
    }

    /**
     * Pressing back is expected to show an AndroidX alert dialog, read back as the latest dialog.
     */
    androidx.appcompat.app.AlertDialog backDialog() {
        activity.onBackPressed();
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksForRatingThenFinishes() {
        // Declining finishes the activity without starting anything.
        clickButton(backDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadow.getNextStartedActivity());

        open();
        // Accepting opens the store's details uri for the package and finishes.
        clickButton(backDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.talbelio.Gamers.LogoMaker", shadow.getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Without a store app the web page opens instead.
        open();
        // checkActivities(true) makes a start fail when no activity matches, so the store uri
        // fails and only the registered browser can take the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.talbelio.Gamers.LogoMaker"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        clickButton(backDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultPreparesStorageOrWarns() {
        // The second request in onCreate already came back empty, as cancelled, while the first one is pending.
        assertNull(ShadowToast.getLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/GamerLogoMakerStudio");
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A grant for request code 5221 creates the save folder and shows no toast.
        activity.onRequestPermissionsResult(5221, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());
        assertNull(ShadowToast.getLatestToast());

        // A denial shows a long toast that starts with the storage warning.
        activity.onRequestPermissionsResult(5221, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write to your storage."));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        ShadowToast.reset();
        // Empty arrays, as a cancelled request delivers, do nothing: there is no toast and the
        // activity keeps running.
        activity.onRequestPermissionsResult(5221, new String[0], new int[0]);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }
}
