package login;

import ui.callback.dispatch.SwitchedFunctionAdapter;
import app.pages.ConstraintsListener;

import app.tokens.TokenRefresher;

public final class LoginSettings {
    
    public final boolean useDarkModeTheme;
    
    public final ConstraintsListener success;
    
    public final SwitchedFunctionAdapter error;

    public LoginSettings(boolean z, ConstraintsListener ConstraintsListener, SwitchedFunctionAdapter SwitchedFunctionAdapter) {
        this.useDarkModeTheme = z;
        this.success = ConstraintsListener;
        this.error = SwitchedFunctionAdapter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginSettings) {
                LoginSettings LoginContentKt = (LoginSettings) obj;
                // success and error must not be null. Both equals and hashCode call methods on
                // them and would throw NullPointerException.
                if (this.useDarkModeTheme == LoginContentKt.useDarkModeTheme && this.success.equals(LoginContentKt.success) && this.error.equals(LoginContentKt.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals compares, with multiplier 31, so equal settings
        // hash alike.
        int i = TokenRefresher.hashOf(this.useDarkModeTheme) * 31;
        return (this.success.hashCode() + i) * 31 + this.error.hashCode();
    }

    @Override
    public String toString() {
        return "LoginSettings(useDarkModeTheme=" + this.useDarkModeTheme + ", success=" + this.success + ", error=" + this.error + ")";
    }
}
