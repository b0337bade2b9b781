package login;

import kotlin.jvm.functions.Function1;

public final class LoginSettings {
    
    public final boolean useDarkModeTheme;
    
    public final Function1 success;
    
    public final Function1 error;

    public LoginSettings(boolean z, Function1 ConstraintsListener, Function1 SwitchedFunctionAdapter) {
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
        int i = Boolean.hashCode(this.useDarkModeTheme) * 31;
        return (this.success.hashCode() + i) * 31 + this.error.hashCode();
    }

    @Override
    public String toString() {
        return "LoginSettings(useDarkModeTheme=" + this.useDarkModeTheme + ", success=" + this.success + ", error=" + this.error + ")";
    }
}
