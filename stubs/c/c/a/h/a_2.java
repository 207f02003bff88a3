/* File picker settings as the app calls them, handed on to filepicker's DialogProperties by c.c.a.j.a_2. */
package c.c.a.h;

import java.io.File;

public class a_2 {
    public int a;
    public int b;
    public File c;
    public File d;
    public File e;
    public String[] f;
    public boolean g;
}
