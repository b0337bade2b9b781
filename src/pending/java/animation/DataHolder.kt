/*
 * Holds the state for several unrelated roles in one class, chosen by an integer kind and kept in
 * five untyped slots; each method casts the slots to the types its role stored. The roles are: a
 * media browser service wrapper, a version requirement with its string form, a bidi-aware cursor
 * position finder for a text Layout, a crash execution builder, a component registry builder, an
 * image loader builder, a navigation deep-link builder, an annotation argument visitor, image
 * request listeners, and a TTML subtitle that yields cues by time. A constructor fixes which role
 * the slots hold, so only the methods of that role may be called afterwards; calling another
 * role's method fails with a ClassCastException or a NullPointerException. Some roles depend on
 * call order: initService must run before onBind, and a deep link needs a graph and a destination
 * before createTaskStackBuilder.
 */
package animation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView

import animation.FloatState

import annotations.AnnotationArgumentsVisitor

import bidi.BidiRun

import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationArrayArgumentVisitor

import cache.MemoryCacheFactory

import constants.AnnotationValue
import constants.ClassLiteralValue

import crashreport.AppExitInfo
import crashreport.Execution
import crashreport.ExecutionException
import crashreport.Signal

import cue.Cue
import cue.CueBuilder

import app.player.audio.q_2

import decode.DecoderFactory

import descriptors.AnnotationDescriptor

import app.control.u_2

import app.compose.content.m6_2

import fetch.FetcherFactory

import imageloader.ComponentRegistry
import imageloader.Extras
import imageloader.ExtrasBuilder
import imageloader.Images
import imageloader.LoaderOptions
import imageloader.RealImageLoader

import immutables.ImmutableCollections

import java.text.Bidi
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import logging.Logger

import mapping.Mapper

import mediabrowser.FrameworkMediaBrowserService
import mediabrowser.MediaBrowserServiceBase
import mediabrowser.RemoteUserInfo
import mediabrowser.SessionToken

import mediautil.Util

import metadata.RequirementKind
import metadata.RequirementLevel
import metadata.RequirementVersion

import names.ClassId
import names.Name

import navcontext.NavContext

import navigation.DeepLinkDestination
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

import navnames.DestinationNames

import painting.ImagePainters

import pairs.MutablePair

import proto.VersionKind

import refs.PainterRef

import request.ErrorResult
import app.media.ImageRequest
import request.RequestDefaults
import request.RequestListener
import request.SuccessResult

import requirement.Version

import app.homepage.c0_2

import subtitle.Subtitle

import taskstack.TaskStackBuilder

import textlayout.LayoutCompat

import ttml.DeleteTextSpan
import ttml.TtmlNode
import ttml.TtmlRegion

/**
 * Holder whose [kind] selects the role it plays; the five slots keep that role's state.
 */
class DataHolder : RequestListener, AnnotationArgumentVisitor, Subtitle {
    /**
     * Chooses the role; it is set only by the constructors, and toString, onResult, onEvent and
     * onCancel branch on it.
     */
    var kind: Int
    /**
     * The five slots have no fixed meaning; each constructor and each setter group decides what
     * they hold, and one slot can hold different types in different roles.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null
    var quinary: Any? = null

    /**
     * Wraps the factory in a Kotlin lazy, so the memory cache is made only on its first use;
     * buildImageLoader reads this slot and builds a default lazy when it is null.
     */
    fun setMemoryCache(factory: MemoryCacheFactory) {
        this.tertiary = lazy(factory)
    }

    /**
     * Wraps the base service held in quinary, keeps the wrapper in secondary and starts it; onBind
     * casts secondary, so it only works after this call.
     */
    fun initService() {
        val service = FrameworkMediaBrowserService(this, this.quinary as MediaBrowserServiceBase)
        secondary = service
        service.onCreate()
    }

    /**
     * Passes the bind on to the wrapper that initService made.
     */
    fun onBind(intent: Intent): IBinder? = (this.secondary as FrameworkMediaBrowserService).onBind(intent)

    /**
     * Stores the bundle as an extra on the deep-link intent that the navigation constructor keeps
     * in tertiary.
     */
    fun setDeepLinkExtras(d: Bundle?) {
        (this.tertiary as Intent).putExtra("android-support-nav:controller:deepLinkExtras", d)
    }

    /**
     * In the version requirement role tertiary holds the error code, and toString prints it after
     * "errorCode=".
     */
    fun setTertiary(errorCode: Int?) {
        this.tertiary = errorCode
    }

    /**
     * Posts the work to the service's handler instead of doing it here, so it runs on that
     * handler's thread, or right away when the handler allows it.
     */
    fun setSessionToken(token: SessionToken) {
        (this.quaternary as MediaBrowserServiceBase).handler.postOrRun(u_2(2, this, token, false))
    }

    /**
     * Only valid while the service is handling a browser call; outside one there is no current
     * connection and this throws.
     */
    fun getCurrentBrowserInfo(): RemoteUserInfo {
        val record = (this.quaternary as MediaBrowserServiceBase).currentConnection
            ?: throw IllegalStateException("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods")
        return record.browserInfo
    }

    /**
     * Sets only the kind and leaves all five slots null; the other constructors delegate here and
     * then fill the slots.
     */
    constructor(kind : Int){
        this.kind = kind
    }

