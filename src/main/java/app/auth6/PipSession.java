/*
 * Serializable pairing of SessionInfo with a set of tokens. The constructor copies the given list
 * into a mutable set, so duplicate tokens collapse. addToken changes that set in place, getTokens
 * hands back a copy, and toString prints the account name, session id and tokens joined by a pipe.
 */
package app.auth6;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public final class PipSession implements Serializable {
    public final SessionInfo sessionInfo;
    public final Set<String> tokens;

    public PipSession(SessionInfo sessionInfo, List<String> tokens) {
        this.sessionInfo = sessionInfo;
        this.tokens = kotlin.collections.CollectionsKt.toMutableSet(tokens);
    }

    public final void addToken(String token) {
        this.tokens.add(token);
    }

    public final Set<String> getTokens() {
        return kotlin.collections.CollectionsKt.toSet(this.tokens);
    }

    public final SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    @Override
    public final String toString() {
        String joinedTokens = String.join("|", this.tokens);
        return this.sessionInfo.accountName + " PIPSESSION (" + this.sessionInfo.sessionId + ") [" + joinedTokens + "]";
    }
}
