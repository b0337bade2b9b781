/*
 * Keeps six untyped slots that each constructor or factory fills with a different set of objects.
 * Its methods cast the slots back to the types their own filler stored. syncReadingProgress relies
 * on the first secondary constructor's filling: it posts the pages through the service on the
 * stored dispatcher, marks fully read comics in the store and hands the response's achievements to
 * the lazily provided repository. The image callbacks rely on the constructor taking a toaster,
 * two activities, a title and two lists, and show the toast with or without the loaded image. Each
 * method therefore expects an instance filled by its matching constructor, and with other contents
 * its casts throw.
 */
package app.reader

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.view.Surface
import app.achievements.AchievementsRepository
import app.achievements.mapping.toAchievementList
import app.achievements.ui.AchievementToaster
import app.comics.ComicProgressStore
import app.common.CustomLayout
import app.imageloading.ImageFailure
import app.imageloading.ImageLoadListener
import app.imageloading.ImageLoadRequest
import app.imageloading.ImageSuccess
import app.imaging.toDrawable
import app.inject.LazyProvider
import app.keys.KeyMaterialKind
import app.keys.KeyPrefixType
import app.media.PlayerCommands
import app.media.TrackFormat
import app.media.codec.DecoderInfo
import app.media.codec.LoudnessController
import app.network.ApiResult
import app.reader.api.ReadingProgressService
import app.shared.SessionCommands
import app.shared.SessionHost
import app.shared.SessionState
import app.shared.markComicFullyRead
import app.sync.ProgressSyncConfig
import app.work.WorkQueue
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse

/**
 * Stores six untyped values whose meaning depends on the constructor or factory that filled them.
 */
class ReadingProgressSync() : ImageLoadListener {
    /**
     * The slots are typed Any? and exposed as plain Java fields. Which object each holds is fixed
     * only by the constructor or factory used.
     */
    @JvmField
    var first: Any? = null

    /**
     * Read as the reading-progress service during sync and as the achievement toaster by both
     * image callbacks.
     */
    @JvmField
    var second: Any? = null

    /**
     * Read as the lazy achievements provider during sync and as the fallback activity when the
     * image fails to load.
     */
    @JvmField
    var third: Any? = null

    /**
     * Read as the fallback achievement list in onError.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Read as the comic progress store during sync and as the activity whose resources turn the
     * loaded image into a drawable in onSuccess.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * Read as the dispatcher the network call runs on during sync and as the achievement list in
     * onSuccess.
     */
    @JvmField
    var sixth: Any? = null

    constructor(
        config: ProgressSyncConfig,
        service: ReadingProgressService,
        achievementsRepository: LazyProvider<AchievementsRepository>,
        workQueue: WorkQueue,
        comicProgressStore: ComicProgressStore,
        dispatcher: CoroutineDispatcher,
    ) : this() {
        first = config
        second = service
        third = achievementsRepository
        fourth = workQueue
        fifth = comicProgressStore
        sixth = dispatcher
    }

    constructor(
        codecInfo: DecoderInfo,
        mediaFormat: MediaFormat,
        trackFormat: TrackFormat,
        surface: Surface?,
        crypto: MediaCrypto?,
        loudnessController: LoudnessController?,
    ) : this() {
        first = codecInfo
        second = mediaFormat
        third = trackFormat
        fourth = surface
        fifth = crypto
        sixth = loudnessController
    }

    constructor(
        toaster: AchievementToaster,
        fallbackActivity: Activity,
        fallbackAchievements: List<*>,
        activity: Activity,
        title: String,
        achievements: List<*>,
    ) : this() {
        // Slots are assigned out of parameter order: the title goes to first and the toaster to
        // second, matching the casts in onSuccess and onError.
        second = toaster
        third = fallbackActivity
        fourth = fallbackAchievements
        fifth = activity
        first = title
        sixth = achievements
    }

