/*
 * Branches of ModelCreator's newArray and createFromParcel for kinds 5 to 28 and the default case,
 * each either allocating a null-filled array or turning a Parcel into one model. Two layouts are
 * read. Kinds 9, 17, 18, 20 to 22, 26 to 28 and the default read bare values in a fixed order, so
 * reader and writer must agree value for value. Kinds 6 to 8 and 10 to 16 read a self-describing
 * object: ParcelReader.validateObjectHeader yields an end position, and each field opens with a
 * header int naming its id. Fields can come in any order, ids not handled go to skipUnknownField,
 * and ensureAtEnd is called with the same end after the loop. Kind 5 leaves the reading to
 * Session's constructor.
 */
package app.feed.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import amalia.player.state.BufferingState
import amalia.player.state.CompletedState
import amalia.player.state.ErrorState
import amalia.player.state.PausedState
import amalia.player.state.PlayingState
import amalia.player.state.ReleasedState
import amalia.player.state.SeekingState
import amalia.player.state.StoppedState
import amalia.player.state.UnstartedState
import app.analytics2.AppInstanceInfo
import app.analytics2.ConfigRecord
import app.analytics2.DataListener
import app.analytics2.EventRecord
import app.analytics2.Payload
import app.analytics2.Playback
import app.analytics2.Token
import app.analytics2.UploadBatchParams
import app.analytics2.UploadBatchesResult
import app.zenmelin.CharacterFilterItem
import app.zenmelin.ComicsFilterItem
import app.zenmelin.SeriesFilterItem
import app.zenmelin.ThemeFilterItem
import app.playable.AudioTrackingParameters
import com.google.android.gms.common.api.Scope
import notices.Badge
import notices.Notice
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import parcels.ParcelReader
import playback.podcast.PodcastIntent
import session.Session

// Kinds of app/feed/model/ModelCreator.kt moved aside unchanged (s3, home): each names a class that
// is not in the build yet and goes back into ModelCreator when it is. The default (else: ThemeFilterItem)
// moved too; ModelCreator answers these kinds with AssertionError meanwhile. (Kinds 9 and 17-22 name
// classes in the build, the audio player's states and PodcastIntent, which take a non-null progress,
// contentId and tracking parameters under other names where these read nullable values; those
// classes are @Parcelize or have their own CREATOR, so nothing asks ModelCreator for them.)

// ModelCreator.newArray, kinds 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21, 22, 26, 27, 28, else
        5 -> arrayOfNulls<Session>(size)
        6 -> arrayOfNulls<Badge>(size)
        7 -> arrayOfNulls<Notice>(size)
        8 -> arrayOfNulls<Scope>(size)
        9 -> arrayOfNulls<PodcastIntent>(size)
        10 -> arrayOfNulls<DataListener>(size)
        11 -> arrayOfNulls<Playback>(size)
        12 -> arrayOfNulls<AppInstanceInfo>(size)
        13 -> arrayOfNulls<Token>(size)
        14 -> arrayOfNulls<Payload>(size)
        15 -> arrayOfNulls<UploadBatchParams>(size)
        16 -> arrayOfNulls<UploadBatchesResult>(size)
        /**
         * Kinds 17 to 22, with 19 left out, give arrays typed to the player states; like every
         * branch here the array starts all null at the caller's size.
         */
        17 -> arrayOfNulls<BufferingState>(size)
        18 -> arrayOfNulls<CompletedState>(size)
        20 -> arrayOfNulls<PausedState>(size)
        21 -> arrayOfNulls<PlayingState>(size)
        22 -> arrayOfNulls<SeekingState>(size)
        26 -> arrayOfNulls<CharacterFilterItem>(size)
        27 -> arrayOfNulls<ComicsFilterItem>(size)
        /**
         * The else branch below covers every number no branch names, negatives included, and
         * answers with a ThemeFilterItem array rather than throwing.
         */
        28 -> arrayOfNulls<SeriesFilterItem>(size)
        else -> arrayOfNulls<ThemeFilterItem>(size)

