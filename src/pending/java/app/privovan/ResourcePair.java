package app.privovan;

import app.modifiers.ComposeModifierChain;
import app.network.PendingQueueHolder;

/**
 * Pairs two references that are both assigned once in the constructor and never replaced.
 */
public final class ResourcePair {
    public final ComposeModifierChain source;
    public final PendingQueueHolder result;

    public ResourcePair(ComposeModifierChain source, PendingQueueHolder result) {
        this.source = source;
        this.result = result;
    }
}
