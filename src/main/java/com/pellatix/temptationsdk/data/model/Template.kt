package com.pellatix.temptationsdk.data.model

import android.os.Parcelable

/**
 * A template the API resolved for a zone: an [HtmlTemplate] or a [NativeTemplate].
 */
sealed class Template : Parcelable {
    abstract val id: String
    abstract val position: Position
    abstract val scrollable: Boolean
}
