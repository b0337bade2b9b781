/*
 * Collects optional display fields and turns them into a ProgressListener, and separately runs an
 * ordered account reset over injected stores and repositories. The setters only store values, and
 * build reads whatever is current when it is called. The full constructor is the only place the
 * dependencies are assigned, and refreshAccount dereferences them with !!. A ProfileBuilder made
 * with the empty constructor can therefore build listeners but fails with NullPointerException in
 * refreshAccount.
 */
package account

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import storage.AuthenticationStorage
import storage.CacheListStore
import app.collection3.CollectionRepository
import app.consent3.ConsentStore
import app.auth.errors.LoginState as OAuthSession
import app.auth.OauthStore as OAuthStore
import privacy.PrivacyStore
import app.profile2.ProfileRepository
import shortcuts.ShortcutsHelper
import networking.HttpCacheCleaner
import app.tags4.TagTaskLambda
import tokens.TokenRefresher
import kotlinx.coroutines.withContext

/**
 * The primary constructor takes no arguments and leaves every dependency null, so it supports only
 * the setters and build.
 */
public class ProfileBuilder() {
    private var collectionRepository: CollectionRepository? = null
    private var authStore: AuthenticationStorage? = null
    private var oauthStore: OAuthStore? = null
    private var privacyStore: PrivacyStore? = null
    private var profileRepository: ProfileRepository? = null
    private var genericPreferences: CacheListStore? = null
    private var shortcutsHelper: ShortcutsHelper? = null
    private var httpCacheCleaner: HttpCacheCleaner? = null

    private var image: Bitmap? = null
    private var subtitle: CharSequence? = null
    private var extras: Bundle? = null
    private var tag: String? = null
    private var iconUri: Uri? = null
    private var title: CharSequence? = null
    private var bannerUri: Uri? = null
    private var description: CharSequence? = null

    /**
     * Fills all eight dependency fields. The shortcut and cache helpers are declared nullable here
     * but are still dereferenced with !! in refreshAccount.
     */
    public constructor(
        collectionRepository: CollectionRepository,
        authStore: AuthenticationStorage,
        oauthStore: OAuthStore,
        privacyStore: PrivacyStore,
        profileRepository: ProfileRepository,
        genericPreferences: CacheListStore,
        shortcutsHelper: ShortcutsHelper?,
        httpCacheCleaner: HttpCacheCleaner?
    ) : this() {
        this.collectionRepository = collectionRepository
        this.authStore = authStore
        this.oauthStore = oauthStore
        this.privacyStore = privacyStore
        this.profileRepository = profileRepository
        this.genericPreferences = genericPreferences
        this.shortcutsHelper = shortcutsHelper
        this.httpCacheCleaner = httpCacheCleaner
    }

    /**
     * Any field never set is passed as null. Each call makes a new ProgressListener from the
     * current values, so later setter calls affect only later builds.
     */
    public fun build(): ProgressListener {
        return ProgressListener(
            tag,
            description,
            title,
            subtitle,
            image,
            iconUri,
            extras,
            bannerUri
        )
    }

    public fun setSubtitle(value: CharSequence?) {
        subtitle = value
    }

    public fun setExtras(value: Bundle?) {
        extras = value
    }

    public fun setImage(value: Bitmap?) {
        image = value
    }

    public fun setIconUri(value: Uri?) {
        iconUri = value
    }

    public fun setTag(value: String?) {
        tag = value
    }

    public fun setBannerUri(value: Uri?) {
        bannerUri = value
    }

    public fun setTitle(value: CharSequence?) {
        title = value
    }

    public fun setDescription(value: CharSequence?) {
        description = value
    }

    /**
     * The steps run one after another and each suspends before the next starts, so the token
     * refresh completes before logout and consent reset begin. oauthStore and privacyStore are
     * cast to OAuthSession and ConsentStore, and either cast throws if the stored object is not of
     * that type.
     */
    public suspend fun refreshAccount(skipProgressUpdate: Boolean) {
        // simple sequential suspensions
        TokenRefresher.refreshToken(authStore!!)
        (oauthStore as OAuthSession).logout()
        (privacyStore as ConsentStore).resetConsent()
        // A null id clears the current selection before the shortcuts are rebuilt.
        profileRepository!!.setSelectedProfileId(null)
        shortcutsHelper!!.updateShortcuts(false)
        httpCacheCleaner!!.clearRetrofitCache()
        // the remaining steps only run when the flag is set
        if (!skipProgressUpdate) {
            // With skipProgressUpdate false the method ends here, after the cache clear. The
            // collection, profile and preference steps below run only for true.
            return
        }
        // Collections are refreshed before the stored profiles are cleared.
        collectionRepository!!.refreshAll()
        profileRepository!!.clearProfiles()
        val preferences = genericPreferences!!
        // The preference task runs on the dispatcher the preference store exposes, and the call
        // suspends until that task finishes.
        withContext(preferences.dispatcher, TagTaskLambda(preferences, null, 8))
    }
}
