package ui.shuffle

import app.ui.PushConsentMapper

data class ShuffleItem(
    val id: String,
    val drawable: String,
    val endImage: String?,
    val title: String?,
    val resource: String?,
) : PushConsentMapper() {

    /**
     * appName mirrors title, and deviceId mirrors resource, including null.
     */
    override val appName: String?
        get() = title

    override val deviceId: String?
        get() = resource
}
