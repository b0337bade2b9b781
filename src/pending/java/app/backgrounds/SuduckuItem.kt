package app.backgrounds

import app.ui.PushConsentMapper

data class SuduckuItem(
    val id: String,
    val images: ArrayList<*>,
    val background: String?,
    val endImage: String?,
    val title: String?,
    val resource: String?
) : PushConsentMapper() {
    /**
     * Both overrides just expose resource and title, so either may be null.
     */
    override val deviceId: String?
        get() = resource
    
    override val appName: String?
        get() = title
}