    /**
     * Fills all five slots directly, for the roles that have no constructor of their own, such as
     * the image request listeners of kind 8.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        kind: Int
    ) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.kind = kind
    }

    /**
     * Kind 11: primary is the version, secondary the selection, tertiary the deprecation level,
     * quaternary the error code and quinary the message, which the getters below and toString read
     * back.
     */
    constructor(dispatcherProvider: Version?, selection: VersionKind, level: DeprecationLevel?, errorCode: Int?, message: String?) : this(11) {
        primary = dispatcherProvider
        secondary = selection
        tertiary = level
        quaternary = errorCode
        quinary = message
    }

    /**
     * Kind 15, the image loader builder: it keeps the application context, not the caller's
     * context; the memory cache and component slots start null so buildImageLoader uses its
     * defaults.
     */
    constructor(inf: Context) : this(15) {
        primary = inf.applicationContext
        secondary = RequestDefaults.DEFAULT
        quaternary = null
        tertiary =  null
        quinary =  ExtrasBuilder()
    }

    /**
     * Kind 16: the two hash maps start empty and quinary holds the ".ttf" suffix; assets can only
     * be reached through a View's context, so any other callback leaves quaternary null and logs a
     * warning.
     */
    constructor(callback: Drawable.Callback?) : this(16) {
        primary = MutablePair(22)
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        quinary = ".ttf"
        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else {
            quaternary = callback.context.assets
        }
    }

    /**
     * The kind 11 getters cast the slots back in the order the kind 11 constructor filled them.
     */
    fun getRenderer(): Version? = primary as Version?

    fun getSelection(): VersionKind = secondary as VersionKind

    fun getTimeRange(): DeprecationLevel? = tertiary as DeprecationLevel?

    fun getSignalId(): Int? = quaternary as Int?

    fun getLabel(): String? = quinary as String?

    constructor(layout: Layout) : this(7) {
        primary = layout
        // Records the offset just past each newline, plus the text length for the last paragraph,
        // so entry i is the end of paragraph i. For "ab\ncd" the list is [3, 5]; for "ab\n" it is
        // [3]; for empty text it is [0], so the list is never empty.
        secondary = arrayListOf<Int>().apply {
            var searchFrom = 0
            do {
                searchFrom = layout.text.indexOf('\n', searchFrom)
                if (searchFrom < 0) {
                    searchFrom = layout.text.length
                } else {
                    searchFrom += 1
                }
                add(searchFrom)
            } while (searchFrom < layout.text.length)
        }
        // One Bidi cache entry per paragraph, all null at first; the flags in quaternary tell a
        // cached null apart from a paragraph not yet computed.
        tertiary = ArrayList<Bidi?>((secondary as ArrayList<*>).size).apply {
            repeat((secondary as ArrayList<*>).size) { add(null) }
        }
        quaternary = BooleanArray((secondary as ArrayList<*>).size)
    }

