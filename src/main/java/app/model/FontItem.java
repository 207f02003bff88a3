/*
 * Font asset path paired with the colour to preview it in.
 */
package app.model;

public class FontItem {
    public String path;
    
    public int color;
    
}