    constructor(
        host: SessionHost,
        sessionCommands: SessionCommands,
        playerCommands: PlayerCommands,
        customLayout: CustomLayout,
        extras: Bundle?,
        sessionState: SessionState,
    ) : this() {
        first = host
        second = sessionCommands
        third = playerCommands
        fourth = customLayout
        // A null extras bundle is replaced by Bundle.EMPTY, so fifth is non-null after this
        // constructor.
        fifth = extras ?: Bundle.EMPTY
        sixth = sessionState
    }

    suspend fun syncReadingProgress(pages: List<String>) {
        // An empty page list returns before any request is made.
        if (pages.isEmpty()) return
        val request = ReadPagesRequest(pages = pages)
        // Only the service call runs on the stored dispatcher. The store and repository updates
        // that follow run in the caller's context.
        val result = withContext(sixth as CoroutineDispatcher) {
            (second as ReadingProgressService).postReadPages(request)
        }
        // A non-success result ends the sync quietly and leaves comics and achievements untouched.
        if (result !is ApiResult.Success) return
        val response = result.data as ReadingProgressResponse
        // A null list of fully read comic codes skips the marking, and each code present is marked
        // in the store.
        response.fullyReadComicCodes?.forEach { comicCode ->
            markComicFullyRead(fifth as ComicProgressStore, comicCode)
        }
        // The repository is taken from the provider only after a successful response, so a failed
        // or empty sync never requests it.
        val repository = (third as LazyProvider<*>).get() as AchievementsRepository
        repository.updateAchievements(toAchievementList(response.achievements))
    }

    /**
     * Without an image, the toast goes to the fallback activity with no drawable and no title,
     * using the fallback list.
     */
    override fun onError(failure: ImageFailure) {
        (second as AchievementToaster).show(third as Activity, null, null, fourth as List<*>)
    }

    override fun onSuccess(success: ImageSuccess) {
        val toaster = second as AchievementToaster
        val context: Context = fifth as Activity
        val image = success.image
        // The activity's resources are needed to turn the loaded image into a drawable.
        val resources: Resources = context.resources
        toaster.show(context, toDrawable(image, resources), first as String, sixth as List<*>)
    }

    override fun onStart(request: ImageLoadRequest) {}

    companion object {
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun create(
            typeUrl: String,
            value: ByteString,
            keyMaterialKind: KeyMaterialKind,
            prefixType: KeyPrefixType,
            idRequirement: Int?
        ): ReadingProgressSync {
            // The id requirement must be absent exactly when the prefix type is RAW. RAW with an
            // id, or any other type without one, throws GeneralSecurityException before anything
            // is built.
            if (prefixType == KeyPrefixType.RAW) {
                if (idRequirement != null) {
                    throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.")
                }
            } else if (idRequirement == null) {
                throw GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.")
            }
            // The instance is filled through the no-argument constructor and direct slot writes.
            // first holds the type URL and second the result of AsciiBytes.fromPrintableAscii on
            // it, followed by the value, key material kind, prefix type and id requirement.
            val serialization = ReadingProgressSync()
            serialization.first = typeUrl
            serialization.second = AsciiBytes.fromPrintableAscii(typeUrl)
            serialization.third = value
            serialization.fourth = keyMaterialKind
            serialization.fifth = prefixType
            serialization.sixth = idRequirement
            return serialization
        }

        /**
         * Passes null for the surface, so fourth stays null.
         */
        @JvmStatic
        fun createAudio(
            codecInfo: DecoderInfo,
            mediaFormat: MediaFormat,
            trackFormat: TrackFormat,
            crypto: MediaCrypto?,
            loudnessController: LoudnessController?
        ): ReadingProgressSync =
            ReadingProgressSync(codecInfo, mediaFormat, trackFormat, null, crypto, loudnessController)

        /**
         * Passes null for the loudness controller, so sixth stays null.
         */
        @JvmStatic
        fun createVideo(
            codecInfo: DecoderInfo,
            mediaFormat: MediaFormat,
            trackFormat: TrackFormat,
            surface: Surface?,
            crypto: MediaCrypto?
        ): ReadingProgressSync =
            ReadingProgressSync(codecInfo, mediaFormat, trackFormat, surface, crypto, null)
    }
}
