package be.garnolin.privacy.privacygatesdk

/** The consent values the SDK has stored, as the host reads them. */
public interface ConsentProvider {
    public val consentId: String

    public fun getCustomPermissionsString(): String

    public fun getDpgAdvertisingConsentString(): String

    public fun getDpgConsentString(): String

    public fun getTcString(): String

    public fun getTrackingConsents(): Map<String, Boolean>

    public fun hasCustomPermission(permission: String): Boolean

    public fun isCustomPurposeAllowed(purpose: String): Boolean
}