// ModelCreator.createFromParcel, kind 5
            5 -> {
                // Session's constructor takes the parcel itself, so the read order for this kind
                // is whatever that constructor does.
                Session(parcel)
            }

// ModelCreator.createFromParcel, kind 6
            6 -> {
                // The returned end marks where this object's fields stop; the loop reads headers
                // until the parcel position reaches it.
                val end = ParcelReader.validateObjectHeader(parcel)
                // Each variable keeps its starting value if its field never appears, so a Badge
                // with no field 3 gets timestamp -1 and one with no field 2 gets badgeId 0.
                var timestamp = -1L
                var badgeId = 0
                var trophy: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The field id is kept in the low 16 bits of each header
                    when (header and 0xFFFF) {
                        1 -> trophy = ParcelReader.createString(parcel, header)
                        2 -> badgeId = ParcelReader.readInt(parcel, header)
                        3 -> timestamp = ParcelReader.readLong(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Called with the same end once the loop exits, after every field, handled or
                // skipped, has been consumed.
                ParcelReader.ensureAtEnd(parcel, end)
                // Constructor order is id, timestamp, trophy, which is not the field-id order 1,
                // 2, 3.
                Badge(badgeId, timestamp, trophy)
            }

// ModelCreator.createFromParcel, kind 7
            7 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var isNew = false
                var lastSeen = 0
                var message: String? = null
                var noticeId = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Fields may arrive in any order; if an id repeats, the later value overwrites
                    // the earlier one.
                    when (header and 0xFFFF) {
                        1 -> isNew = ParcelReader.readBoolean(parcel, header)
                        2 -> message = ParcelReader.createString(parcel, header)
                        3 -> noticeId = ParcelReader.readInt(parcel, header)
                        4 -> lastSeen = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments go noticeId, lastSeen, message, isNew, which are field ids 3, 4, 2, 1,
                // so positional order must not be taken from the ids.
                Notice(noticeId, lastSeen, message, isNew)
            }

// ModelCreator.createFromParcel, kind 8
            8 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var scopeUri: String? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        // Version is field 1 and the URI is field 2; a scope with no field 2 is
                        // built with a null URI and one with no field 1 with version 0.
                        1 -> version = ParcelReader.readInt(parcel, header)
                        2 -> scopeUri = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Scope(version, scopeUri)
            }

// ModelCreator.createFromParcel, kind 9
            9 -> {
                // Sequential layout: subject id, audio id, then the tracking parameters, with no
                // headers. A writer must emit the same three values in the same sequence, or every
                // later value is misread.
                val subjectId = parcel.readString()
                val audioId = parcel.readString()
                // The PodcastIntent class loader is passed so the nested parcelable's class can be
                // resolved; the value read may be null.
                val audioTrackingParameters = parcel.readParcelable<AudioTrackingParameters>(
                    PodcastIntent::class.java.classLoader
                )
                PodcastIntent(
                    subjectId = subjectId,
                    audioId = audioId,
                    audioTrackingParameters = audioTrackingParameters
                )
            }

// ModelCreator.createFromParcel, kind 10
            10 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var playhead = 0L
                var timeOnPage = 0L
                // timestamp is an Int while playhead and timeOnPage are Longs, so each id is read
                // at the width its writer used.
                var timestamp = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> playhead = ParcelReader.readLong(parcel, header)
                        2 -> timestamp = ParcelReader.readInt(parcel, header)
                        3 -> timeOnPage = ParcelReader.readLong(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Named arguments tie each value to its parameter, so the field ids need not match
                // constructor order.
                DataListener(
                    playhead = playhead,
                    timestamp = timestamp,
                    timeOnPage = timeOnPage
                )
            }

// ModelCreator.createFromParcel, kind 11
            11 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var source: String? = null
                var origin: String? = null
                var record: EventRecord? = null
                var contentId: String? = null
                var properties: ConfigRecord? = null
                var category: ConfigRecord? = null
                var stats: ConfigRecord? = null
                var startTime = 0L
                var contentTime = 0L
                var timeOnPage = 0L
                var isMediaSession = false
                // Handled ids run from 2 to 12; no case names 1, so a field 1 is skipped like any
                // other id not listed.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> source = ParcelReader.createString(parcel, header)
                        3 -> origin = ParcelReader.createString(parcel, header)
                        // Nested objects are built through their CREATOR and the result is cast to
                        // the nullable type, so both an absent field and a null result leave null.
                        4 -> record = ParcelReader.createParcelable(parcel, header, EventRecord.CREATOR) as EventRecord?
                        5 -> startTime = ParcelReader.readLong(parcel, header)
                        6 -> isMediaSession = ParcelReader.readBoolean(parcel, header)
                        7 -> contentId = ParcelReader.createString(parcel, header)
                        8 -> properties = ParcelReader.createParcelable(parcel, header, ConfigRecord.CREATOR) as ConfigRecord?
                        9 -> contentTime = ParcelReader.readLong(parcel, header)
                        10 -> category = ParcelReader.createParcelable(parcel, header, ConfigRecord.CREATOR) as ConfigRecord?
                        11 -> timeOnPage = ParcelReader.readLong(parcel, header)
                        12 -> stats = ParcelReader.createParcelable(parcel, header, ConfigRecord.CREATOR) as ConfigRecord?
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Positional arguments follow field ids 2 through 12 in order, so a change to the
                // constructor must keep this list aligned.
                Playback(
                    source,
                    origin,
                    record,
                    startTime,
                    isMediaSession,
                    contentId,
                    properties,
                    contentTime,
                    category,
                    timeOnPage,
                    stats
                )
            }

