/*
 * Immutable value holding a dark-theme flag and two one-argument callbacks, with equality, hashing
 * and toString covering all three fields.
 */
package login;

import kotlin.jvm.functions.Function1;

public final class LoginSettings {
    
    public final boolean useDarkModeTheme;
    
    public final Function1 success;
    
    public final Function1 error;

    public LoginSettings(boolean useDarkModeTheme, Function1 success, Function1 error) {
        this.useDarkModeTheme = useDarkModeTheme;
        this.success = success;
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        // An identical reference returns true at once. Otherwise the flag must match, and both
        // callbacks must be equal under whatever equals their classes define.
        if (this != obj) {
            if (obj instanceof LoginSettings) {
                LoginSettings other = (LoginSettings) obj;
                if (this.useDarkModeTheme == other.useDarkModeTheme && this.success.equals(other.success) && this.error.equals(other.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (flagHash*31 + success)*31 + error. For true, Boolean.hashCode
        // gives 1231, so the result is (38161 + success.hashCode())*31 + error.hashCode().
        int i = Boolean.hashCode(this.useDarkModeTheme) * 31;
        return (this.success.hashCode() + i) * 31 + this.error.hashCode();
    }

    @Override
    public String toString() {
        return "LoginSettings(useDarkModeTheme=" + this.useDarkModeTheme + ", success=" + this.success + ", error=" + this.error + ")";
    }
}
