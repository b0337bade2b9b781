/*
 * Models user actions as a closed set of events, each carrying an action string and a map of
 * target values. Every subclass passes a fixed action to Event and builds the map from its own
 * properties. OpenApp keeps the empty default map. The Download and Favourite hierarchies each
 * share one action and tell comics from editions only by the targetType entry.
 */
package nl.garnolin.donaldduck.domain.achievements

import androidx.annotation.Keep

@Keep
sealed class Event(open val action: String, open val targetValues: Map<String, Any> = emptyMap()) {
    /**
     * A null id still yields a targetId entry, set to an empty string, alongside targetType AUDIO.
     */
    @Keep
    data class AudioListened(val id: String?) : Event(
        "AUDIO_LISTENED",
        mapOf("targetId" to (id ?: ""), "targetType" to "AUDIO")
    )

    /**
     * Like ProfileAvatarChanged, its map holds only targetId and has no targetType entry.
     */
    @Keep
    data class BackgroundChanged(val backgroundId: String) : Event(
        "BACKGROUND_CHANGED",
        mapOf("targetId" to backgroundId)
    )

    /**
     * Here targetId is the Int clickAreaId, not a string; with a null editionId the map has three
     * entries, otherwise four.
     */
    @Keep
    data class ClickAreaClicked(
        val clickAreaId: Int,
        val comicId: String,
        val editionId: String?
    ) : Event(
        "CLICKAREA_CLICKED",
        // Entries with a null value (a missing edition) are left out
        mapOf(
            "targetId" to clickAreaId,
            "targetType" to "CLICKAREA",
            "comicId" to comicId,
            "editionId" to editionId
        ).filterValues { it != null }.mapValues { it.value as Any }
    )

    /**
     * Both subclasses report COMIC_SAVED with the given id as targetId; Favourite follows the same
     * pattern with FAVOURITED.
     */
    @Keep
    sealed class Download(id: String, type: String) : Event(
        "COMIC_SAVED",
        mapOf(
            "targetId" to id,
            "targetType" to type
        )
    ) {
        @Keep
        data class Comic(val comicId: String) : Download(comicId, "COMIC")
        @Keep
        data class Edition(val editionId: String) : Download(editionId, "EDITION")
    }

    @Keep
    sealed class Favourite(id: String, type: String) : Event(
        "FAVOURITED",
        mapOf(
            "targetId" to id,
            "targetType" to type
        )
    ) {
        @Keep
        data class Comic(val comicId: String) : Favourite(comicId, "COMIC")
        @Keep
        data class Edition(val editionId: String) : Favourite(editionId, "EDITION")
    }

    @Keep
    data class GamePlayed(val id: String) : Event(
        "GAME_PLAYED",
        mapOf("targetId" to id, "targetType" to "GAME")
    )

    @Keep
    data object OpenApp : Event("APP_STARTED")

    @Keep
    data class PollAnswered(val pollId: String) : Event(
        "POLL_VOTED",
        mapOf("targetId" to pollId, "targetType" to "POLL")
    )

    /**
     * An event participant has changed their avatar to some image
     *
     * @property avatarId The ID identifying the new avatar
     * @constructor Creates this event
     */
    @Keep
    data class ProfileAvatarChanged(val avatarId: String) : Event(
        "PROFILE_PICTURE_CHANGED",
        mapOf("targetId" to avatarId)
    )

    @Keep
    data class QuizSolved(val quizId: String) : Event(
        "QUIZ_SOLVED",
        mapOf("targetId" to quizId, "targetType" to "QUIZ")
    )
}
