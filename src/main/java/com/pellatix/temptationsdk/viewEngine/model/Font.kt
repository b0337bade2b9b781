/*
 * Describes a font and resolves it to an Android Typeface. typeface first tries a bundled font
 * resource chosen by app version, on API 26 and above only. It falls back to a system family plus
 * style built from androidFont and androidFontStyle. overrideNonNullParams layers one Font over
 * another, field by field.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import com.pellatix.temptationsdk.data.model.Version
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Font(
    var androidFont: String?,
    var androidFontStyle: String?,
    var iosFont: String?,
    var customAndroidFontVersions: Map<String, String>?,
) {
    private fun customTypeface(resources: Resources, appVersion: Version, appPackage: String): Typeface? {
        return customAndroidFontVersions?.let {
            // Keeps only keys strictly below appVersion and sorts them ascending, so the last one
            // is the newest eligible key. For example, with keys 1.0, 2.0 and 3.0 and app version
            // 2.0, only 1.0 qualifies, because an equal version is excluded.
            val eligibleVersions = it.keys.fold(mutableListOf<String>()) { acc, version ->
                if (appVersion > Version.fromString(version)) {
                    acc.add(version)
                    return@fold acc
                }
                return@fold acc
            }.sortedWith { a, b -> Version.fromString(a).compareTo(Version.fromString(b)) }

            // No key below the app version means no custom font, and the caller falls back to the
            // system font.
            if (eligibleVersions.isEmpty()) return null
            // The map value is a resource name, looked up as type "font" in appPackage. An unknown
            // name yields id 0, which makes getFont throw NotFoundException, and that is caught
            // below as null.
            val id =
                resources.getIdentifier(it[eligibleVersions.last()], "font", appPackage)
            try {
                resources.getFont(id)
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
    }

    private fun systemTypeface(): Typeface {
        // The style name must match a FontStyle constant exactly, or valueOf throws
        // IllegalArgumentException. A null style gives 0, which equals Typeface.NORMAL.
        val style = androidFontStyle?.let { FontStyle.valueOf(it).style } ?: 0
        return Typeface.create(androidFont, style)
    }

    /**
     * Fields of the argument win wherever they are non-null; this font supplies the rest. This
     * lets a partial font override a base font.
     */
    fun overrideNonNullParams(font: Font): Font {
        return Font(
            font.androidFont ?: this.androidFont,
            font.androidFontStyle ?: this.androidFontStyle,
            font.iosFont ?: this.iosFont,
            font.customAndroidFontVersions ?: customAndroidFontVersions
        )
    }

    fun typeface(resources: Resources, appVersion: Version, appPackage: String): Typeface? {
        // Resources.getFont exists only from API 26 (O), so older devices always get the system
        // typeface.
        val customTypeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            customTypeface(resources, appVersion, appPackage)
        } else null

        return customTypeface ?: systemTypeface()
    }
}
