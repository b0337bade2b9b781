/*
 * Pairs a string with an int index; the keys for text and index are the base-36 strings "0" and
 * "1".
 */
package text;

public final class TextSpan {
    
    public final String text;
    
    public final int index;
    public static final String textKey = Integer.toString(0, 36);
    public static final String indexKey = Integer.toString(1, 36);

    public TextSpan(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
