/*
 * Holds one string; textKey is "0", the base-36 form of zero.
 */
package text;

public final class Annotation2 {
    
    public final String text;
    public static final String textKey = Integer.toString(0, 36);

    public Annotation2(String text) {
        this.text = text;
    }
}
