/*
 * Builds three app shortcuts (favourites, downloads, QR code) that open deep links, and reconciles
 * pinned shortcuts with the login state. updateShortcuts calls createShortcuts only to learn the
 * current IDs. It then disables stale pinned shortcuts, or all of them when logged out, and
 * removes every dynamic shortcut, but publishes none itself.
 */
package shortcuts

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.intents.createViewIntent
import nl.garnolin.donaldduck.data.R

class ShortcutsHelper(
    val context: Context,
    @DrawableRes val favouritesIcon: Int,
    @DrawableRes val downloadsIcon: Int,
    @DrawableRes val qrcodeIcon: Int,
) {
    fun updateShortcuts(isLoggedIn: Boolean) {
        // This text is what the launcher shows when the user taps a pinned shortcut that this
        // method disables.
        val shortcutText = if (isLoggedIn) {
            R.string.shortcuts_remove_shortcut
        } else {
            R.string.shortcuts_please_login_into_the_app
        }
        // Disables pinned shortcuts with the chosen message, then drops the dynamic ones.
        val oldShortcuttedIds = ShortcutManagerCompat.getShortcuts(
            context,
            ShortcutManagerCompat.FLAG_MATCH_PINNED
        )
        // When logged out every pinned shortcut is disabled; when logged in only those whose ID
        // is no longer in use.
        val currentIds = createShortcuts().map { it.id }
        // For example, with pinned IDs "favourites" and "favouritesV2" and a logged-in user, only
        // "favourites" is disabled. Logged out, both are disabled.
        val oldIds = oldShortcuttedIds.map { it.id }.filter { !isLoggedIn || it !in currentIds }
        ShortcutManagerCompat.disableShortcuts(context, oldIds, context.getText(shortcutText))
        // Runs in both login states, so no dynamic shortcut survives this call.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    fun createShortcuts(): List<ShortcutInfoCompat> {
        // The ID is compared against pinned IDs in updateShortcuts, so changing it makes shortcuts
        // pinned under the old ID count as stale and be disabled even when logged in.
        val favouritesShortcut = ShortcutInfoCompat.Builder(context, "favouritesV2").apply {
            setShortLabel(context.getString(R.string.shortcuts_favourites_title))
            setLongLabel(context.getString(R.string.shortcuts_favourites_description))
            setIcon(IconCompat.createWithResource(context, favouritesIcon))
            setIntent(
                createViewIntent(
                    context = context,
                    url = "$BASE_URL$ALL_FAVOURITES_URL"
                )
            )
        }.build()

        val downloadsShortcut = ShortcutInfoCompat.Builder(context, "downloadsV2").apply {
            setShortLabel(context.getString(R.string.shortcuts_downloads_title))
            setLongLabel(context.getString(R.string.shortcuts_downloads_description))
            setIcon(IconCompat.createWithResource(context, downloadsIcon))
            setIntent(
                createViewIntent(
                    context = context,
                    url = "$BASE_URL$ALL_DOWNLOADED_URL"
                )
            )
        }.build()

        val qrCodeShortcut = ShortcutInfoCompat.Builder(context, "qr_codeV2").apply {
            setShortLabel(context.getString(R.string.shortcuts_qr_code_title))
            setLongLabel(context.getString(R.string.shortcuts_qr_code_description))
            setIcon(IconCompat.createWithResource(context, qrcodeIcon))
            setIntent(
                createViewIntent(
                    context = context,
                    url = "$BASE_URL$USER_QR_CODE_URL"
                )
            )
        }.build()

        return listOf(
            favouritesShortcut,
            downloadsShortcut,
            qrCodeShortcut
        )
    }

    private companion object {
        private const val BASE_URL = "donaldduck://"
        private const val USER_QR_CODE_URL = "myprofile/qrcode"
        private const val ALL_FAVOURITES_URL = "mycollection/favourites/all"
        private const val ALL_DOWNLOADED_URL = "mycollection/downloaded/all"
    }
}
