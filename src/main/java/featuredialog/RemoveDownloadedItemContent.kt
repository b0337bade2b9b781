package featuredialog

import ui.text.FormattedStringResource

/**
 * The popup shown when a download is refused because the offline limit is reached (the alert's
 * title); its button leads to the downloaded comics or editions ([isEdition]) to remove some.
 */
data class RemoveDownloadedItemContent(
    val title: FormattedStringResource,
    val isEdition: Boolean,
)
