/* File picker selection listener as the app calls it (filepicker's DialogSelectionListener). */
package c.c.a.g;

public interface a_2 {
    void a(String[] files);
}
