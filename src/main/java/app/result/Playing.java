/*
 * Value holding a uri, found items, missing questions and a header, all four of which take part in
 * equality, hashing and the printed form.
 */
package app.result;

import java.util.ArrayList;

import ui.text.FormattedStringResource;

public final class Playing extends ResultBase {
    public final String uri;
    public final ArrayList foundItems;
    public final ArrayList missingQuestions;
    public final FormattedStringResource header;

    public Playing(String uri, ArrayList foundItems, ArrayList missingQuestions, FormattedStringResource header) {
        this.uri = uri;
        this.foundItems = foundItems;
        this.missingQuestions = missingQuestions;
        this.header = header;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when it is the same object, or another Playing whose four fields all match. Each
        // field must be non-null, since equals is called on this side's values.
        if (this != obj) {
            if (!(obj instanceof Playing)) {
                return false;
            }
            Playing playing = (Playing)obj;
            if (!this.uri.equals(playing.uri) || !this.foundItems.equals(playing.foundItems) || !this.missingQuestions.equals(playing.missingQuestions) || !this.header.equals(playing.header)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = this.uri.hashCode();
        // Each step multiplies the running hash by 31 before adding the next field, in the order
        // uri, found, missing, header, so field order affects the result.
        int n2 = (this.foundItems.hashCode() + n * 31) * 31;
        n2 = (this.missingQuestions.hashCode() + n2) * 31;
        return n2 + this.header.hashCode();
    }

    @Override
    public final String toString() {
        return "Playing(uri=" + this.uri + ", foundItems=" + this.foundItems + ", missingQuestions=" + this.missingQuestions + ", header=" + this.header + ")";
    }
}
