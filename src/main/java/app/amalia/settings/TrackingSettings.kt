/*
 * Holds one login-state provider per instance; equals, hashCode and toString all rest on that
 * provider, and toString prints trackingProperties as a fixed null.
 */
package app.amalia.settings

import app.activityresult.DefaultProviderFactory
import kotlin.jvm.functions.Function0

/**
 * Settings for platform tracking.
 */
public class TrackingSettings {
    /**
     * Generics are erased, so this cast checks only for Function0; the Boolean? result type is
     * never checked here.
     */
    @Suppress("UNCHECKED_CAST")
    public val isLoggedInProvider: Function0<Boolean?> = DefaultProviderFactory(25) as Function0<Boolean?>

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingSettings) return false

        if (isLoggedInProvider != other.isLoggedInProvider) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = 0
        result = 31 * result + isLoggedInProvider.hashCode()
        return result
    }

    public override fun toString(): String =
        "TrackingSettings(trackingProperties=null, isLoggedInProvider=$isLoggedInProvider)"
}
