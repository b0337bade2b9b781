/*
 * Singleton HomepageContent with nothing in it: empty title and subtitle, a null footer and the
 * shared empty list.
 */
package app.homepage;

import java.util.List;

import kotlin.collections.EmptyList;

public final class EmptyHomepage extends HomepageContent {

    public static final EmptyHomepage INSTANCE = new EmptyHomepage();

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final List getItems() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final String getFooter() {
        // The footer is null, unlike the empty-string title and subtitle, so callers must
        // null-check it.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any EmptyHomepage equals any other, so equality holds even if a second instance exists.
        // The hash is a fixed constant to match.
        if (!(obj instanceof EmptyHomepage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1738246401;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