    /**
     * Returns the x position of a cursor at the given offset. Most cases go to
     * getHorizontalOffset; the bidi work is only done when the cursor sits at the start or end of
     * a line in the middle of the text, where the visual run next to the cursor decides which edge
     * is used.
     */
    fun getCursorX(textOffset: Int, forwardAffinity: Boolean, isAtLineEnd: Boolean): Float {
        var offset = textOffset
        val layout = (primary as Layout)
        // Without the line-end flag the Layout's own primary or secondary horizontal is enough.
        if (!isAtLineEnd) {
            return getHorizontalOffset(offset, forwardAffinity)
        }
        // The flag makes an offset that ends a line belong to that line rather than to the next
        // one.
        val cursorLine = LayoutCompat.getLineForOffset(layout, offset, isAtLineEnd)
        val lineStart = layout.getLineStart(cursorLine)
        val lineEnd = layout.getLineEnd(cursorLine)
        // Offsets inside a line have no edge to choose between.
        if (offset != lineStart && offset != lineEnd) {
            return getHorizontalOffset(offset, forwardAffinity)
        }
        // The very start and end of the text also need no bidi check.
        if (offset == 0 || offset == layout.text.length) {
            return getHorizontalOffset(offset, forwardAffinity)
        }
        val index = findLineIndex(offset, isAtLineEnd)
        var isRtlParagraph =
            layout.getParagraphDirection(layout.getLineForOffset(lineStartOffset(index))) == -1
        // Trailing whitespace is left out of the line's bidi, so the line ends at its last visible
        // character.
        val last = findLastNonSpace(lineEnd, lineStart)
        val paragraphStart = lineStartOffset(index)
        val bidi = createBidi(index)
        // createLineBidi takes offsets relative to the paragraph, so the line bounds are shifted
        // by the paragraph start; a null bidi means the paragraph has a single run or needs none.
        val lineBidi = bidi?.createLineBidi(lineStart - paragraphStart, last - paragraphStart)
        if (lineBidi != null && lineBidi.runCount != 1) {
            val runCount = lineBidi.runCount
            // Runs are built in logical order with absolute offsets and an odd level meaning
            // right-to-left; the next call then puts them in visual order.
            val runStartArray =
                Array(size = runCount) { r ->
                    BidiRun(
                        lineBidi.getRunStart(r) + lineStart,
                        lineBidi.getRunLimit(r) + lineStart,
                        lineBidi.getRunLevel(r) % 2 == 1
                    )
                }
            val runLevels = lineBidi.runCount
            val levels = ByteArray(size = runLevels) { r -> lineBidi.getRunLevel(r).toByte() }
            Bidi.reorderVisually(levels, 0, runStartArray, 0, runCount)

            // Cursor at the line start: the run that begins there is found in visual order. If it
            // is the leftmost run and the direction after the flip is right-to-left, the line's
            // left edge is used; if it is the rightmost run and the direction is left-to-right,
            // the right edge is used; otherwise the start of the visual neighbour run is used.
            if (offset == lineStart) {
                val startIndex = runStartArray.indexOfFirst { it.start == offset }
                val run = runStartArray[startIndex]
                // The direction is flipped when the affinity is forward or when the run has the
                // paragraph's direction.
                if (forwardAffinity || isRtlParagraph == run.isRtl) {
                    isRtlParagraph = !isRtlParagraph
                }
                if (startIndex == 0 && isRtlParagraph) {
                    return layout.getLineLeft(cursorLine)
                }
                if (startIndex == runCount - 1 && !isRtlParagraph) {
                    return layout.getLineRight(cursorLine)
                }
                return if (isRtlParagraph) {
                    layout.getPrimaryHorizontal(runStartArray[startIndex - 1].start)
                } else {
                    layout.getPrimaryHorizontal(runStartArray[startIndex + 1].start)
                }
            }

            // A cursor in trailing whitespace is moved back to the last visible character, because
            // no run ends inside the whitespace left out above.
            if (offset > last) {
                offset = findLastNonSpace(offset, lineStart)
            }
            val endIndex = runStartArray.indexOfFirst { it.end == offset }
            val run = runStartArray[endIndex]
            // At the line end the flip only happens with backward affinity and a run whose
            // direction differs from the paragraph's.
            if (!forwardAffinity && isRtlParagraph != run.isRtl) {
                isRtlParagraph = !isRtlParagraph
            }
            if (endIndex == 0 && isRtlParagraph) {
                return layout.getLineLeft(cursorLine)
            }
            if (endIndex == runCount - 1 && !isRtlParagraph) {
                return layout.getLineRight(cursorLine)
            }
            return if (isRtlParagraph) {
                layout.getPrimaryHorizontal(runStartArray[endIndex - 1].end)
            } else {
                layout.getPrimaryHorizontal(runStartArray[endIndex + 1].end)
            }
        }
        // With a single run the direction of the line's first character stands in for the run's
        // direction, and the same flip rule as at the line start is used.
        val startRtl = layout.isRtlCharAt(lineStart)
        if (forwardAffinity || isRtlParagraph == startRtl) {
            isRtlParagraph = !isRtlParagraph
        }
        // At the line start the left edge is used when the flipped direction is right-to-left; at
        // the line end it is used when that direction is left-to-right.
        val useLeft = if (offset == lineStart) isRtlParagraph else !isRtlParagraph
        return if (useLeft) layout.getLineLeft(cursorLine) else layout.getLineRight(cursorLine)
    }

    /**
     * Maps a text offset to the index of its paragraph by binary search over the paragraph ends.
     */
    fun findLineIndex(offset: Int, isAtLineEnd: Boolean): Int {
        val iAndCacheLineBidi = secondary as ArrayList<Int>
        var index = iAndCacheLineBidi.binarySearch(offset)
        // A miss gives the insertion point and a hit moves one further, because the offset equal
        // to a paragraph end begins the next paragraph. With ends [3, 5], offset 1 gives 0 and
        // offset 3 gives 1.
        index = if (index < 0) -(index + 1) else index + 1
        // With the line-end flag, offset 3 in the example stays in paragraph 0, the paragraph it
        // ends.
        if (isAtLineEnd && index > 0 && offset == iAndCacheLineBidi[index - 1]) {
            index -= 1
        }
        return index
    }

    /**
     * Paragraph 0 starts at 0; every other paragraph starts where the one before it ended.
     */
    fun lineStartOffset(lineIndex: Int): Int {
        if (lineIndex == 0) {
            return 0
        } else {
            return (secondary as ArrayList<Int>)[lineIndex - 1].toInt()
        }
    }

    /**
     * Walks back from the end offset and returns the position just after the last character that
     * is not whitespace, or lineStart when the whole span is whitespace. For a line "ab  " from 0
     * to 4 it returns 2.
     */
    fun findLastNonSpace(from: Int, lineStart: Int): Int {
        var pos = from
        while (pos > lineStart) {
            val char = (primary as Layout).text[pos - 1]
            // The characters skipped are the space, the newline, U+1680, U+2000 to U+200A except
            // U+2007, U+205F and U+3000.
            if (char != ' ' && char != '\n' && char != '\u1680' && (char < '\u2000' || char > '\u200A' || char == '\u2007') && char != '\u205F' && char != '\u3000') {
                return pos
            }
            pos--
        }
        return pos
    }

