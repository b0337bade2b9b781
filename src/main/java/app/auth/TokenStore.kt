/*
 * Keeps three token strings in a private SharedPreferences file and returns them as PipOidcTokens
 * only when all three are present. The private constructor takes the preferences directly, and the
 * public constructors pick the file either from a client id or from a selector value. For any
 * selector other than 2, construction also checks a marker file in the no-backup directory and
 * wipes the preferences when it first creates that marker while data is already stored. Reads,
 * writes and clears all work on the same preferences object.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import auth2.PipOidcTokens
import java.io.File
import java.io.IOException

class TokenStore private constructor(
    val prefs: SharedPreferences
) {

    /**
     * The file name is built from the client id, so clientId "abc" opens "abc-tokens-private" and
     * each client id gets its own file.
     */
    constructor(context: Context, clientId: String) : this(
        prefs = context.getSharedPreferences("$clientId-tokens-private", Context.MODE_PRIVATE)
    )

    /**
     * Only the value 2 selects the first file; any other value, such as 0 or 1, selects the second
     * file and also runs the restore check below.
     */
    constructor(context: Context, storeSelector: Int) : this(
        prefs = if (storeSelector == 2) {
            context.getSharedPreferences("garnoLinAccount", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        }
    ) {
        if (storeSelector != 2) {
            // The marker file is not backed up, so creating it while prefs already hold data means a restore
            val noBackupDir = context.getNoBackupFilesDir()
            val markerFile = File(noBackupDir, "com.google.android.gms.appid-no-backup")
            // If the marker already exists, this check has already run in this install, so nothing
            // is cleared.
            if (!markerFile.exists()) {
                try {
                    // createNewFile returns false when the file appeared in the meantime, and then
                    // the clearing step is skipped.
                    if (markerFile.createNewFile()) {
                        // This locks the same monitor as clearAll, which is @Synchronized on this
                        // instance.
                        val isEmpty = synchronized(this) {
                            prefs.all.isEmpty()
                        }
                        if (!isEmpty) {
                            android.util.Log.i("FirebaseMessaging", "App restored, clearing state")
                            clearAll()
                        }
                    }
                } catch (e: IOException) {
                    // A failure to create the marker is logged only when debug logging is on, and
                    // construction goes on with the preferences left as they are.
                    if (android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)) {
                        val msg = e.message
                        android.util.Log.d("FirebaseMessaging", "Error creating file in no backup dir: $msg")
                    }
                }
            }
        }
    }

    // -----------------------------------------------------------------
    // Clear stored tokes
    // -----------------------------------------------------------------
    fun clearTokens() {
        android.util.Log.i("PIPOIDC_MODULE", "Clearing all tokens from deprecated encrypted shared preferences. and private shared preferences.")
        // These are the same three keys that getTokens reads and saveTokens writes; commit returns
        // only after the write has finished.
        val editor = prefs.edit()
        editor.remove("access_token").apply()
        editor.remove("refresh_token").apply()
        editor.remove("userinfoToken").apply()
        editor.commit()
    }

    @Synchronized
    fun clearAll() {
        // This removes every key in the file, not just the three token keys, so any other value
        // kept in it is lost too.
        prefs.edit().clear().commit()
    }

    // -----------------------------------------------------------------
    // READ
    // -----------------------------------------------------------------
    fun getTokens(): PipOidcTokens? {
        val access = prefs.getString("access_token", null)
        val refresh = prefs.getString("refresh_token", null)
        val userinfo = prefs.getString("userinfoToken", null)

        // All three values must be present; if refresh_token is missing, the result is null even
        // when access_token is stored.
        return if (access != null && refresh != null && userinfo != null) {
            PipOidcTokens(
                accessToken = access,
                refreshToken = refresh,
                userinfoToken = userinfo
            )
        } else {
            null
        }
    }

    /** For its caller (PipOidcClient.getCurrentSession): the stored tokens, as [getTokens]. */
    fun getOidcTokens(): PipOidcTokens? = getTokens()

    /** For its caller (SsoBackoffSuspend, which keeps the backoff date here): the store's file. */
    val sharedPreferences: SharedPreferences get() = prefs

    // -----------------------------------------------------------------
    // WRITE (sync)
    // -----------------------------------------------------------------
    fun saveTokens(
        accessToken: String,
        refreshToken: String,
        userinfoToken: String
    ) {
        val editor = prefs.edit()
        // The key names must match those read in getTokens, or the stored tokens will never be
        // returned.
        editor.putString("access_token", accessToken).apply()
        editor.putString("refresh_token", refreshToken).apply()
        editor.putString("userinfoToken", userinfoToken).apply()
        editor.commit() // synchronous commit
    }
}
