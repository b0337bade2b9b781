/*
 * Pairs a numeric weight with a text label and tests, ignoring case, whether a given name matches
 * that label.
 */
package app.text.font;

public final class LabelWeight {
    public final String label;
    public final float weight;

    public LabelWeight(float weight, String label) {
        this.label = label;
        this.weight = weight;
    }

    public final boolean matchesLabel(String weightName) {
        boolean equal = this.label.equalsIgnoreCase(weightName);
        // A trailing carriage return on the label is ignored when comparing.
        if (equal || (this.label.endsWith("\r") && this.label.substring(0, this.label.length() - 1).equalsIgnoreCase(weightName))) {
            return true;
        }
        return false;
    }
}
