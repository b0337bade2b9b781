/*
 * Names two template formats, each paired with a lowercase apiValue string.
 */
package com.pellatix.temptationsdk.data.model

enum class PreferredTemplateType(val apiValue: String) {
    NATIVE("native"), HTML("html")
}
