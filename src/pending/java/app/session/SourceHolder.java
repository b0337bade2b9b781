/*
 * Holds one SourceProvider, set at construction and never replaced.
 */
package app.session;

import sorting2.SourceProvider;

public final class SourceHolder {
    public final SourceProvider source;

    public SourceHolder(final SourceProvider callback) {
        this.source = callback;
    }
}
