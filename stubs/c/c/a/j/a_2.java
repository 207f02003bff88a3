/* File picker dialog as the app calls it, handing on to filepicker's FilePickerDialog. Filepicker 1.1.1
 * has no hidden-files setting, so the settings' field g has no effect. */
package c.c.a.j;

import android.content.Context;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

public class a_2 extends FilePickerDialog {
    public c.c.a.g.a_2 h;

    public a_2(Context context, c.c.a.h.a_2 config) {
        super(context, properties(config));
        setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                h.a(files);
            }
        });
    }

    private static DialogProperties properties(c.c.a.h.a_2 config) {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = config.a;
        properties.selection_type = config.b;
        properties.root = config.c;
        properties.error_dir = config.d;
        properties.offset = config.e;
        properties.extensions = config.f;
        return properties;
    }
}
