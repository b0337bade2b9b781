/*
 * Rebuilds objects from parcels for 29 numbered kinds plus a fallback, with one creator class
 * serving all of them. The kind fixed at construction picks both the branch createFromParcel runs
 * and the element type newArray allocates, so the two when blocks must keep the same numbering.
 * Most branches read primitives, strings or nested parcelables in a fixed sequence that has to
 * mirror the order in which the object was written. Kinds 22 to 24 instead loop over tagged fields
 * through ParcelFieldReader, and kinds 2 and 16 read a platform MediaDescription first and convert
 * it.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat

import androidx.fragment.app.g1_2
import androidx.fragment.app.k1_2
import androidx.fragment.app.y0_2

import collection.CollectionType
import collection.ActionContinuation

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.material.datepicker.f_2
import com.google.android.material.datepicker.s_2

import account.LegacyMediaDescription
import account.LegacyMediaItem
import account.LegacyMediaMetadata
import account.LegacyParcelState
import account.LegacyRating
import account.LegacyVolumeInfo
import account.ResultReceiverWrapper

import activityresult.ActivityOutcome
import activityresult.SenderRequest

import app.auth.BundleParcel

import fonts.AndroidFontUtils

import lists.NamedIndexList

import parcelreader.ParcelFieldReader

import receiver.ParcelableResultReceiver
import receiver.ResultCallback
import receiver.ResultCallbackProxy
import receiver.ResultCallbackStub

import state.BooleanParcel
import state.EmptyParcel

import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs

/**
 * kind never changes after construction; any value outside 0 to 28 falls to the NamedIndexList
 * branch in both methods rather than failing.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? {
        when (kind) {
            0 -> {
                // The parcel is handed to the constructor first and the boxed Int is read only
                // afterwards, so anything the constructor consumes must come before the value in
                // the stream.
                val state = IntSavedState(parcel)
                state.value = parcel.readValue(IntSavedState::class.java.classLoader) as Int?
                return state
            }
            1 -> return MediaItem(parcel)
            2 -> {
                var result: Any? = null
                // If the platform creator yields null, no conversion happens and kind 2 returns
                // null.
                val description = MediaDescription.CREATOR.createFromParcel(parcel)
                if (description != null) {
                    val mediaId = android.support.v4.media.a_2.g(description)
                    val title = android.support.v4.media.a_2.i(description)
                    val subtitle = android.support.v4.media.a_2.h(description)
                    val descriptionText = android.support.v4.media.a_2.c(description)
                    val iconBitmap = android.support.v4.media.a_2.e(description)
                    val iconUri = android.support.v4.media.a_2.f(description)
                    var extras: Bundle? = android.support.v4.media.a_2.d(description)
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.i(extras)
                    }
                    // A media URI may travel inside extras under the MEDIA_URI key; when present
                    // it takes priority over the value from b_2.a below.
                    val mediaUriExtra: Uri? = if (extras != null) {
                        extras.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                    } else {
                        null
                    }
                    if (mediaUriExtra != null) {
                        // Extras holding exactly the URI and NULL_BUNDLE_FLAG collapse to null.
                        // Example: {MEDIA_URI, NULL_BUNDLE_FLAG} has size 2 and becomes null,
                        // while {MEDIA_URI, "k"} also has size 2 but lacks the flag, so only
                        // MEDIA_URI is removed and {"k"} is kept.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    val mediaUri = mediaUriExtra ?: android.support.v4.media.b_2.a(description)
                    val compat = MediaDescriptionCompat(
                        mediaId, title, subtitle, descriptionText,
                        iconBitmap, iconUri, extras, mediaUri
                    )
                    // The platform description read from the parcel is stored on the converted
                    // object as well as being its source.
                    compat.M = description
                    result = compat
                }
                return result
            }
            3 -> return MediaMetadataCompat(parcel)
            4 -> {
                // The style int comes before the value float; kind 21 reads the same layout for
                // LegacyRating.
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                return RatingCompat(ratingStyle, ratingValue)
            }
            5 -> return androidx.fragment.app.b_2(parcel)
            6 -> return androidx.fragment.app.c_2(parcel)
            7 -> {
                val info = y0_2()
                info.E = parcel.readString()
                info.F = parcel.readInt()
                return info
            }
            8 -> {
                // I, J and K get defaults first and are then overwritten; the reads below run E
                // through L in a fixed order that must match the writer.
                val state = g1_2(0)
                state.I = null
                state.J = ArrayList()
                state.K = ArrayList()
                state.E = parcel.createStringArrayList()
                state.F = parcel.createStringArrayList()
                state.G = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                state.H = parcel.readInt()
                state.I = parcel.readString()
                state.J = parcel.createStringArrayList()
                state.K = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                state.L = parcel.createTypedArrayList(y0_2.CREATOR)
                return state
            }
            9 -> return k1_2(parcel)
            10 -> {
                // readString()!! throws NullPointerException if a null string was written, and
                // valueOf throws IllegalArgumentException for a name the enum does not contain.
                val action = ActionContinuation.valueOf(parcel.readString()!!)
                val type = CollectionType.valueOf(parcel.readString()!!)
                return CollectionNavArgs(action, type)
            }
            11 -> {
                // The parcel order is start, end, openAt, validator, firstDay, but the constructor
                // takes validator before openAt, so those two swap places between reading and
                // construction.
                val start = parcel.readParcelable<s_2>(s_2::class.java.classLoader)
                val end = parcel.readParcelable<s_2>(s_2::class.java.classLoader)
                val openAt = parcel.readParcelable<s_2>(s_2::class.java.classLoader)
                val validator = parcel.readParcelable<f_2>(f_2::class.java.classLoader)
                val firstDay = parcel.readInt()
                return com.google.android.material.datepicker.b_2(start, end, validator, openAt, firstDay)
            }
            12 -> {
                val point = parcel.readLong()
                return f_2(point)
            }
            // Two ints are read in sequence and passed in that order.
            13 -> return s_2.a(parcel.readInt(), parcel.readInt())
            14 -> {
                val receiver = ParcelableResultReceiver()
                // A null binder leaves callback null; a binder whose local interface for
                // ResultCallback.DESCRIPTOR is already a ResultCallback in this process is used
                // directly; any other binder is wrapped in a ResultCallbackProxy that keeps it as
                // remote.
                val binder = parcel.readStrongBinder()
                val code = ResultCallbackStub.transactionCode
                var callback: ResultCallback? = null
                if (binder != null) {
                    val local = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                    if (local != null && local is ResultCallback) {
                        callback = local
                    } else {
                        val proxy = ResultCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                receiver.callback = callback
                return receiver
            }
            15 -> return LegacyMediaItem(parcel)
            // The !! throws NullPointerException whenever fromMediaDescription returns null.
            16 -> return LegacyMediaDescription.fromMediaDescription(
                MediaDescription.CREATOR.createFromParcel(parcel)
            )!!
            17 -> return LegacyMediaMetadata(parcel)
            18 -> return LegacyParcelState(parcel)
            19 -> {
                val wrapper = ResultReceiverWrapper()
                wrapper.resultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel)
                return wrapper
            }
            20 -> {
                val info = LegacyVolumeInfo()
                // Five ints are read in a fixed order: volume type, audio stream, control type,
                // max volume, current volume.
                info.volumeType = parcel.readInt()
                info.audioStream = parcel.readInt()
                info.controlType = parcel.readInt()
                info.maxVolume = parcel.readInt()
                info.currentVolume = parcel.readInt()
                return info
            }
            21 -> {
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                return LegacyRating(ratingStyle, ratingValue)
            }
            22 -> {
                // validateHeader returns the parcel position where this object ends; fields are
                // read until dataPosition reaches it, and ensureAtEnd is then called with that
                // same position.
                val end = ParcelFieldReader.validateHeader(parcel)
                var name: String? = null
                var number = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only the low 16 bits of each header select the field, so a header of
                    // 0x00100002 selects field 2 whatever its upper bits hold. Unknown ids go to
                    // skipField, absent fields keep their defaults (null name, number 0), and a
                    // repeated id overwrites the earlier value.
                    when ((header and 0xFFFF).toChar()) {
                        '\u0001' -> name = ParcelFieldReader.readString(parcel, header)
                        '\u0002' -> number = ParcelFieldReader.readInt(parcel, header)
                        else -> ParcelFieldReader.skipField(parcel, header)
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end)
                return AndroidFontUtils(name, number)
            }
            23 -> {
                val end = ParcelFieldReader.validateHeader(parcel)
                // These defaults survive for any field id missing from the parcel: 0L, 0 and null.
                var expirationTime = 0L
                var versionCode = 0
                var id: String? = null
                var idToken: String? = null
                var email: String? = null
                var displayName: String? = null
                var photoUrl: Uri? = null
                var serverAuthCode: String? = null
                var obfuscatedIdentifier: String? = null
                var grantedScopes: ArrayList<Scope>? = null
                var givenName: String? = null
                var familyName: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Field ids 1 to 12 map in order onto the constructor arguments below; the
                    // escapes '\b', '\t' and '\n' are ids 8, 9 and 10.
                    when ((header and 0xFFFF).toChar()) {
                        '\u0001' -> versionCode = ParcelFieldReader.readInt(parcel, header)
                        '\u0002' -> id = ParcelFieldReader.readString(parcel, header)
                        '\u0003' -> idToken = ParcelFieldReader.readString(parcel, header)
                        '\u0004' -> email = ParcelFieldReader.readString(parcel, header)
                        '\u0005' -> displayName = ParcelFieldReader.readString(parcel, header)
                        '\u0006' -> photoUrl = ParcelFieldReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0007' -> serverAuthCode = ParcelFieldReader.readString(parcel, header)
                        '\b' -> expirationTime = ParcelFieldReader.readLong(parcel, header)
                        '\t' -> obfuscatedIdentifier = ParcelFieldReader.readString(parcel, header)
                        '\n' -> grantedScopes = ParcelFieldReader.readTypedList(parcel, header, Scope.CREATOR)
                        '\u000b' -> givenName = ParcelFieldReader.readString(parcel, header)
                        '\u000c' -> familyName = ParcelFieldReader.readString(parcel, header)
                        else -> ParcelFieldReader.skipField(parcel, header)
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end)
                return GoogleSignInAccount(
                    versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                    expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName
                )
            }
            24 -> {
                val end = ParcelFieldReader.validateHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only field 2 is read and every other id is skipped. If field 2 repeats, the
                    // last bundle wins; if it is absent, BundleParcel receives null.
                    if ((header and 0xFFFF).toChar() != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header)
                        continue
                    }
                    bundle = ParcelFieldReader.readBundle(parcel, header)
                }
                ParcelFieldReader.ensureAtEnd(parcel, end)
                return BundleParcel(bundle)
            }
            25 -> {
                // Any nonzero int reads as true, so 1 and -1 both give true and only 0 gives
                // false.
                val flag = parcel.readInt() != 0
                return BooleanParcel(flag)
            }
            26 -> {
                // The int is read only to advance past it; its value has no effect on the shared
                // instance returned.
                parcel.readInt()
                return EmptyParcel.INSTANCE
            }
            27 -> {
                val resultCode = parcel.readInt()
                var data: Intent? = null
                // A zero int marks that no Intent follows and leaves data null; any other value
                // means an Intent is read next.
                if (parcel.readInt() != 0) {
                    data = Intent.CREATOR.createFromParcel(parcel)
                }
                return ActivityOutcome(resultCode, data)
            }
            28 -> {
                // A null sender throws NullPointerException, whereas a missing fill-in intent
                // stays null; flagsMask is read before flagsValues.
                val sender = parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender
                val fillInIntent = parcel.readParcelable<Parcelable>(Intent::class.java.classLoader) as Intent?
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                return SenderRequest(sender, fillInIntent, flagsMask, flagsValues)
            }
            else -> {
                // Fallback layout: a name, a count, then that many ints. Example: count 3 reads
                // three more ints into values; a negative count makes the ArrayList constructor
                // throw IllegalArgumentException before the loop starts.
                val name = parcel.readString()
                val count = parcel.readInt()
                val values = ArrayList<Int>(count)
                var index = 0
                while (index != count) {
                    values.add(parcel.readInt())
                    index++
                }
                return NamedIndexList(name, values)
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        // Mirrors the numbering of createFromParcel, including its else branch, so each array
        // matches the type its kind produces.
        return when (kind) {
            0 -> arrayOfNulls<IntSavedState>(size)
            1 -> arrayOfNulls<MediaItem>(size)
            2 -> arrayOfNulls<MediaDescriptionCompat>(size)
            3 -> arrayOfNulls<MediaMetadataCompat>(size)
            4 -> arrayOfNulls<RatingCompat>(size)
            5 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            6 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            7 -> arrayOfNulls<y0_2>(size)
            8 -> arrayOfNulls<g1_2>(size)
            9 -> arrayOfNulls<k1_2>(size)
            10 -> arrayOfNulls<CollectionNavArgs>(size)
            11 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            12 -> arrayOfNulls<f_2>(size)
            13 -> arrayOfNulls<s_2>(size)
            14 -> arrayOfNulls<ParcelableResultReceiver>(size)
            15 -> arrayOfNulls<LegacyMediaItem>(size)
            16 -> arrayOfNulls<LegacyMediaDescription>(size)
            17 -> arrayOfNulls<LegacyMediaMetadata>(size)
            18 -> arrayOfNulls<LegacyParcelState>(size)
            19 -> arrayOfNulls<ResultReceiverWrapper>(size)
            20 -> arrayOfNulls<LegacyVolumeInfo>(size)
            21 -> arrayOfNulls<LegacyRating>(size)
            22 -> arrayOfNulls<AndroidFontUtils>(size)
            23 -> arrayOfNulls<GoogleSignInAccount>(size)
            24 -> arrayOfNulls<BundleParcel>(size)
            25 -> arrayOfNulls<BooleanParcel>(size)
            26 -> arrayOfNulls<EmptyParcel>(size)
            27 -> arrayOfNulls<ActivityOutcome>(size)
            28 -> arrayOfNulls<SenderRequest>(size)
            else -> arrayOfNulls<NamedIndexList>(size)
        }
    }
}
