/*
 * Immutable value holding four connectivity flags, compared and hashed over all four, so two
 * instances with the same flags are interchangeable in equality checks and as map keys.
 */
package app.constraints;

public final class NetworkState {

    public final boolean isConnected;

    public final boolean isValidated;

    public final boolean isMetered;

    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isMetered() {
        return this.isMetered;
    }

    public final boolean isNotRoaming() {
        return this.isNotRoaming;
    }

    public final boolean isValidated() {
        return this.isValidated;
    }

    /**
     * Any object that is not a NetworkState, null included, is unequal; otherwise fields are
     * compared in declaration order and the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) obj;
        if (this.isConnected != other.isConnected) {
            return false;
        }
        if (this.isValidated != other.isValidated) {
            return false;
        }
        if (this.isMetered != other.isMetered) {
            return false;
        }
        return this.isNotRoaming == other.isNotRoaming;
    }

    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, as Boolean.hashCode does, folded with multiplier
        // 31; with all four true: 1231*31+1231=39392, then *31+1231=1222383, then
        // *31+1231=37895104.
        return ((((((this.isConnected ? 1231 : 1237) * 31) + (this.isValidated ? 1231 : 1237)) * 31) + (this.isMetered ? 1231 : 1237)) * 31) + (this.isNotRoaming ? 1231 : 1237);
    }

    /**
     * Produces text such as NetworkState(isConnected=true, isValidated=false, isMetered=true,
     * isNotRoaming=true).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(')');
        return sb.toString();
    }

}
