package image

/**
 * A picture the screens show: its kind, the image's URL and what it shows (its content
 * description). The profile edit screen's avatar is built as
 * Style(12, avatarUrl, "Edit <avatar name>").
 */
data class Style(val kind: Int, val imageUrl: String?, val contentDescription: String?)
