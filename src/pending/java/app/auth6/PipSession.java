package app.auth6;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public final class PipSession implements Serializable {
    public final SessionInfo sessionInfo;
    public final Set<String> tokens;

    public PipSession(SessionInfo sessionInfo, List<String> tokens) {
        this.sessionInfo = sessionInfo;
        this.tokens = mo.r_2.s1(tokens);
    }

    /**
     * Writes into the set built in the constructor, so that set must accept additions.
     */
    public final void addToken(String token) {
        this.tokens.add(token);
    }

    public final Set<String> getTokens() {
        return mo.r_2.t1(this.tokens);
    }

    public final SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    @Override
    public final String toString() {
        // Tokens are joined with "|" in the set's iteration order.
        String joinedTokens = mo.r_2.K0(this.tokens, "|", null, null, null, 62);
        // Example output: "main PIPSESSION (42) [a|b]".
        return this.sessionInfo.label + " PIPSESSION (" + this.sessionInfo.sessionId + ") [" + joinedTokens + "]";
    }
}
