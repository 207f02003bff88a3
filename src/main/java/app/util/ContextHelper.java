/*
 * Holds a context and gives two storage steps: a static call that creates the save folder under
 * external storage, and a hook that only writes a debug log line after a logo is saved.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ContextHelper {
    public Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    /** Prepares the folder that saving writes to. */
    public static void initStorage() {
        // mkdirs also creates any missing parent folders, and its false result, when the folder
        // exists already or cannot be made, is ignored.
        new File(Environment.getExternalStorageDirectory(), "Pictures/GamerLogoMakerStudio").mkdirs();
    }

    public void onLogoSaved() {
        Log.d("ContextHelper", "Logo saved");
    }
}
