/*
 * Immutable result holding a uri, found items, missing questions and a header, and compared and
 * hashed by all four values.
 */
package app.result;

import java.util.ArrayList;

import ui.text.FormattedStringResource;

public final class AskUserInput extends ResultBase {
    public final String uri;
    public final ArrayList foundItems;
    public final ArrayList missingQuestions;
    public final FormattedStringResource header;

    public AskUserInput(String uri, ArrayList foundItems, ArrayList missingQuestions, FormattedStringResource header) {
        this.uri = uri;
        this.foundItems = foundItems;
        this.missingQuestions = missingQuestions;
        this.header = header;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be an AskUserInput
        // whose fields all match, and because equals is called on this side's fields, a null field
        // here throws.
        if (this != obj) {
            if (!(obj instanceof AskUserInput)) {
                return false;
            }
            AskUserInput other = (AskUserInput)obj;
            if (!this.uri.equals(other.uri) || !this.foundItems.equals(other.foundItems) || !this.missingQuestions.equals(other.missingQuestions) || !this.header.equals(other.header)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = this.uri.hashCode();
        // Folds the four hashes with 31 as ((uri*31 + found)*31 + missing)*31 + header, wrapping
        // on overflow; field hashes 1, 2, 3 and 4 give 31810.
        int n2 = (this.foundItems.hashCode() + n * 31) * 31;
        n2 = (this.missingQuestions.hashCode() + n2) * 31;
        return n2 + this.header.hashCode();
    }

    @Override
    public final String toString() {
        return "AskUserInput(uri=" + this.uri + ", foundItems=" + this.foundItems + ", missingQuestions=" + this.missingQuestions + ", header=" + this.header + ")";
    }
}
