package app.scroll

import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profiles.ProfileRepositoryImpl
import timber.log.Timber
import profilestorage.ProfileEntity

/**
 * Several suspend bodies merged into one class; [kind] selects the one that runs.
 */
@Suppress("UNCHECKED_CAST")
class HomepageViewModel private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) {

    constructor(repository: ProfileRepositoryImpl, profiles: ArrayList<Profile>) :
        this(1, null, null, null, repository, profiles)

    /**
     * Kinds 0 to 3 come from the typed constructors; the generic constructor passes its own kind,
     * and every value other than 0 to 4 runs runEditionSync (which waits with those kinds: here such a kind throws).
     */
    suspend operator fun invoke(receiver: Any?): Any? = when (kind) {
        1 -> runProfiles()
        // The other kinds wait in HomepageViewModelWaiting.kt; a waiting kind throws.
        else -> throw AssertionError(kind)
    }

    // Brings the stored profiles in line with the remote list: delete, update, then insert.
    private suspend fun runProfiles(): Any? {
        val dao = (fourth as ProfileRepositoryImpl).dao
        val remote = fifth as ArrayList<Profile>
        val local = dao.getAll()
        val remoteEntities = remote.map { profile ->
            ProfileEntity(
                id = profile.id,
                name = profile.name,
                birthday = profile.dateOfBirth?.let { ProfileRepositoryImpl.dateFormat().format(it) },
                avatarId = profile.avatarId,
                avatarName = profile.avatarName,
                avatarUrl = profile.avatarUrl,
                memberId = profile.memberId,
                qrCode = profile.qrCode,
                privoVanFrontIcon = profile.privoVanFrontResource,
                privoVanBackIcon = profile.privoVanBackResource,
                memberSince = profile.memberSince?.let { ProfileRepositoryImpl.dateFormat().format(it) }
            )
        }
        val localIds = local.map { it.id }
        val remoteIds = remoteEntities.map { it.id }
        // For local ids [1, 2, 3] and remote ids [2, 4], id 1 and id 3 are deleted, id 2 may be
        // updated and id 4 is inserted.
        val deleteIds = localIds.filterNot { remoteIds.contains(it) }
        Timber.d("Deleting $deleteIds from database")
        val deleted = deleteIds.mapNotNull { id -> local.find { it.id == id } }
        // Delete, update and insert are three separate write calls on dao.db, run in that order.
        dao.delete(deleted)
        val updated = remoteEntities.filter { entity ->
            val existing = local.find { it.id == entity.id }
            // An id is updated only when it exists on both sides and the remote entity is not
            // equal to the stored one; unchanged profiles are not rewritten.
            existing != null && entity != existing
        }
        Timber.d("Updating ${updated.map { it.id }} from database")
        // A missing QR code keeps the one already stored.
        val converted = updated.map { entity ->
            if (entity.qrCode == null) {
                ProfileEntity(
                    id = entity.id,
                    name = entity.name,
                    birthday = entity.birthday,
                    avatarId = entity.avatarId,
                    avatarName = entity.avatarName,
                    avatarUrl = entity.avatarUrl,
                    memberId = entity.memberId,
                    qrCode = local.find { it.id == entity.id }?.qrCode,
                    privoVanFrontIcon = entity.privoVanFrontIcon,
                    privoVanBackIcon = entity.privoVanBackIcon,
                    memberSince = entity.memberSince
                )
            } else {
                entity
            }
        }
        dao.update(converted)
        // Inserts use ids computed before any write, so rows deleted or updated above do not
        // change this set.
        val inserted = remoteIds.filterNot { localIds.contains(it) }
        Timber.d("Inserting $inserted to database")
        val toInsert = inserted.mapNotNull { id -> remoteEntities.find { it.id == id } }
        dao.insert(toInsert)
        return Unit
    }
}
