/*
 * Robolectric tests for the text editor dialog opened by the main activity's add-text button. They
 * cover listing asset fonts and choosing one by tap or from a font file, recolouring through the
 * colour picker, and adding the typed text as a sticker, which closes the dialog. They also cover
 * fitting long text by shrinking its size in 2-pixel steps and then cutting it with an ellipsis.
 * Every test starts with a fresh activity and the dialog open.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.model.FontItem;
import app.sticker.TextSticker;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.talbelio.Gamers.LogoMaker.MainActivity;
import com.talbelio.Gamers.LogoMaker.MainActivityTest;
import com.talbelio.Gamers.LogoMaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TextEditorDialogTest {
    MainActivity activity;
    TextEditorDialog dialog;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tambahText).performClick();
        // The dialog is read back as the latest shown dialog, so nothing else may open between the
        // click and this line.
        dialog = (TextEditorDialog) ShadowDialog.getLatestDialog();
    }

    EditText field() {
        return dialog.findViewById(R.id.teks);
    }

    /**
     * Types the text, presses the add button and returns the last sticker on the canvas, which is
     * the one just added.
     */
    TextSticker add(String text) {
        field().setText(text);
        dialog.findViewById(R.id.tambah).performClick();
        return (TextSticker) activity.canvas.stickers.get(activity.canvas.stickers.size() - 1);
    }

    /**
     * Builds the row again through the adapter, so it reflects the font items as they are now.
     */
    TextView row(int position) {
        return (TextView) dialog.fontAdapter.getView(position, null, dialog.fontList);
    }

    @Test
    public void listsEveryAssetFontAndTapSetsIt() throws Exception {
        assertTrue(dialog.isShowing());
        // The list must hold one row per file in the "fonts" asset folder.
        assertEquals(activity.getAssets().list("fonts").length, dialog.fontList.getAdapter().getCount());
        // Rows start in yellow, the default text colour that new stickers also get.
        assertEquals(Color.YELLOW, row(1).getCurrentTextColor());

        // Tapping font 1 must load a typeface that is the very object used by that row and by the
        // edit field, compared by identity.
        dialog.fontList.performItemClick(null, 1, 1);
        assertNotNull(dialog.typeface);
        assertSame(dialog.typeface, row(1).getTypeface());
        assertSame(dialog.typeface, field().getTypeface());
        // The text is fitted in the chosen font.
        TextSticker sticker = add("Gamer Logo Maker Studio Logo");
        assertSame(dialog.typeface, sticker.textPaint.getTypeface());
        // The text has to fit: its measured height at the sticker's final size is at most the box
        // height.
        assertTrue(sticker.getTextHeight(sticker.text, sticker.textRect.width(), sticker.textPaint.getTextSize()) <= sticker.textRect.height());
    }

    @Test
    public void colourPickerRecoloursListAndNextSticker() {
        dialog.findViewById(R.id.ganti_warna).performClick();
        // The picker is confirmed without a change, and its default colour is expected to be red.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued tasks one at a time, at most 50, and stops once the colour arrives, so the
        // refill of the font list may still be pending.
        for (int i = 0; i < 50 && dialog.textColor != Color.RED; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A tap before the list is refilled still finds its font.
        dialog.fontList.performItemClick(null, 0, 0);
        // idle then runs whatever is left, so the refilled items and rows can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, dialog.textColor);
        // There are two fonts, and each item, its row and the next sticker's paint must all turn
        // red.
        assertEquals(2, dialog.fonts.size());
        for (FontItem font : dialog.fonts) {
            assertEquals(Color.RED, font.color);
        }
        assertEquals(Color.RED, row(0).getCurrentTextColor());
        assertEquals(Color.RED, add("GG").textPaint.getColor());
    }

    @Test
    public void addPutsTypedTextOnCanvasAndCloses() {
        TextSticker sticker = add("Gamer");
        assertEquals("Gamer", sticker.text);
        // Short text keeps the largest size and the default yellow colour. The dialog closes, and
        // the layer list gains one row.
        assertEquals(sticker.maxTextSize, sticker.textPaint.getTextSize(), 0);
        assertEquals(Color.YELLOW, sticker.textPaint.getColor());
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.layerList.getAdapter().getCount());

        // open() builds a new activity and dialog, and adding with an empty field then gives a
        // sticker whose text is "empty".
        open();
        assertEquals("empty", add("").text);
    }

    @Test
    public void longTextShrinksInTwoPixelStepsThenEllipsizes() {
        // This text is too tall for the box at the largest size.
        TextSticker sticker = add("Gamer Logo Maker Studio Logo");
        float size = sticker.textPaint.getTextSize();
        int width = sticker.textRect.width();
        int height = sticker.textRect.height();
        assertTrue(size < sticker.maxTextSize && size > sticker.minTextSize);
        // The final size is the maximum minus a whole number of 2-pixel steps. For example, a 42
        // px maximum could end at 38 but never at 39.
        assertEquals(0, (sticker.maxTextSize - size) % 2, 0);
        // The size is the largest step that fits: the text fits at it and no longer fits one step
        // up.
        assertTrue(sticker.getTextHeight(sticker.text, width, size) <= height);
        assertTrue(sticker.getTextHeight(sticker.text, width, size + 2) > height);

        open();
        // Forty copies of "Gamer" joined with spaces make 40 * 5 + 39 = 239 characters, too much
        // to fit even at the smallest size.
        String text = String.join(" ", Collections.nCopies(40, "Gamer"));
        sticker = add(text);
        // At the minimum size the text ends with the ellipsis character, what comes before it is a
        // prefix of the typed text, and the layout still fits the box height.
        assertEquals(sticker.minTextSize, sticker.textPaint.getTextSize(), 0);
        assertTrue(sticker.text.endsWith("\u2026"));
        // The ellipsis is removed before the prefix check, so the cut may fall inside a word.
        assertTrue(text.startsWith(sticker.text.substring(0, sticker.text.length() - 1)));
        assertTrue(sticker.staticLayout.getHeight() <= height);
    }

    @Test
    public void fontFileChosenInPickerBecomesTypeface() throws Exception {
        // Read permission is granted first, so the from-storage button opens the file picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.fromsd).performClick();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        File font = File.createTempFile("font", ".ttf");
        // A bundled asset font is copied to a temporary .ttf so the picker returns a real font
        // file.
        try (InputStream in = activity.getAssets().open("fonts/DejaVuSerif-Bold.ttf")) {
            Files.copy(in, font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        picker.markFiles(Collections.singletonList(font.getPath()));
        // Confirming the marked file must set the typeface on the dialog, the field and the next
        // sticker, compared by identity.
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        assertNotNull(dialog.typeface);
        assertSame(dialog.typeface, field().getTypeface());
        assertSame(dialog.typeface, add("GG").textPaint.getTypeface());
    }
}