// ModelCreator.createFromParcel, kind 12
            12 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var evidence: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        // The only handled field is a Bundle; with no field 1 the info is built
                        // with a null bundle.
                        1 -> evidence = ParcelReader.createBundle(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                AppInstanceInfo(evidence)
            }

// ModelCreator.createFromParcel, kind 13
            13 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var version = 0
                var appId = 0L
                var accessToken: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> accessToken = ParcelReader.createString(parcel, header)
                        2 -> appId = ParcelReader.readLong(parcel, header)
                        3 -> version = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Constructor order is version, appId, accessToken, the reverse of field ids 3, 2,
                // 1; absent fields give 0, 0 and null.
                Token(version, appId, accessToken)
            }

// ModelCreator.createFromParcel, kind 14
            14 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var hash: ByteArray? = null
                var version: String? = null
                var payload: Bundle? = null
                var modelId: String? = null
                // Numeric fields default to zero and the others to null when their ids never
                // appear.
                var timestamp = 0L
                var instanceId = 0L
                var appId = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> timestamp = ParcelReader.readLong(parcel, header)
                        2 -> hash = ParcelReader.createByteArray(parcel, header)
                        3 -> version = ParcelReader.createString(parcel, header)
                        4 -> payload = ParcelReader.createBundle(parcel, header)
                        5 -> appId = ParcelReader.readInt(parcel, header)
                        6 -> instanceId = ParcelReader.readLong(parcel, header)
                        7 -> modelId = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Named arguments keep each value on its parameter regardless of the field-id
                // order.
                Payload(
                    timestamp = timestamp,
                    hash = hash,
                    version = version,
                    payload = payload,
                    appId = appId,
                    instanceId = instanceId,
                    modelId = modelId
                )
            }

// ModelCreator.createFromParcel, kind 15
            15 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var codes: ArrayList<Int>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Every id except 1 is skipped before any list handling, so the code below
                    // runs only for field 1.
                    if (header and 0xFFFF != 1) {
                        ParcelReader.skipUnknownField(parcel, header)
                        continue
                    }
                    // fieldSize is the byte length of the field body and start its first byte,
                    // which gives a jump target of start + fieldSize.
                    val fieldSize = ParcelReader.readSize(parcel, header)
                    val start = parcel.dataPosition()
                    // An empty field leaves the list unset
                    if (fieldSize == 0) {
                        codes = null
                        // The position is already at start + 0, so no jump is needed before the
                        // next header.
                        continue
                    }
                    // A new list replaces any earlier one, so a repeated field 1 keeps only the
                    // last list.
                    codes = ArrayList()
                    // The body holds a count, then that many ints; for count 2 the reads cover 4 +
                    // 8 = 12 bytes.
                    val count = parcel.readInt()
                    for (j in 0 until count) {
                        codes.add(parcel.readInt())
                    }
                    // Jumps to the field's end whatever the loop consumed, so a 16-byte body with
                    // count 2 still lands past its 4 spare bytes.
                    parcel.setDataPosition(start + fieldSize)
                }
                ParcelReader.ensureAtEnd(parcel, end)
                UploadBatchParams(
                    codes = codes
                )
            }

