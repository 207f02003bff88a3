/*
 * Lets the user type text, pick a font from the "fonts" asset folder or a .ttf/.otf file on the
 * device, and pick a colour. It then turns the text into a TextSticker fitted to its bounds and
 * adds it to the given StickerView. onCreate sets the layout, lists the fonts into the fonts list
 * shared with FontAdapter, and wires four click handlers. The font row tap and the file picker
 * both store the chosen face in typeface, which the add handler reads. The colour handler stores
 * textColor, which the add handler and each re-listed FontItem use.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import app.adapter.FontAdapter;
import app.model.FontItem;
import app.sticker.TextSticker;
import app.util.ContextHelper;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.talbelio.Gamers.LogoMaker.R;
import com.talbelio.Gamers.LogoMaker.sticker.StickerView;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextEditorDialog extends Dialog {

    public Context context;

    public ListView fontList;

    public List<FontItem> fonts;

    /**
     * Starting colour for new stickers and for each FontItem until the picker's OK changes it.
     */
    public int textColor = Color.YELLOW;

    public StickerView stickerView;

    public int selectedPosition;

    /**
     * Stays null until a font is picked; while null, the sticker keeps its paint's own typeface.
     */
    public Typeface typeface = null;

    public FontAdapter fontAdapter;

    /**
     * Same depth-first walk as the asset listers in the other dialogs, but each leaf becomes a
     * FontItem stamped with the current textColor. Calling it again after a colour change
     * therefore yields items in the new colour. An IOException ends the walk and returns the items
     * gathered so far.
     */
    public List<FontItem> listFonts(Context context, String folder) {
        ArrayList<FontItem> fontItems = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(folder);
            if (files.length > 0) {
                for (String f : files) {
                    String path = folder + "/" + f;
                    Log.d("FILES", path);
                    if (context.getAssets().list(path).length > 0) {
                        List<FontItem> temp = listFonts(context, path);
                        fontItems.addAll(temp);
                    } else {
                        FontItem fontItem = new FontItem();
                        fontItem.path = path;
                        fontItem.color = textColor;
                        fontItems.add(fontItem);
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fontItems;
    }

    public TextEditorDialog(Context context, StickerView stickerView) {
        super(context);
        this.context = context;
        this.stickerView = stickerView;
        new ContextHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_editor);

        // fonts must stay the list handed to the adapter, since the colour handler refills this
        // same instance rather than replacing it.
        fonts = listFonts(context, "fonts");

        fontList = findViewById(R.id.gridtulisan);

        fontAdapter = new FontAdapter(context, fonts);

        fontList.setAdapter(fontAdapter);

        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                EditText editor = findViewById(R.id.teks);
                // The face goes on the editor for preview and into typeface so the add handler
                // applies it to the sticker.
                editor.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position).path));
                typeface = Typeface.createFromAsset(context.getAssets(), fonts.get(position).path);
            }
        });

        findViewById(R.id.ganti_warna).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is cleared and refilled in a posted runnable, so the refill and
                // notifyDataSetChanged run together on a later loop turn. The same list instance
                // the adapter holds is refilled, so the adapter needs no new list.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, Color.RED, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    // onCancel does nothing, so textColor and the listed fonts stay as they were.
                    @Override
                    public void onOk(AmbilWarnaDialog colorPicker, int color) {
                        textColor = color;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                fonts.clear();
                                fonts.addAll(listFonts(context, "fonts"));
                                Log.d("TOTAL FONT", fonts.size() + "");
                                fontAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog colorPicker) {

                    }
                });
                colorPicker.show();
            }
        });


        findViewById(R.id.tambah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = findViewById(R.id.teks);
                String text = editText.getText().toString();
                TextSticker textSticker = new TextSticker(context);
                // Empty input becomes the word "empty", so the sticker never holds an empty string
                // and the fitting block below runs whenever the bounds and max size allow.
                text = editText.length() == 0 ? "empty" : text;
                textSticker.text = text;

                // This colour is replaced by textColor before the sticker is added. Only the
                // typeface, size and spacing matter for the fitting below.
                textSticker.textPaint.setColor(Color.WHITE);
                if (typeface != null) {
                    textSticker.textPaint.setTypeface(typeface);

                }
                // Bounds come from the sticker's textRect as created. If either side is zero or
                // the max size is not positive, the fitting is skipped and the sticker keeps its
                // own layout.
                int availableHeight = textSticker.textRect.height();
                int availableWidth = textSticker.textRect.width();
                String text1 = textSticker.text;
                // Fit the text into the sticker bounds, ellipsizing it at the minimum size
                if (!TextUtils.isEmpty(text1) && availableWidth > 0 && availableHeight > 0
                        && !(textSticker.maxTextSize <= 0)) {
                    float textLower = textSticker.minTextSize;
                    float textUpper = textSticker.maxTextSize;

                    int textHeight;
                    // Steps the size down by 2 until the wrapped height fits or the minimum is
                    // reached, with the max clamping the last step. With max 21 and min 10 the
                    // sizes are 21, 19, …, 11, then 10 rather than 9.
                    while ((textHeight = textSticker.getTextHeight(text1, availableWidth, textUpper)) > availableHeight && textUpper > textLower) {
                        // shrink by 2 pixels, not below the minimum size, and try again
                        textUpper = Math.max(textUpper - 2, textLower);
                    }

                    // The text is cut only when even the minimum size overflows; textHeight holds
                    // the height measured at the final size.
                    if (textUpper == textLower && textHeight > availableHeight) {
                        TextPaint textPaintTemp = new TextPaint(textSticker.textPaint);
                        textPaintTemp.setTextSize(textUpper);

                        StaticLayout staticLayoutTemp = new StaticLayout(text1, textPaintTemp, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMultiplier, textSticker.lineSpacingExtra, false);
                        if (staticLayoutTemp.getLineCount() > 0) {
                            // getLineForVertical gives the line at the bottom edge, which is cut
                            // off, so one less is the last line drawn whole. A result below zero
                            // means not even the first line fits, and the text is left uncut.
                            int lastLine = staticLayoutTemp.getLineForVertical(availableHeight) - 1;

                            if (lastLine >= 0) {
                                int start = staticLayoutTemp.getLineStart(lastLine);
                                int end = staticLayoutTemp.getLineEnd(lastLine);
                                float lineWidth = staticLayoutTemp.getLineWidth(lastLine);
                                float ellipseWidth = textPaintTemp.measureText("\u2026");

                                // Trim characters off until we have enough room to draw the ellipsis
                                while (availableWidth < lineWidth + ellipseWidth) {
                                    // Each pass drops one more character from the end of that line
                                    // and remeasures it from its start, until the line plus the
                                    // ellipsis fits the width.
                                    lineWidth = textPaintTemp.measureText(text1.subSequence(start, --end + 1).toString());
                                }
                                textSticker.text = text1.subSequence(0, end) + "\u2026";
                            }
                        }
                    }
                    // The size found above is applied and the layout rebuilt with the possibly
                    // shortened text, so the sticker draws what was measured.
                    textSticker.textPaint.setTextSize(textUpper);
                    textSticker.staticLayout = new StaticLayout(textSticker.text, textSticker.textPaint, textSticker.textRect.width(), textSticker.alignment, textSticker.lineSpacingMultiplier, textSticker.lineSpacingExtra, true);
                }

                textSticker.textPaint.setColor(textColor);
                stickerView.addSticker(textSticker);
                dismiss();
            }
        });

        findViewById(R.id.fromsd).setOnClickListener(new FromSdClickListener(this));
    }

    /**
     * Opens a single-file picker under /mnt limited to .ttf and .otf. The chosen face goes onto
     * the outer dialog's editor and typeface, just as a font row tap does.
     */
    public class FromSdClickListener implements View.OnClickListener {

        private final TextEditorDialog dialog;

        public FromSdClickListener(TextEditorDialog textEditorDialog) {
            this.dialog = textEditorDialog;
        }

        @Override
        public void onClick(View v) {
            DialogProperties dialogConfig = new DialogProperties();

            dialogConfig.selection_mode = DialogConfigs.SINGLE_MODE;
            dialogConfig.selection_type = DialogConfigs.FILE_SELECT;
            dialogConfig.root = new File("/mnt");
            dialogConfig.error_dir = new File("/mnt");
            dialogConfig.offset = new File("/mnt");
            dialogConfig.extensions = new String[]{".ttf", ".otf"};

            FilePickerDialog fileDialog = new FilePickerDialog(dialog.context, dialogConfig);
            fileDialog.setTitle("Select a File");
            fileDialog.setDialogSelectionListener(new FilePickCallback(FromSdClickListener.this));
            fileDialog.show();
        }

        public class FilePickCallback implements DialogSelectionListener {

            private final FromSdClickListener clickListener;

            public FilePickCallback(FromSdClickListener fromSdClickListener) {
                this.clickListener = fromSdClickListener;
            }

            @Override
            public void onSelectedFilePaths(String[] files) {
                // The picker is in single mode, so only the first path is read.
                Typeface chosen = Typeface.createFromFile(files[0]);
                EditText editor = dialog.findViewById(R.id.teks);
                editor.setTypeface(chosen);
                dialog.typeface = chosen;
            }

        }
    }
}
