package profiles

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.scroll.HomepageViewModel
import datasource.LocalDataSource
import g10.ReadingProgressDao
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profilestorage.ProfileEntity
import storage.CacheListStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profiles of the account kept on the device: the rows of the profiles table ([dao]) and, in
 * the app's preferences ([store]), the selected profile's id and the number of profiles. Callers run
 * these on [dispatcher].
 */
class ProfileRepositoryImpl(
    val store: CacheListStore,
    val dao: ReadingProgressDao,
    val dispatcher: CoroutineDispatcher
) : LocalDataSource {

    override suspend fun findAllProfiles(): List<Profile> = dao.getAll().map { it.toProfile() }

    suspend fun selectedProfileId(): String? = store.read(SELECTED_PROFILE_ID_KEY)

    /** Drops the stored profiles and their count; the selection too when [invalidateSelected]. */
    suspend fun clearProfiles(invalidateSelected: Boolean) {
        dao.delete(dao.getAll())
        store.remove(PROFILE_COUNT_KEY)
        if (invalidateSelected) {
            store.remove(SELECTED_PROFILE_ID_KEY)
        }
    }

    /**
     * Brings the stored profiles in line with [profiles] (app.scroll.HomepageViewModel kind 1: rows
     * of ids no longer there are deleted, changed ones rewritten, a missing QR code keeping the
     * stored one, new ones inserted); the count is stored.
     */
    suspend fun saveProfiles(profiles: List<Profile>) {
        HomepageViewModel(this, ArrayList(profiles)).invoke(null)
        store.write(PROFILE_COUNT_KEY, profiles.size)
    }

    companion object {
        val SELECTED_PROFILE_ID_KEY = stringPreferencesKey("SELECTED_PROFILE_ID")
        val PROFILE_COUNT_KEY = intPreferencesKey("PROFILE_COUNT")

        /** Dates are kept as text in the table. */
        internal fun dateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

        private fun String?.toDate(): Date? = this?.let { dateFormat().parse(it) }

        private fun ProfileEntity.toProfile() = Profile(
            id = id,
            name = name,
            dateOfBirth = birthday.toDate(),
            avatarId = avatarId,
            avatarName = avatarName,
            avatarUrl = avatarUrl,
            qrCode = qrCode,
            memberId = memberId,
            privoVanFrontResource = privoVanFrontIcon,
            privoVanBackResource = privoVanBackIcon,
            memberSince = memberSince.toDate()
        )
    }
}