// ModelCreator.createFromParcel, kind 16
            16 -> {
                val end = ParcelReader.validateObjectHeader(parcel)
                var invalidBatches: ArrayList<*>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        // Each element is built with Payload.CREATOR, and the list is kept as
                        // ArrayList<*> without an element type check.
                        1 -> invalidBatches = ParcelReader.createTypedList(parcel, header, Payload.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                UploadBatchesResult(
                    invalidBatches = invalidBatches
                )
            }

// ModelCreator.createFromParcel, kind 17
            17 -> {
                // The flag is stored as an int and read first; any nonzero value, 1 or -1 alike,
                // gives true.
                BufferingState(
                    pauseBeforeBufferAction = parcel.readInt() != 0,
                    parcelableData = parcel.readParcelable(BufferingState::class.java.classLoader)
                )
            }

// ModelCreator.createFromParcel, kind 18
            18 -> {
                // Reads a single nested parcelable with this class's loader and passes it straight
                // to the constructor.
                CompletedState(parcel.readParcelable(CompletedState::class.java.classLoader))
            }

// ModelCreator.createFromParcel, kind 20
            20 -> {
                // Reads a single nested parcelable with this class's loader, the same shape as
                // kinds 18 and 21.
                PausedState(parcel.readParcelable(PausedState::class.java.classLoader))
            }

// ModelCreator.createFromParcel, kind 21
            21 -> {
                // Reads a single nested parcelable with this class's loader, the same shape as
                // kinds 18 and 20.
                PlayingState(parcel.readParcelable(PlayingState::class.java.classLoader))
            }

// ModelCreator.createFromParcel, kind 22
            22 -> {
                // Same shape as kind 17: an int flag first, then the nested parcelable. Swapping
                // the two reads would misparse both.
                SeekingState(
                    inSkippableAd = parcel.readInt() != 0,
                    parcelableData = parcel.readParcelable(SeekingState::class.java.classLoader)
                )
            }

// ModelCreator.createFromParcel, kind 26
            26 -> {
                // Three strings, then an int flag, in that fixed order; any of the strings may
                // come back null.
                val character = parcel.readString()
                val image = parcel.readString()
                val description = parcel.readString()
                val isSelected = parcel.readInt() != 0
                CharacterFilterItem(
                    character = character,
                    image = image,
                    description = description,
                    isSelected = isSelected
                )
            }

// ModelCreator.createFromParcel, kind 27
            27 -> {
                // Two strings, issue then cover, with no count or header before them.
                val issue = parcel.readString()
                val cover = parcel.readString()
                ComicsFilterItem(
                    issue = issue,
                    cover = cover
                )
            }

// ModelCreator.createFromParcel, kind 28
            28 -> {
                // Three strings passed positionally as name, series, thumb, so their read order is
                // also the constructor order.
                val name = parcel.readString()
                val series = parcel.readString()
                val thumb = parcel.readString()
                SeriesFilterItem(name, series, thumb)
            }

// ModelCreator.createFromParcel, kind else
            else -> {
                // Default kind: four strings and a trailing int flag where any nonzero value means
                // selected.
                val title = parcel.readString()
                val filterValue = parcel.readString()
                val filterType = parcel.readString()
                val trackValue = parcel.readString()
                val isSelected = parcel.readInt() != 0
                ThemeFilterItem(
                    title = title,
                    filterValue = filterValue,
                    filterType = filterType,
                    trackValue = trackValue,
                    isSelected = isSelected
                )
            }

