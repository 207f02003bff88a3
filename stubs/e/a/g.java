/* Colour picker as the app calls it, handing on to ambilwarna's AmbilWarnaDialog. */
package e.a;

import android.app.AlertDialog;
import android.content.Context;

import yuku.ambilwarna.AmbilWarnaDialog;

public class g {
    public final AlertDialog a;

    public g(Context context, int color, final a_2 listener) {
        a = new AmbilWarnaDialog(context, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                listener.b(g.this);
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                listener.a(g.this, color);
            }
        }).getDialog();
    }

    public interface a_2 {
        void a(g dialog, int color);

        void b(g dialog);
    }
}