    /**
     * Uses the primary horizontal for forward affinity and the secondary horizontal otherwise.
     */
    fun getHorizontalOffset(textOffset: Int, forwardAffinity: Boolean): Float {
        val layout = (primary as Layout)
        val line = layout.getLineForOffset(textOffset)
        val lineEnd = layout.getLineEnd(line)
        // An offset past the end of its line is clamped to that line's end.
        return if (textOffset <= lineEnd) {
            if (forwardAffinity) {
                layout.getPrimaryHorizontal(textOffset)
            } else {
                layout.getSecondaryHorizontal(textOffset)
            }
        } else {
            if (forwardAffinity) {
                layout.getPrimaryHorizontal(lineEnd)
            } else {
                layout.getSecondaryHorizontal(lineEnd)
            }
        }
    }

    /**
     * Builds, or takes from the cache, the Bidi of one paragraph, and returns null when the
     * paragraph needs no reordering. Each paragraph is computed at most once, since the flag array
     * marks it as done even when the result is null.
     */
    fun createBidi(lineIndex: Int): Bidi? {
        val layout = (primary as Layout)
        val paragraphEnds = (secondary as ArrayList<Int>)
        val iAndCacheLineBidi = (tertiary as ArrayList<Bidi?>)
        val lineCachedAndNullForNoBidi = quaternary as BooleanArray
        if (lineCachedAndNullForNoBidi[lineIndex]) {
            return iAndCacheLineBidi[lineIndex]
        }
        // The span includes the paragraph's trailing newline, because the stored ends lie just
        // past it.
        val lineStart = if (lineIndex == 0) 0 else paragraphEnds[lineIndex - 1].toInt()
        val lineEnd = paragraphEnds[lineIndex].toInt()
        val length = lineEnd - lineStart
        // quinary keeps a spare char buffer between calls; it is reused when it is large enough,
        // otherwise a new one of the exact length is made.
        val cachedBuffer = quinary as CharArray?
        var mCharBuffer: CharArray? =
            if (cachedBuffer == null || cachedBuffer.size < length) CharArray(length) else cachedBuffer
        TextUtils.getChars(layout.text, lineStart, lineEnd, mCharBuffer, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(mCharBuffer, 0, length)) {
            // The paragraph's base direction comes from the Layout: Layout's right-to-left value
            // -1 maps to java.text.Bidi's right-to-left flag 1, and everything else maps to
            // left-to-right, 0.
            val flags =
                if (layout.getParagraphDirection(layout.getLineForOffset(lineStartOffset(lineIndex))) == -1) 1 else 0
            bidi = Bidi(mCharBuffer, 0, null, 0, length, flags)
            // A single run needs no reordering, so it is cached as null like text without bidi
            // characters.
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        iAndCacheLineBidi[lineIndex] = bidi
        lineCachedAndNullForNoBidi[lineIndex] = true
        if (bidi != null) {
            // The Bidi keeps the buffer it was built from, so it is not reused.
            val current = quinary as CharArray?
            mCharBuffer = if (mCharBuffer === current) null else current
        }
        // When no Bidi was built, the buffer used here, which may be a new larger one, becomes the
        // spare for the next call.
        quinary = mCharBuffer
        return bidi
    }

    /**
     * The setters from here to setItems fill the crash execution slots: items in primary, source
     * in secondary, exit info in tertiary, signal in quaternary and binaries in quinary.
     * setVersion, setKind, setLevel and setMessage fill the version requirement slots that
     * toString reads for kind 1.
     */
    fun setSource(source: ExecutionException?) {
        secondary = source
    }

    fun setVersion(v: RequirementVersion?) {
        quinary = v
    }

    fun setKind(k: RequirementKind?) {
        primary = k
    }

    fun setLevel(l: RequirementLevel?) {
        secondary = l
    }

    fun setMessage(m: String?) {
        quaternary = m
    }

    fun setTertiary(appExitInfo: AppExitInfo?) {
        tertiary = appExitInfo
    }

    fun setSignal(s: Signal?) {
        quaternary = s
    }

    /**
     * Binaries are required, so a null is rejected here instead of being found missing in
     * buildExecution.
     */
    fun setBinaries(binaries: List<*>?) {
        quinary =
            binaries
                ?: throw NullPointerException("Null binaries")
    }

    fun setItems(array: List<*>?) {
        primary = array
    }

    /**
     * Builds only when both signal and binaries are set; items, source and exit info may stay
     * null.
     */
    fun buildExecution(): Execution {
        val signal = quaternary as Signal?
        if (signal != null) {
            val binaries = quinary as List<*>?
            if (binaries != null) {
                return Execution(
                    primary as List<*>?,
                    secondary as ExecutionException?,
                    tertiary as AppExitInfo?,
                    signal,
                    binaries
                )
            }
        }
        // Names every missing field; with neither set the message is "Missing required properties:
        // signal binaries".
        val builder = StringBuilder()
        if ((quaternary as Signal?) == null) {
            builder.append(" signal")
        }
        if ((quinary as List<*>?) == null) {
            builder.append(" binaries")
        }
        throw IllegalStateException("Missing required properties:$builder")
    }

    /**
     * Component registry builder, kind 14: fetcher factories go in quaternary, each paired with
     * the class it handles.
     */
    fun addFetcherFactory(factory: FetcherFactory, type: KClass<*>) {
        (quaternary as ArrayList<Any>).add(c0_2(factory, type, 16))
    }

    /**
     * Mappers go in secondary as (mapper, class) pairs.
     */
    fun addMapper(mapper: Mapper, type: KClass<*>) {
        (secondary as ArrayList<Any>).add(Pair(mapper, type))
    }

    /**
     * Copies the five lists into immutable lists, so later additions to the builder do not change
     * a registry already built.
     */
    fun buildComponentRegistry(): ComponentRegistry {
        return ComponentRegistry(
            ImmutableCollections.toImmutableList(primary as ArrayList<*>),
            ImmutableCollections.toImmutableList(secondary as ArrayList<*>),
            ImmutableCollections.toImmutableList(tertiary as ArrayList<*>),
            ImmutableCollections.toImmutableList(quaternary as ArrayList<*>),
            ImmutableCollections.toImmutableList(quinary as ArrayList<*>)
        )
    }

    /**
     * Makes a new RequestDefaults that keeps every field of the stored defaults but the extras,
     * which come from the builder's map at this moment; a later change to the builder does not
     * reach this loader.
     */
    fun buildImageLoader(): RealImageLoader {
        val context = primary as Context
        val defaults = secondary as RequestDefaults
        val extrasBuilder = quinary as ExtrasBuilder
        val extras = Extras(ImmutableCollections.toImmutableMap(extrasBuilder.map))
        val newDefaults = RequestDefaults(
            defaults.fileSystem,
            defaults.interceptorCoroutineContext,
            defaults.fetcherCoroutineContext,
            defaults.decoderCoroutineContext,
            defaults.memoryCachePolicy,
            defaults.diskCachePolicy,
            defaults.networkCachePolicy,
            defaults.placeholderFactory,
            defaults.errorFactory,
            defaults.fallbackFactory,
            defaults.sizeResolver,
            defaults.scale,
            defaults.precision,
            extras
        )
        val firstLazy = lazy(xa.k(0))
        // Uses the lazy from setMemoryCache when one was set, otherwise a default lazy tied to
        // this builder.
        val memoryCacheLazy = (tertiary as Lazy<*>?) ?: lazy(q0.j_2(19, this))
        val lastLazy = lazy(xa.k(1))
        // Without setComponents the loader gets a registry whose five lists are all empty.
        val registry = (quaternary as ComponentRegistry?)
            ?: ComponentRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        val options = LoaderOptions(context, newDefaults, firstLazy, memoryCacheLazy, lastLazy, registry)
        return RealImageLoader(options)
    }

    fun setComponents(registry: ComponentRegistry?) {
        quaternary = registry
    }

    /**
     * Appends a destination; once a graph is known every destination, not only the new one, is
     * checked at once, so an unknown id fails here instead of at build time.
     */
    fun addDestination(destinationId: Int, arguments: Bundle?) {
        (quinary as ArrayList<DeepLinkDestination>).add(DeepLinkDestination(destinationId, arguments))
        if ((quaternary as NavGraph?) != null) {
            verifyAllDestinations()
        }
    }

    /**
     * Throws on the first destination id that is missing from the graph, with the id's display
     * name in the message; it needs the graph to be set.
     */
    fun verifyAllDestinations() {
        for (destination in quinary as ArrayList<DeepLinkDestination>) {
            val destId = destination.destinationId
            if (findDestination(destId) == null) {
                val dest = DestinationNames.displayName(secondary as NavContext, destId)
                throw IllegalArgumentException(
                    "Navigation destination $dest cannot be found in the navigation graph ${quaternary as NavGraph?}"
                )
            }
        }
    }

    /**
     * Builds the task stack for the deep link; it needs a graph and at least one destination, or
     * it throws before any intent is changed.
     */
    fun createTaskStackBuilder(): TaskStackBuilder {
        val destinations = quinary as ArrayList<DeepLinkDestination>
        val intent = tertiary as Intent
        val graph = quaternary as NavGraph?
            ?: throw IllegalStateException("You must call setGraph() before constructing the deep link")
        if (destinations.isEmpty()) {
            throw IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link")
        }
        val deepLinkIds = ArrayList<Int>()
        val deepLinkArgs = ArrayList<Bundle?>()
        var previousDestination: NavDestination? = null
        for (destination in destinations) {
            val destId = destination.destinationId
            val arguments = destination.arguments
            val node = findDestination(destId)
            if (node == null) {
                val dest = DestinationNames.displayName(secondary as NavContext, destId)
                throw IllegalArgumentException(
                    "Navigation destination $dest cannot be found in the navigation graph $graph"
                )
            }
            // Each destination adds the ids from its node relative to the one before it, and its
            // arguments once for each of those ids, so the two lists stay the same length. If A
            // gives two ids and B one, the ids are [a1, a2, b1] and the arguments [argsA, argsA,
            // argsB].
            for (id in node.buildDeepLinkIds(previousDestination)) {
                deepLinkIds.add(id)
                deepLinkArgs.add(arguments)
            }
            previousDestination = node
        }
        // The ids and arguments go on the shared intent before it is copied, so the copy on the
        // stack carries them.
        intent.putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds.toIntArray())
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgs)
        val context = primary as Context
        val taskStackBuilder = TaskStackBuilder(context)
        // Adds a copy, which keeps the stored intent apart from the one on the stack.
        taskStackBuilder.addNextIntentWithParentStack(Intent(intent))
        val intents = taskStackBuilder.intents
        // Every intent on the stack, including the parent ones, gets the original deep-link intent
        // as an extra.
        for (i in 0 until intents.size) {
            val stackIntent = intents[i] as Intent?
            stackIntent?.putExtra("android-support-nav:controller:deepLinkIntent", intent)
        }
        return taskStackBuilder
    }

    /**
     * Breadth-first search of the graph in quaternary and every nested graph, which returns the
     * first node whose id matches, or null when none does. It casts the graph without a null
     * check, so the graph must be set.
     */
    fun findDestination(destinationId: Int): NavDestination? {
        val childrenToSearch = ArrayDeque<NavDestination>()
        childrenToSearch.addLast(quaternary as NavGraph)
        while (!childrenToSearch.isEmpty()) {
            val possibleMatch = childrenToSearch.removeFirst()
            if (possibleMatch.impl.id == destinationId) {
                return possibleMatch
            }
            // Only graphs have children; plain destinations are leaves.
            if (possibleMatch is NavGraph) {
                for (child in possibleMatch) {
                    childrenToSearch.addLast(child as NavDestination)
                }
            }
        }
        return null
    }

    /**
     * Gives the end of the last visible character of a Layout line, with its trailing whitespace
     * left out.
     */
    fun findLastVisibleChar(lineIndex: Int): Int {
        val layout = (primary as Layout)
        return findLastNonSpace(layout.getLineEnd(lineIndex), layout.getLineStart(lineIndex))
    }

    /**
     * Only kinds 1 and 11 have their own form; every other kind uses the default object string.
     */
    override fun toString(): String {
        when (kind) {
            // Kind 1 throws when kind, level or version is not set, while the error code and
            // message may print as null.
            1 -> {
                val builder = StringBuilder("KmVersionRequirement(kind=")
                val requirementKind = primary as RequirementKind?
                    ?: throw UninitializedPropertyAccessException("lateinit property kind has not been initialized")
                builder.append(requirementKind).append(", level=")
                val level = secondary as RequirementLevel?
                    ?: throw UninitializedPropertyAccessException("lateinit property level has not been initialized")
                builder.append(level).append(", version=")
                val version = quinary as RequirementVersion?
                    ?: throw UninitializedPropertyAccessException("lateinit property version has not been initialized")
                builder.append(version).append(", errorCode=").append(tertiary as Int?).append(", message=")
                    .append(quaternary as String?).append(')')
                return builder.toString()
            }
            // Kind 11 prints "since", the version and the level, then " error N" only when an
            // error code is set and ": message" only when a message is set, for example "since V L
            // error 3: msg".
            11 -> {
                val message = quinary as String?
                val builder = StringBuilder("since ").append(primary as Version?).append(' ')
                    .append(tertiary as DeprecationLevel?)
                val errorCode = quaternary as Int?
                return builder.append(if (errorCode != null) " error $errorCode" else "")
                    .append(if (message != null) ": $message" else "").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Kind 13, a TTML subtitle: the root, the region map and the image map are kept as given,
     * while the global styles are only reachable through a read-only view.
     */
    constructor(root: TtmlNode, globalStyles: HashMap<String, Any?>, regionMap: HashMap<String, TtmlRegion>, imageMap: HashMap<String, String>) : this(13) {
        primary = root
        quaternary = regionMap
        quinary = imageMap
        tertiary = Collections.unmodifiableMap(globalStyles)
        // A TreeSet sorts the event times and drops duplicates, so the LongArray in secondary is
        // strictly increasing, which the binary search in findKeyIndex needs.
        val eventTimes = TreeSet<Long>()
        var i = 0
        root.getEventTimes(eventTimes, false)
        val times = LongArray(eventTimes.size)
        val iterator = eventTimes.iterator()
        while (iterator.hasNext()) {
            times[i] = iterator.next()
            i++
        }
        secondary = times
    }

    /**
     * Kind 3, the deep-link builder: the intent aims at the first Activity found from the
     * controller's context and, when none is found, at the package's launch intent or an empty
     * Intent.
     */
    constructor(navController: NavController) : this(3) {
        val context = navController.context
        primary = context
        secondary = NavContext(context, '\u0000')
        val activity = generateSequence<Any>(context, q_2(3) as (Any) -> Any?)
            .filter(q_2(4) as (Any) -> Boolean)
            .firstOrNull() as Activity?
        val intent: Intent
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        // The new-task and clear-task flags make the deep link start a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        tertiary = intent
        quinary = ArrayList<DeepLinkDestination>()
        // The graph is read once here; setDestination and addDestination check destinations
        // against this graph.
        quaternary = navController.impl.getGraph()
    }

    /**
     * Kind 2: quinary and quaternary hold the same base service, quinary for initService and
     * quaternary for the handler and the current connection.
     */
    constructor(d: MediaBrowserServiceBase) : this(2) {
        quinary = d
        kind = 2
        quaternary = d
        primary = ArrayList<Any?>()
    }

    /**
     * An empty component registry builder; every list starts empty.
     */
    constructor() : this(14) {
        primary = ArrayList<Any>()
        secondary = ArrayList<Any>()
        tertiary = ArrayList<Any>()
        quaternary = ArrayList<Any>()
        quinary = ArrayList<Any>()
    }

    /**
     * Starts a builder from an existing registry. Reading the fetcher and decoder lazies forces
     * them to be made here, and each entry is wrapped again before it is stored.
     */
    constructor(registry: ComponentRegistry) : this(14) {
        primary = registry.interceptors.toMutableList()
        secondary = registry.mappers.toMutableList()
        tertiary = registry.keyers.toMutableList()
        val fetcherFactories = registry.lazyFetcherFactories.value as List<Pair<*, *>>
        val fetcherList = ArrayList<Any>()
        for (pair in fetcherFactories) {
            fetcherList.add(q0.j_2(18, pair))
        }
        quaternary = fetcherList
        val decoderFactories = registry.lazyDecoderFactories.value as List<DecoderFactory>
        val decoderList = ArrayList<Any>()
        for (factory in decoderFactories) {
            decoderList.add(xa.c_2(factory, 0))
        }
        quinary = decoderList
    }

    /**
     * Kind 10: primary and secondary hold the same delegate, which receives each visit call;
     * tertiary is the outer visitor that receives the finished value under the name in quaternary.
     */
    constructor(delegate: AnnotationArgumentsVisitor, outer: AnnotationArgumentsVisitor, name: Name?, elements: ArrayList<*>) : this(10) {
        secondary = delegate
        tertiary = outer
        quaternary = name
        quinary = elements
        primary = delegate
    }

    /**
     * The visit methods up to visitEnd pass the call to the delegate unchanged.
     */
    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (primary as AnnotationArgumentsVisitor).visitClassLiteral(name, value)
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        return (primary as AnnotationArgumentsVisitor).visitArray(name)
    }

    override fun visitAnnotation(classId: ClassId, name: Name?): AnnotationArgumentVisitor? {
        return (primary as AnnotationArgumentsVisitor).visitAnnotation(classId, name)
    }

    override fun visit(name: Name?, value: Any?) {
        (primary as AnnotationArgumentsVisitor).visit(name, value)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        (primary as AnnotationArgumentsVisitor).visitEnum(name, enumClassId, enumEntryName)
    }

    /**
     * Finishes the delegate first, so the elements list is complete before it is read.
     */
    override fun visitEnd() {
        (secondary as AnnotationArgumentsVisitor).visitEnd()
        // The list must hold exactly one annotation descriptor, since single() throws on an empty
        // list or on more than one; that descriptor is stored in the outer visitor's arguments and
        // replaces any value under the same name.
        val outer = tertiary as AnnotationArgumentsVisitor
        val name = quaternary as Name?
        val value = AnnotationValue((quinary as ArrayList<*>).single() as AnnotationDescriptor)
        (outer.arguments as HashMap<Name?, Any>).put(name, value)
    }

    /**
     * Kind 8 turns the result into a painter, stores it in the shared PainterRef and then starts a
     * coroutine in the stored scope with the FloatState and that ref.
     */
    override fun onResult(r: SuccessResult) {
        when(kind){
            8 -> {
                val painter = ImagePainters.asPainter(
                    r.image,
                    secondary as Context,
                    1
                )
                val c = tertiary as PainterRef
                c.value = painter
                (quaternary as CoroutineScope).launch(
                    block = m6_2(
                        quinary as FloatState,
                        c,
                        null,
                        5
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            else ->{
                // Other kinds turn the image into a drawable with the ImageView's resources and
                // pass it to the success callback in quaternary.
                val onSuccess = quaternary as (Drawable?) -> Any?
                val image = r.image
                val resources = (quinary as ImageView).resources
                onSuccess(Images.asDrawable(image, resources))
            }
        }
    }

    private fun ignoreEvent(e: ErrorResult) {
    }

    /**
     * Kind 8 ignores errors; other kinds call the error callback in secondary with the error
     * image, or with null when there is none.
     */
    override fun onEvent(e: ErrorResult) {
        when(kind){
            8 -> {}
            else -> {
                val onError = secondary as (Drawable?) -> Any?
                val image = e.image
                val drawable: Drawable?
                if (image != null) {
                    val resources = (tertiary as ImageView).resources
                    drawable = Images.asDrawable(image, resources)
                } else {
                    drawable = null
                }
                onError(drawable)
            }
        }
    }

    /**
     * On cancel kind 8 resets its FloatState to zero; other kinds call the function in primary.
     */
    override fun onCancel(j: ImageRequest) {
        when(kind){
            8 -> {
                (primary as FloatState).setValue(0.0F)
            }
            else -> (primary as () -> Any?).invoke()
        }
    }

    /**
     * Builds the cues shown at time l: bitmap cues first, one for each image reference found, then
     * one text cue per region in region-id order.
     */
    override fun buildLayers(l: Long): List<Cue> {
        val subtitleAllFrames = primary as TtmlNode
        val mRenderers = tertiary as Map<String, Any?>
        val mAtlasses = quaternary as HashMap<String, TtmlRegion>
        val mTimedGlyphs = quinary as HashMap<String, String>

        val result = ArrayList<android.util.Pair<String, String>>()

        // Collects (region id, image id) pairs for the images active at time l.
        subtitleAllFrames.traverseForImage(l, subtitleAllFrames.regionId, result)

        // A TreeMap keys the text builders by region id, so the text cues come out sorted by
        // region.
        val futures = TreeMap<String, CueBuilder>()
        subtitleAllFrames.traverseForText(l, false, subtitleAllFrames.regionId, futures)
        subtitleAllFrames.traverseForStyle(
            l, mRenderers,
            mAtlasses, subtitleAllFrames.regionId, futures
        )

        val nextResult = ArrayList<Cue>()
        for (pair in result) {
            // An image id missing from the image map is skipped rather than failing.
            val base64 = mTimedGlyphs[pair.second] ?: continue
            val decodedString = Base64.decode(base64, Base64.DEFAULT)
            val decodedBytes =
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            // The region must exist in the region map; the !! throws when it does not.
            val aCreationSession: TtmlRegion = mAtlasses[pair.first]!!

            nextResult.add(
                Cue(
                    null,
                    null,
                    null,
                    decodedBytes,
                    aCreationSession.line,
                    0,
                    aCreationSession.lineAnchor,
                    aCreationSession.position,
                    0,
                    Int.MIN_VALUE,
                    -3.4028235E38f,
                    aCreationSession.width,
                    aCreationSession.height,
                    false,
                    -16777216,
                    aCreationSession.verticalType,
                    0.0f
                )
            )
        }
        // For each text region, removes the text marked for deletion, normalizes the whitespace
        // and applies the region's layout to the builder.
        for (entry in futures.entries) {
            val aCreationSession: TtmlRegion = mAtlasses[entry.key]!!
            val glyph: CueBuilder = entry.value
            val ssb = glyph.text!! as SpannableStringBuilder
            // The spans are fetched once, and each span's bounds are read again before its
            // replace, so earlier deletions do not leave stale offsets.
            val spans = ssb.getSpans(0, ssb.length, DeleteTextSpan::class.java)
            for (span in spans) {
                val spanStart = ssb.getSpanStart(span)
                val spanEnd = ssb.getSpanEnd(span)
                ssb.replace(spanStart, spanEnd, "")
            }
            // Collapse runs of spaces into a single space.
            var i = 0
            // Each space followed by more spaces keeps one: "  a   b \n c\n" becomes " a b \n
            // c\n".
            while (i < ssb.length) {
                if (ssb[i] == ' ') {
                    var j = i + 1
                    var spaceCount = 0
                    while (j < ssb.length && ssb[j] == ' ') {
                        j++
                        spaceCount++
                    }
                    if (spaceCount > 0) {
                        ssb.delete(i, i + spaceCount)
                    }
                }
                i++
            }
            // The cleanup passes then drop the leading space, spaces after a newline, a trailing
            // space, spaces before a newline and one trailing newline, so the example above ends
            // as "a b\nc".
            if (ssb.length > 0 && ssb[0] == ' ') {
                ssb.delete(0, 1)
            }
            i = 0
            while (i < ssb.length - 1) {
                if (ssb[i] == '\n' && ssb[i + 1] == ' ') {
                    ssb.delete(i + 1, i + 2)
                }
                i++
            }
            if (ssb.length > 0 && ssb[ssb.length - 1] == ' ') {
                ssb.delete(ssb.length - 1, ssb.length)
            }
            i = 0
            while (i < ssb.length - 1) {
                if (ssb[i] == ' ' && ssb[i + 1] == '\n') {
                    ssb.delete(i, i + 1)
                }
                i++
            }
            if (ssb.length > 0 && ssb[ssb.length - 1] == '\n') {
                ssb.delete(ssb.length - 1, ssb.length)
            }

            // The region sets the cue's position, size and text size; the cue's text comes from
            // the timed nodes.
            glyph.line = aCreationSession.line
            glyph.lineType = aCreationSession.lineType
            glyph.lineAnchor = aCreationSession.lineAnchor
            glyph.position = aCreationSession.position
            glyph.size = aCreationSession.width
            glyph.textSize = aCreationSession.textSize
            glyph.textSizeType = aCreationSession.textSizeType
            glyph.verticalType = aCreationSession.verticalType
            nextResult.add(glyph.build())
        }
        return nextResult
    }

    /**
     * Finds the event at or after the given time through Util.binarySearchCeil; an index past the
     * end means no event follows, which is reported as -1.
     */
    override fun findKeyIndex(key: Long): Int {
        val keys = secondary as LongArray
        val index = Util.binarySearchCeil(keys, key, false)
        return if (index < keys.size) {
            index
        } else -1
    }

    /**
     * Event times are read from the sorted array the TTML constructor built.
     */
    override fun getKeyAt(index: Int): Long {
        return (secondary as LongArray)[index]
    }

    override fun getKeyCount(): Int {
        return (secondary as LongArray).size
    }

    companion object {
        @JvmStatic
        fun setDestination(builder: DataHolder, destinationId: Int) {
            // Replaces every destination with this one, without arguments, and checks it against
            // the graph at once when a graph is set.
            val destinations = builder.quinary as ArrayList<DeepLinkDestination>
            destinations.clear()
            destinations.add(DeepLinkDestination(destinationId, null))
            if ((builder.quaternary as NavGraph?) != null) {
                builder.verifyAllDestinations()
            }
        }
    }
}
