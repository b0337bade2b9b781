/*
 * Runs the invoke branches of DispatchFunction2 for kinds 0 to 17 and 19 to 28, plus the default
 * branch for every other kind, and adds a secondary constructor that builds a kind 23 instance
 * around a MutexHandle. Each branch casts the one captured value and the argument p0 to the types
 * it expects, does a single job, and returns Unit, a computed value or a Boolean for its caller.
 * The branches cover several areas: drawing a border into a cache, scrolling, session and emitter
 * setup, Room-style row reads, font requests, recomposer shutdown, item placement, and client
 * setup. Branches share no state with one another. Anything that lasts between calls lives in the
 * captured object, such as a scroll accumulator, a node's BorderCache, a plugin's last user ID or
 * a recomposer's state. Several branches do not draw or finish the work themselves. They pass
 * another function object on through onDrawContent or invokeOnCompletion, and that object runs
 * later.
 */
package app.coroutines

import android.content.Context
import achievements.AchievementDao
import app.achievement.AchievementEntity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.v0_2
import arrays.ArrayMap
import arrays.ScatterSet
import callbacks.IndexedCallback
import checks.Preconditions
import clientconfig.ClientConfig
import com.google.android.gms.internal.measurement.j5_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.snowplowanalytics.snowplow.network.OkHttpNetworkConnection
import app.db.Bounds
import dao.Comic
import dao.ComicDao
import dao.ComicWithPages
import drawcache.CacheScope
import drawing.DrawDefaults
import app.draw.CanvasDrawScope
import drawscope.FillStyle
import app.draw.Stroke
import emitter.Emitter
import entities.UserContext
import events.UiEvent
import filters.ColorFilters
import fonts.FontFamily
import fonts.FontResolveContext
import fonts.GenericFontFamily
import fonts.LoadedFontFamily
import fonts.TypefaceRequest
import geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import geometry.Sizes
import gestures.ScrollLogic
import gestures.ScrollableNode
import graphics.AndroidCanvas
import graphics.AndroidImageBitmap
import graphics.AndroidPath
import graphics.BitmapConfigs
import graphics.ColorFilter
import graphics.Colors
import graphics.GenericOutline
import graphics.Paths
import graphics.RectangleOutline
import graphics.RoundedOutline
import helpers.SharedUtils
import http.ClientBuilder
import http.HttpClient
import http.Request
import http.RequestBuilder
import httpinternal.TimeoutChecks
import input.KeyHandler
import input.KeyHandlerNode
import installers.Installer
import interceptors.HeaderInterceptor
import java.io.IOException
import jobs.JobUtils
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import lazylayout.MeasuredItem
import lazylist.ItemLayoutState
import lazylist.ItemState
import measurement.KantarPlugin
import network.ConnectionBuilder
import plugins.ClientPlugin
import ranges.Ranges
import room.ConnectionFactory
import room.DatabaseConfig
import room.DatabaseHolder
import runtime.MutableValueState
import androidx.compose.runtime.Recomposer
import runtime.RecomposerState
import runtime.TrackedComposition
import screens.ScreenViewModel
import app.flow.SessionData
import sessions.SessionDataSerializer
import snapshots.TrackedStateObject
import sqlite.Connection
import storage.Database
import support.Canvases
import support.Dates
import support.ImageBitmaps
import sync.LockOwner
import sync.MutexHandle
import toggles.ToggleValue
import tracking.EmitterSetup
import tracking.Logger
import tracking.TrackerEvent
import typeface.FontFamilyResolver
import typeface.ResolveRequest
import units.CommonUtils
import units.Dimensions
import units.IntOffsets
import units.IntSizes

// DispatchFunction2 (src/main/java/app/coroutines/DispatchFunction2.kt): its secondary constructor
// and the kinds of invoke whose classes the build does not hold, moved here unchanged.
    constructor(lock: MutexHandle, owner: LockOwner) : this(23, lock)

// DispatchFunction2.invoke kinds:
            0 -> { // Builds the cached drawing of a border around the node's outline
                val trans = captured as BorderNode
                val constraints = p0 as CacheScope
                val width = trans.width
                // The border is built only when the width scaled by density is at least zero and
                // the smaller side of the size is positive. Otherwise the else branch at the end
                // passes ContentDraw(0) to onDrawContent, and no border work is done.
                if (constraints.density() * width >= 0f &&
                    Sizes.minDimension(constraints.params.size()) > 0f
                ) {
                    // A width exactly equal to 0 is treated as 1 pixel. Any other width is
                    // converted to pixels and rounded up. For example, density 2.5 and width 1.5
                    // give ceil(3.75) = 4.
                    val boxWidth = if (Dimensions.equal(trans.width, 0f)) 1f else ceil(constraints.density() * trans.width)
                    val imageSize = Sizes.minDimension(constraints.params.size())
                    // The border width is capped at half the smaller side, rounded up. For
                    // example, boxWidth 4 on a shape whose smaller side is 6 gives intrinsicSize =
                    // min(4, ceil(3)) = 3.
                    val intrinsicSize = min(boxWidth, ceil(imageSize / 2f))
                    // Half the border width becomes both the x and the y of srcOffset. dstSize is
                    // the full size shrunk by one whole border width on each axis. With a 100 by
                    // 60 size and intrinsicSize 3, srcOffset is (1.5, 1.5) and dstSize is (97,
                    // 57).
                    val srcSize = intrinsicSize / 2f

                    // Offsets and sizes are packed as two floats in one long
                    val srcOffset = (srcSize.toRawBits().toLong() shl 32) or
                        (srcSize.toRawBits().toLong() and 0xffffffffL)
                    // The packed size carries the width as float bits in the high 32 bits and the
                    // height in the low 32 bits. srcOffset and dstSize use the same layout, so
                    // they can be passed on as single longs.
                    val dstWidth = Float.fromBits((constraints.params.size() shr 32).toInt()) - intrinsicSize
                    val dstHeight = Float.fromBits((constraints.params.size() and 0xffffffffL).toInt()) - intrinsicSize
                    val dstSize = (dstHeight.toRawBits().toLong() and 0xffffffffL) or
                        (dstWidth.toRawBits().toLong() shl 32)

                    // needsBlending is true only when twice the border width is greater than the
                    // smaller side. Because intrinsicSize is capped at ceil(min / 2), this happens
                    // only through rounding up. For example, a smaller side of 5 gives
                    // intrinsicSize 3, and 6 > 5. Each outline type then fills instead of
                    // stroking.
                    val strokeArea = intrinsicSize * 2f
                    val needsBlending = strokeArea > Sizes.minDimension(constraints.params.size())
                    // The shape builds an outline from the current size, the layout direction and
                    // the scope as density. The outline's type picks one of three drawing routes
                    // below, and any other type throws NoWhenBranchMatchedException.
                    val size = trans.shape.createOutline(
                        constraints.params.size(),
                        constraints.params.layoutDirection,
                        constraints
                    )

                    when (size) {
                        is GenericOutline -> {
                            val shadow = trans.brush
                            val outline = size.path

                            // When needsBlending holds, drawing is handed to OutlineFunction with
                            // the outline and brush. Otherwise the border is painted once into an
                            // offscreen bitmap, and each draw reuses that image.
                            if (needsBlending) {
                                constraints.onDrawContent(OutlineFunction(size, shadow, 0))
                            } else {
                                val colorFilter: ColorFilter?
                                val config: Int
                                // A solid brush gets bitmap config 1 and a tint filter of its
                                // colour at full alpha, applied when the cached image is drawn.
                                // Any other brush gets config 0 and no filter.
                                if (BrushChecks.isSolid(shadow)) {
                                    colorFilter = ColorFilters.tint(Colors.withAlpha(1f, shadow.color))
                                    config = 1
                                } else {
                                    config = 0
                                    colorFilter = null
                                }

                                // The path's bounds set both the bitmap size and its origin. Left
                                // and top are kept so that drawing can be shifted by their
                                // negatives and the outline lands at the bitmap's corner.
                                val rounded = (outline as AndroidPath).getBounds()
                                val top = rounded.top
                                val left = rounded.left

                                // The BorderCache is created once, on first need, and kept on the
                                // node. Its path, bitmap, canvas and draw scope are reused by
                                // later cache builds instead of being allocated each time.
                                if (trans.cache == null) {
                                    trans.cache = BorderCache()
                                }
                                // The reused mask path is reset, set to the bounds rectangle, and
                                // then combined with the outline using op 0. It is drawn with the
                                // brush in the inner try block.
                                val maskPath = trans.cache!!.obtainPath()
                                val androidMaskPath = maskPath as AndroidPath
                                androidMaskPath.reset()
                                PathDefaults.addRect(maskPath, rounded)
                                androidMaskPath.op(androidMaskPath, outline, 0)

                                val imageRef = Ref.ObjectRef<AndroidImageBitmap>()
                                // The bounds' width and height are each rounded up to whole pixels
                                // and packed as two ints into one long. For example, bounds from
                                // 10.2 to 50.7 horizontally give a width of ceil(40.5) = 41.
                                val bitmapSize = (ceil(rounded.right - left).toInt().toLong() shl 32) or
                                    (ceil(rounded.bottom - top).toInt().toLong() and 0xffffffffL)

                                val canvas = trans.cache!!
                                var p0Bitmap = canvas.imageBitmap
                                var mappedStream = canvas.canvas

                                // alphaBitmap is the cached bitmap's config, or null when there is
                                // no bitmap. A null or non-zero config must equal the wanted
                                // config. A cached bitmap of config 0 passes for either wanted
                                // config.
                                val alphaBitmap =
                                    if (p0Bitmap != null) BitmapConfigs.toImageConfig(p0Bitmap.bitmap.config!!) else null

                                // An existing bitmap can be reused when it is ARGB_8888 or already has the wanted config
                                val alreadyMapped = if (alphaBitmap == null || alphaBitmap != 0) {
                                    val currentConfig =
                                        if (p0Bitmap != null) BitmapConfigs.toImageConfig(p0Bitmap.bitmap.config!!) else null
                                    currentConfig == config
                                } else {
                                    true
                                }

                                // A new bitmap and canvas are made when none is cached, when the
                                // full draw size is wider or taller than the cached bitmap, or
                                // when the config check fails. The new bitmap takes the rounded
                                // bounds size, and both it and its canvas are stored back on the
                                // cache.
                                if (p0Bitmap == null || mappedStream == null ||
                                    Float.fromBits((constraints.params.size() shr 32).toInt()) > p0Bitmap.bitmap.width ||
                                    Float.fromBits((constraints.params.size() and 0xffffffffL).toInt()) > p0Bitmap.bitmap.height ||
                                    !alreadyMapped
                                ) {
                                    p0Bitmap = ImageBitmaps.create(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        config
                                    )
                                    canvas.imageBitmap = p0Bitmap
                                    val newCanvas = Canvases.wrap(p0Bitmap)
                                    mappedStream = newCanvas
                                    canvas.canvas = newCanvas
                                }

                                // One CanvasDrawScope is created on first use and kept in the
                                // cache. The next steps point it at this build's canvas, and then
                                // point it back.
                                var inputFrame = canvas.drawScope
                                if (inputFrame == null) {
                                    inputFrame = CanvasDrawScope()
                                    canvas.drawScope = inputFrame
                                }

                                val v0Local = inputFrame.drawContext
                                val drawParams = inputFrame.drawParams

                                val dst2 = IntSizes.toSize(bitmapSize)

                                val layoutDirection = constraints.params.layoutDirection
                                // The scope's density, layout direction, canvas and size are saved
                                // and then swapped for this build's values: the scope itself as
                                // density, the bitmap canvas and the bounds size. They are written
                                // back after drawing, so whatever else uses the scope sees its own
                                // values again.
                                val oldConstraints = drawParams.density
                                val oldLayout = drawParams.layoutDirection
                                val oldCanvas = drawParams.canvas
                                val oldSize = drawParams.size

                                drawParams.density = constraints
                                drawParams.layoutDirection = layoutDirection
                                drawParams.canvas = mappedStream
                                drawParams.size = dst2

                                val b = mappedStream as AndroidCanvas
                                // This save on the bitmap canvas is paired with the restore after
                                // both try blocks.
                                b.save()

                                // The bitmap area is first covered with a black rectangle of the
                                // bounds size. The outline stroke and the mask path are then drawn
                                // over it.
                                DrawDefaults.drawRect(
                                    inputFrame,
                                    Colors.black,
                                    dst2,
                                    0f,
                                    null,
                                    58
                                )

                                // The negated bounds origin goes to the transform here. The outer
                                // finally passes the same values with opposite signs, so the
                                // transform gets the reverse call even if one of the draws throws.
                                val scaleX = -left
                                val scaleY = -top
                                (v0Local.transform as v0_2).q(scaleX, scaleY)

                                try {
                                    // The outline is stroked with the brush at strokeArea, twice
                                    // the border width, before the mask path is drawn.
                                    DrawDefaults.drawPath(
                                        inputFrame,
                                        size.path,
                                        shadow,
                                        0f,
                                        Stroke(strokeArea, 0f, 0, 0, 30),
                                        52
                                    )

                                    val contextWidth = Float.fromBits((v0Local.size() shr 32).toInt())
                                    // src2w and src2h are (size + 1) / size on each axis, a factor
                                    // just above 1. For example, a 40-pixel-wide context gives 41
                                    // / 40 = 1.025. They are passed to the transform together with
                                    // the scope's center, around the mask draw only.
                                    val src2w = (contextWidth + 1f) /
                                        Float.fromBits((v0Local.size() shr 32).toInt())

                                    val src2h = (Float.fromBits((v0Local.size() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((v0Local.size() and 0xffffffffL).toInt())

                                    val shader = inputFrame.center()

                                    // The context size and canvas state are saved before the
                                    // transform call. The inner finally puts both back, so the
                                    // outer steps see the same canvas and size they started with.
                                    val oldPosition = v0Local.size()
                                    v0Local.canvas().save()

                                    try {
                                        (v0Local.transform as v0_2).o(src2w, src2h, shader)

                                        DrawDefaults.drawPath(
                                            inputFrame,
                                            maskPath,
                                            shadow,
                                            0f,
                                            null,
                                            28
                                        )
                                    } finally {
                                        v0Local.canvas().restore()
                                        v0Local.setSize(oldPosition)
                                    }
                                } finally {
                                    (v0Local.transform as v0_2).q(-scaleX, -scaleY)
                                }

                                // The bitmap canvas is restored first, and then the four saved
                                // draw params are written back, leaving the shared draw scope as
                                // it was before this build.
                                b.restore()

                                drawParams.density = oldConstraints
                                drawParams.layoutDirection = oldLayout
                                drawParams.canvas = oldCanvas
                                drawParams.size = oldSize

                                // prepareToDraw is called on the finished Android bitmap. The
                                // bitmap then reaches CachedImageDraw through an ObjectRef,
                                // together with the bounds, the packed pixel size and the optional
                                // tint filter.
                                p0Bitmap.bitmap.prepareToDraw()
                                imageRef.element = p0Bitmap

                                constraints.onDrawContent(CachedImageDraw(rounded, imageRef, bitmapSize, colorFilter))
                            }
                        }

                        is RoundedOutline -> {
                            val shadow = trans.brush
                            val shapeColor = size.roundRect

                            // A round rect judged simple by SharedUtils.isSimple is drawn directly
                            // by RoundRectBorderDraw. It receives only the top-left radius, the
                            // insets, the sizes and a stroke of the border width. Any other round
                            // rect is turned into a path in the cache instead.
                            if (SharedUtils.isSimple(shapeColor)) {
                                val cornerRadius = shapeColor.topLeftRadius
                                val stroke = Stroke(intrinsicSize, 0f, 0, 0, 30)
                                constraints.onDrawContent(
                                    RoundRectBorderDraw(
                                        needsBlending,
                                        shadow,
                                        cornerRadius,
                                        srcSize,
                                        intrinsicSize,
                                        srcOffset,
                                        dstSize,
                                        stroke
                                    )
                                )
                            } else {
                                if (trans.cache == null) {
                                    trans.cache = BorderCache()
                                }

                                val canvasColor = trans.cache!!

                                // The cached path is reused: it is reset and set to the outer
                                // round rect. TwoValueFunction then draws it with the brush,
                                // either as it stands when needsBlending holds or after the inner
                                // rect has been combined into it.
                                val oval = canvasColor.obtainPath() as AndroidPath
                                oval.reset()

                                PathDefaults.addRoundRect(oval, shapeColor)

                                if (!needsBlending) {
                                    // Cut out the inner rounded rectangle so only the border remains
                                    val innerPath = Paths.create()
                                    // The inner rect runs from intrinsicSize to the width and
                                    // height minus intrinsicSize. For example, a 100 by 60 round
                                    // rect with a 3-pixel border gives corners (3, 3) and (97,
                                    // 57).
                                    val rxmax = shapeColor.width() - intrinsicSize
                                    val rymax = shapeColor.height() - intrinsicSize

                                    // Each inner corner radius comes from j5_2.E, given the border
                                    // width and that corner's outer radius. RoundRect takes them
                                    // in the order top-left, top-right, bottom-right, bottom-left,
                                    // so the last two values are passed swapped relative to how
                                    // they are declared here.
                                    val clipOutline = j5_2.E(intrinsicSize, shapeColor.topLeftRadius)
                                    val topOutline = j5_2.E(intrinsicSize, shapeColor.topRightRadius)
                                    val bottomOutline = j5_2.E(intrinsicSize, shapeColor.bottomLeftRadius)
                                    val endOutline = j5_2.E(intrinsicSize, shapeColor.bottomRightRadius)

                                    PathDefaults.addRoundRect(
                                        innerPath,
                                        RoundRect(
                                            intrinsicSize,
                                            intrinsicSize,
                                            rxmax,
                                            rymax,
                                            clipOutline,
                                            topOutline,
                                            endOutline,
                                            bottomOutline
                                        )
                                    )
                                    // The inner round rect is combined into the outer one with op
                                    // 0, so the path handed to TwoValueFunction holds both.
                                    oval.op(oval, innerPath, 0)
                                }

                                constraints.onDrawContent(TwoValueFunction(oval, shadow, 0))
                            }
                        }

                        is RectangleOutline -> {
                            val firstStop = trans.brush
                            // Rectangles need no path or bitmap. With needsBlending, the whole
                            // size is filled from offset 0 with FillStyle.DEFAULT. Otherwise a
                            // stroke of the border width is drawn from srcOffset over dstSize.
                            val topStop = if (needsBlending) 0L else srcOffset
                            val bottomStop = if (needsBlending) constraints.params.size() else dstSize
                            val brush = if (needsBlending) FillStyle.DEFAULT else Stroke(intrinsicSize, 0f, 0, 0, 30)
                            constraints.onDrawContent(RectBorderDraw(firstStop, topStop, bottomStop, brush))
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // Reached when the scaled width is negative or the size has no area.
                    constraints.onDrawContent(ContentDraw(0))
                }
            }

            1 -> { // Stops the ancestor traversal once a matching scroll container is found
                // The BooleanRef keeps a match across calls. Once it is true, later nodes return
                // false without being cast or read, so only the first match counts.
                val state = captured as Ref.BooleanRef
                val event = p0
                val handled = if (!state.element) {
                    (event as ScrollableContainerNode).S
                } else {
                    true
                }
                state.element = handled
                // The result is the negation of the match, so the traversal goes on while nothing
                // has matched and stops at the first node that sets it.
                !handled
            }

            2 -> { // Applies a scroll delta, keeping the fractional remainder for the next call
                val bounds = captured as ScrollState
                val scrollDelta = p0 as Float
                val value = bounds.value
                // The delta and the fraction left over from earlier calls are added to the current
                // integer position. The total is clamped to 0 through maxValue.
                val available = value.intValue() + scrollDelta + bounds.accumulator
                val fit = Ranges.coerceIn(available, 0f, bounds.maxValue.intValue().toFloat())

                val exactHit = available == fit
                val remainder = fit - value.intValue()

                // Only the rounded part moves the integer value, and the rest is carried forward
                // in accumulator. For example, value 10, delta 2.7 and accumulator 0.2 give
                // available 12.9. With maxValue 100 the remainder is 2.9, which rounds to 3, so
                // the value becomes 13 and accumulator becomes -0.1.
                val round = Math.round(remainder)
                value.setIntValue(value.intValue() + round)

                bounds.accumulator = remainder - round
                // When clamping changed the total, the amount actually applied is returned.
                // Otherwise the whole delta is returned. For example, value 98, max 100, delta 5
                // and accumulator 0 give available 103, clamped to 100, so the remainder 2 is
                // returned.
                if (!exactHit) remainder else scrollDelta
            }

            3 -> { // Replaces corrupted session data with a fresh session
                val s = captured as SessionDataSerializer
                val e = p0 as CorruptionException
                // The CorruptionException is logged, not rethrown. The returned SessionData holds
                // a new session from sessionGenerator, with its other two fields null, and becomes
                // the stored value in place of the corrupt one.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
                SessionData(s.sessionGenerator.generateNewSession(null), null, null)
            }

            4 -> { // Applies the network and emitter configuration to the emitter
                val me = captured as EmitterSetup
                val event = p0 as Emitter

                // The connection holder, TLS versions, context and built flag are read once at the
                // start. Throughout this branch, built and customConnection decide whether each
                // changed network setting also rebuilds the connection.
                val eventTarget = event.connection
                val requestTarget = event.tlsVersions
                val applicationContext = event.context
                val isWithinSession = event.built

                event.httpMethod = me.networkConfiguration.method()
                val isInitialPage = event.customConnection
                var rebuiltConnection: OkHttpNetworkConnection? = null

                // A rebuild happens only for an emitter that is built and has no custom
                // connection. It creates an OkHttpNetworkConnection from the emitter's current
                // fields, and when no emitTimeout is set, the connection is set to null instead.
                if (!isInitialPage && isWithinSession) {
                    val currentPage = event.emitTimeout
                    val pub = if (currentPage != null) {
                        val pageId = currentPage.toInt()
                        val builder = ConnectionBuilder(applicationContext, event.uri)
                        builder.method(event.httpMethod)
                        builder.tls(requestTarget)
                        builder.emitTimeout = pageId
                        builder.customPostPath = event.customPostPath
                        builder.client = event.client
                        builder.cookieJar = event.cookieJar
                        builder.serverAnonymisation = event.serverAnonymisation
                        builder.requestHeaders = event.requestHeaders
                        OkHttpNetworkConnection(builder)
                    } else {
                        null
                    }
                    event.setNetworkConnection(pub)
                }

                // A null protocol leaves both the protocol and the connection as they were.
                val capture = me.networkConfiguration.protocol()
                if (capture != null) {
                    event.protocol = capture
                    if (!isInitialPage && isWithinSession) {
                        val currentPage = event.emitTimeout
                        val pub = if (currentPage != null) {
                            val pageId = currentPage.toInt()
                            val builder = ConnectionBuilder(applicationContext, event.uri)
                            builder.method(event.httpMethod)
                            builder.tls(requestTarget)
                            builder.emitTimeout = pageId
                            builder.customPostPath = event.customPostPath
                            builder.client = event.client
                            builder.cookieJar = event.cookieJar
                            builder.serverAnonymisation = event.serverAnonymisation
                            builder.requestHeaders = event.requestHeaders
                            OkHttpNetworkConnection(builder)
                        } else {
                            null
                        }
                        event.setNetworkConnection(pub)
                    }
                }

                // The configured connection is set with no condition, replacing whatever the
                // rebuilds above made. Each later rebuild replaces it again when the built and
                // not-custom condition holds.
                event.setNetworkConnection(me.networkConfiguration.networkConnection())

                val pageName = me.networkConfiguration.customPostPath()
                event.customPostPath = pageName
                // This rebuild uses the new custom post path directly. The other fields come from
                // the emitter as it stands at this point.
                if (!isInitialPage && isWithinSession) {
                    val currentPage = event.emitTimeout
                    val pub = if (currentPage != null) {
                        val pageId = currentPage.toInt()
                        val builder = ConnectionBuilder(applicationContext, event.uri)
                        builder.method(event.httpMethod)
                        builder.tls(requestTarget)
                        builder.emitTimeout = pageId
                        builder.customPostPath = pageName
                        builder.client = event.client
                        builder.cookieJar = event.cookieJar
                        builder.serverAnonymisation = event.serverAnonymisation
                        builder.requestHeaders = event.requestHeaders
                        OkHttpNetworkConnection(builder)
                    } else {
                        null
                    }
                    event.setNetworkConnection(pub)
                }

                val client = me.networkConfiguration.okHttpClient()
                // The client, the cookie jar and, further down, the thread pool size are applied
                // only while the emitter is not yet built. On a built emitter these three settings
                // are skipped.
                if (!isWithinSession) {
                    event.client = client
                }

                val cookieJar = me.networkConfiguration.cookieJar()
                if (!isWithinSession) {
                    event.cookieJar = cookieJar
                }

                val realPage = me.networkConfiguration.timeout()
                event.emitTimeout = realPage
                // Unlike the other rebuilds, this one does not check emitTimeout for null. It
                // passes the new timeout straight to the builder.
                if (!isInitialPage && isWithinSession) {
                    val builder = ConnectionBuilder(applicationContext, event.uri)
                    builder.method(event.httpMethod)
                    builder.tls(requestTarget)
                    builder.emitTimeout = realPage
                    builder.customPostPath = event.customPostPath
                    builder.client = event.client
                    builder.cookieJar = event.cookieJar
                    builder.serverAnonymisation = event.serverAnonymisation
                    builder.requestHeaders = event.requestHeaders
                    event.setNetworkConnection(OkHttpNetworkConnection(builder))
                }

                event.emitRange = me.emitterConfiguration.emitRange()

                val popularity = me.emitterConfiguration.bufferOption()
                // The buffer option is changed only while the emitter's running flag is false. It
                // stays as it was while the emitter is sending.
                if (!event.running.get()) {
                    event.bufferOption = popularity
                }

                event.byteLimitGet = me.emitterConfiguration.byteLimitGet()
                event.byteLimitPost = me.emitterConfiguration.byteLimitPost()

                val threadPoolSize = me.emitterConfiguration.threadPoolSize()
                if (!isWithinSession) {
                    event.threadPoolSize = threadPoolSize
                }

                event.requestCallback = me.emitterConfiguration.requestCallback()

                val extras = me.emitterConfiguration.customRetryForStatusCodes()
                // A null retry map from the configuration is stored as an empty HashMap, so the
                // stored map is never null.
                event.customRetryForStatusCodes.set(extras ?: HashMap())

                val categories = me.emitterConfiguration.serverAnonymisation()
                event.serverAnonymisation = categories
                // A new server anonymisation value does not cause a rebuild. On a built,
                // non-custom emitter whose current connection is an OkHttpNetworkConnection, the
                // value is written straight onto that connection.
                if (!isInitialPage && isWithinSession && eventTarget.get() is OkHttpNetworkConnection) {
                    val current = eventTarget.get()
                    (current as OkHttpNetworkConnection).e = categories
                }

                val customDims = me.networkConfiguration.requestHeaders()
                event.requestHeaders = customDims
                // When emitTimeout is null, rebuiltConnection stays null, so the connection is set
                // to null here.
                if (!isInitialPage && isWithinSession) {
                    val currentPage = event.emitTimeout
                    if (currentPage != null) {
                        val pageId = currentPage.toInt()
                        val builder = ConnectionBuilder(applicationContext, event.uri)
                        builder.method(event.httpMethod)
                        builder.tls(requestTarget)
                        builder.emitTimeout = pageId
                        builder.customPostPath = event.customPostPath
                        builder.client = event.client
                        builder.cookieJar = event.cookieJar
                        builder.serverAnonymisation = event.serverAnonymisation
                        builder.requestHeaders = customDims
                        rebuiltConnection = OkHttpNetworkConnection(builder)
                    }
                    event.setNetworkConnection(rebuiltConnection)
                }

                event.retryFailedRequests.set(me.emitterConfiguration.retryFailedRequests())

                // The store size and age limits are applied last, whatever the built or running
                // state.
                event.maxEventStoreSize = me.emitterConfiguration.maxEventStoreSize()
                event.maxEventStoreAge = me.emitterConfiguration.maxEventStoreAge()

                Unit
            }

            5 -> { // Loads the separately downloaded comics with their related rows
                val dao = captured as ComicDao
                val db = p0 as Connection

                // Only rows whose is_downloaded_separately is 1 are read, through one prepared
                // statement that is stepped twice. The first pass collects each distinct id as a
                // key with an empty list. The second pass, after reset, builds the comics.
                val statement = db.prepare("SELECT * FROM comics WHERE is_downloaded_separately = ?")
                try {
                    statement.bindLong(1, 1L)
                    val columnIndex = CommonUtils.columnIndexOrThrow(statement, "id")
                    val hintIndex = CommonUtils.columnIndexOrThrow(statement, "thumbnail_url")
                    val captionIndex = CommonUtils.columnIndexOrThrow(statement, "total_media_size")
                    val titleIndex = CommonUtils.columnIndexOrThrow(statement, "title")
                    val subtitleIndex = CommonUtils.columnIndexOrThrow(statement, "subtitle")
                    val descriptionIndex = CommonUtils.columnIndexOrThrow(statement, "description")
                    val editionIndex = CommonUtils.columnIndexOrThrow(statement, "edition_info_id")
                    val belongIndex = CommonUtils.columnIndexOrThrow(statement, "is_downloaded_separately")
                    val timestampIndex = CommonUtils.columnIndexOrThrow(statement, "timestamp")
                    val versionIndex = CommonUtils.columnIndexOrThrow(statement, "interactive")

                    val timerMap = ArrayMap<String, ArrayList<Any?>>(0)
                    while (statement.step()) {
                        val key = statement.getText(columnIndex)
                        if (!timerMap.containsKey(key)) {
                            timerMap.put(key, ArrayList())
                        }
                    }

                    statement.reset()

                    // fetchRelated receives the same connection and the map of id to empty list,
                    // and fills the lists. In the second pass, getValue looks each row's list up
                    // by the same id, so every row finds the key added in the first pass.
                    dao.fetchRelated(db, timerMap)

                    val result = ArrayList<ComicWithPages>()

                    while (statement.step()) {
                        val pageId = statement.getText(columnIndex)
                        val hint = statement.getText(hintIndex)
                        // total_media_size is read as a Long and narrowed to Int.
                        // is_downloaded_separately and interactive are true whenever they are
                        // non-zero.
                        val caption = statement.getLong(captionIndex).toInt()
                        val title = statement.getText(titleIndex)
                        val subtitle = statement.getText(subtitleIndex)
                        val description = statement.getText(descriptionIndex)
                        val editionInfoId =
                            if (statement.isNull(editionIndex)) null else statement.getText(editionIndex)
                        val belongToB = statement.getLong(belongIndex).toInt() != 0
                        val type = statement.getLong(timestampIndex)
                        val versionByGood = statement.getLong(versionIndex).toInt() != 0
                        val comic = Comic(
                            pageId,
                            hint,
                            caption,
                            title,
                            subtitle,
                            description,
                            editionInfoId,
                            belongToB,
                            type,
                            versionByGood
                        )

                        // The list comes from the map filled by fetchRelated, so comics with the
                        // same id share one list object.
                        val related = timerMap.getValue(statement.getText(columnIndex))
                        result.add(ComicWithPages(comic, related))
                    }
                    result
                } finally {
                    // The statement is closed even when a column lookup, fetchRelated or a read
                    // throws.
                    statement.close()
                }
            }

            6 -> { // Records the placed coordinates and brings the focused child back into view
                val c0Z0 = captured as ScrollableNode
                val result = p0 as LayoutCoordinates

                val m0K = c0Z0.contentInViewNode
                // The coordinates are stored before anything else. Only when the node was tracking
                // its focused child, that child's bounds exist, and isMaxVisible reports false for
                // the viewport size does the node set childWasMaxVisible and launch its animation.
                m0K.focusedChild = result

                if (m0K.isTrackingFocusedChild) {
                    val absoluteTimeMs = m0K.focusedChildBounds()
                    if (absoluteTimeMs != null && !m0K.isMaxVisible(absoluteTimeMs, m0K.viewportSize)) {
                        m0K.childWasMaxVisible = true
                        m0K.launchAnimation()
                    }
                }
                // Tracking is switched off after every call, whether or not an animation was
                // started.
                m0K.isTrackingFocusedChild = false

                Unit
            }

            7 -> { // Performs a scroll with the given offset
                val r2 = captured as ScrollLogic

                val osVar = p0 as Offset

                // The offset's packed long is scrolled with the scope and source kept from the
                // latest scroll. The returned long is wrapped back into an Offset for the caller.
                val result = r2.performScroll(r2.latestScrollScope, osVar.packedValue, r2.latestSource)

                Offset(result)
            }

            8 -> { // Forwards the event to the view model
                val d = captured as ScreenViewModel

                val j = p0 as UiEvent

                d.onEvent(j)

                Unit
            }

            9 -> { // Loads all achievements
                val dao = captured as AchievementDao

                val db = p0 as Connection

                // Each row becomes one AchievementEntity. Nullable columns are checked with isNull
                // before they are read, and progress, configuration and rules text goes through
                // the dao's converters only when present.
                val statement = db.prepare("SELECT * FROM achievements")
                try {
                    val idIndex = CommonUtils.columnIndexOrThrow(statement, "internal_id")
                    val profileIdIndex = CommonUtils.columnIndexOrThrow(statement, "profile_id")
                    val achievementIdIndex = CommonUtils.columnIndexOrThrow(statement, "id")
                    val parentIdIndex = CommonUtils.columnIndexOrThrow(statement, "parent_id")
                    val titleIndex = CommonUtils.columnIndexOrThrow(statement, "title")
                    val descriptionIndex = CommonUtils.columnIndexOrThrow(statement, "description")
                    val progressIndex = CommonUtils.columnIndexOrThrow(statement, "progress")
                    val childrenIndex = CommonUtils.columnIndexOrThrow(statement, "children")
                    val imagesIndex = CommonUtils.columnIndexOrThrow(statement, "images")
                    val configurationIndex = CommonUtils.columnIndexOrThrow(statement, "configuration")
                    val achievedDateIndex = CommonUtils.columnIndexOrThrow(statement, "achieved_date")
                    val rulesIndex = CommonUtils.columnIndexOrThrow(statement, "rules")
                    val typeIndex = CommonUtils.columnIndexOrThrow(statement, "type")
                    val notificationTextIndex = CommonUtils.columnIndexOrThrow(statement, "notification_text")
                    val topLeftXIndex = CommonUtils.columnIndexOrThrow(statement, "top_left_x")
                    val topLeftYIndex = CommonUtils.columnIndexOrThrow(statement, "top_left_y")
                    val bottomRightXIndex = CommonUtils.columnIndexOrThrow(statement, "bottom_right_x")
                    val bottomRightYIndex = CommonUtils.columnIndexOrThrow(statement, "bottom_right_y")

                    val result = ArrayList<AchievementEntity>()

                    while (statement.step()) {
                        val internalId = statement.getText(idIndex)

                        val profileId = statement.getText(profileIdIndex)

                        // id is read as a Long and narrowed to Int. parent_id is narrowed the same
                        // way when it is present.
                        val id = statement.getLong(achievementIdIndex).toInt()

                        val parentId =
                            if (statement.isNull(parentIdIndex)) null
                            else statement.getLong(parentIdIndex).toInt()

                        val title =
                            if (statement.isNull(titleIndex)) null
                            else statement.getText(titleIndex)

                        val description =
                            if (statement.isNull(descriptionIndex)) null
                            else statement.getText(descriptionIndex)

                        val progress =
                            if (statement.isNull(progressIndex)) null
                            else statement.getText(progressIndex)

                        val progressConverted =
                            if (progress == null) null else dao.progressConverter.toProgress(progress)

                        val children =
                            if (statement.isNull(childrenIndex)) null
                            else statement.getText(childrenIndex)

                        // The images column is read without a null check and is always passed to
                        // the images converter.
                        val images = dao.imagesConverter.toImages(statement.getText(imagesIndex))

                        val configuration =
                            if (statement.isNull(configurationIndex)) null
                            else statement.getText(configurationIndex)

                        val configurationConverted =
                            if (configuration == null) null
                            else dao.configurationConverter.toConfiguration(configuration)

                        val achievedTimestamp =
                            if (statement.isNull(achievedDateIndex)) null
                            else statement.getLong(achievedDateIndex)

                        // achieved_date is stored as a Long timestamp and becomes a date through
                        // Dates.fromTimestamp. A null column gives a null date.
                        val achievedDate =
                            if (achievedTimestamp == null) null
                            else Dates.fromTimestamp(achievedTimestamp)

                        val rules =
                            if (statement.isNull(rulesIndex)) null
                            else statement.getText(rulesIndex)

                        val rulesConverted =
                            if (rules == null) null else dao.rulesConverter.toRules(rules)

                        val type = statement.getText(typeIndex)

                        val notificationText =
                            if (statement.isNull(notificationTextIndex)) null
                            else statement.getText(notificationTextIndex)

                        // Bounds is null only when all four corner columns are null. Otherwise all
                        // four are read as doubles and narrowed to Float.
                        val bounds =
                            if (statement.isNull(topLeftXIndex) &&
                                statement.isNull(topLeftYIndex) &&
                                statement.isNull(bottomRightXIndex) &&
                                statement.isNull(bottomRightYIndex)
                            ) null
                            else Bounds(
                                statement.getDouble(topLeftXIndex).toFloat(),
                                statement.getDouble(topLeftYIndex).toFloat(),
                                statement.getDouble(bottomRightXIndex).toFloat(),
                                statement.getDouble(bottomRightYIndex).toFloat()
                            )

                        result.add(
                            AchievementEntity(
                                internalId,
                                profileId,
                                id,
                                parentId,
                                title,
                                description,
                                progressConverted,
                                children,
                                images,
                                configurationConverted,
                                achievedDate,
                                rulesConverted,
                                type,
                                notificationText,
                                bounds
                            )
                        )
                    }
                    result
                } finally {
                    // The statement is closed in the finally block whether the rows are read or an
                    // error is thrown.
                    statement.close()
                }
            }

            10 -> { // True when there is no saved bundle or it lacks the key
                val z = captured as Ref.ObjectRef<*>

                val key = p0 as String
                val bundle = z.element
                // A null bundle gives true for any key. A present bundle gives true only when the
                // key is absent.
                bundle == null || !(bundle as Bundle).containsKey(key)
            }

            11 -> { // Sends the tracked user ID to the Kantar endpoint once per new user ID
                val plugin = captured as KantarPlugin
                val event = p0 as TrackerEvent

                // Only the first UserContext among the event's entities is used. The entity list
                // is cast to ArrayList before it is searched.
                val userContext =
                    (event.entities() as ArrayList<*>).firstOrNull { it is UserContext } as? UserContext

                if (userContext != null) {
                    var userId = userContext.data["userId"] as String?
                    if (userId != null) {
                        // The check and update of lastUserId run under the plugin's lock, so
                        // repeated events carrying the same ID send only one request. For example,
                        // IDs A, A, B in order send requests for A and B.
                        val isNewUser = synchronized(plugin) {
                            val lastUserId = plugin.lastUserId
                            if (lastUserId != null && lastUserId == userId) {
                                false
                            } else {
                                plugin.lastUserId = userId
                                true
                            }
                        }
                        if (isNewUser) {
                            // The mapper may replace the ID sent to Kantar. A null mapping keeps
                            // the original. lastUserId still holds the unmapped ID for later
                            // comparisons.
                            val mappedId = plugin.userIdMapper.invoke(userId) as String?
                            if (mappedId != null) {
                                userId = mappedId
                            }
                            val tag = plugin.tag
                            val builder = Uri.parse(plugin.endpoint).buildUpon()
                            builder.appendQueryParameter("vendor", "snowplow")
                            builder.appendQueryParameter("cs_fpid", userId)
                            builder.appendQueryParameter("c12", "not_set")
                            // A new HTTP client is built for each request, with 15-second connect
                            // and read timeouts. The call runs synchronously on the caller's
                            // thread through FirebasePerfOkHttpClient.execute.
                            val clientBuilder = ClientBuilder()
                            val unit = DurationUnit.SECONDS
                            clientBuilder.connectTimeout = TimeoutChecks.toMillis(15.toDuration(unit))
                            clientBuilder.readTimeout = TimeoutChecks.toMillis(15.toDuration(unit))
                            val client = HttpClient(clientBuilder)
                            val requestBuilder = RequestBuilder()
                            val url = builder.build().toString()
                            requestBuilder.url(url)
                            val request = Request(requestBuilder)
                            // Only IOException is caught and logged. A response that arrives is
                            // logged by success or code and then closed.
                            try {
                                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                                if (response.isSuccessful) {
                                    Logger.debug(tag, "Request to Kantar endpoint sent with user ID: $userId")
                                } else {
                                    Logger.error(tag, "Request to Kantar endpoint failed with code: " + response.code)
                                }
                                response.close()
                            } catch (e: IOException) {
                                Logger.error(tag, "Request to Kantar endpoint failed with exception: " + e.message)
                            }
                        }
                        // Unit is returned whenever a user ID was present, even when the request
                        // was skipped as a repeat. null is returned when there was no UserContext
                        // or no userId.
                        return Unit
                    }
                }
                null
            }

            12 -> { // Attaches the resolve context to font families that have none yet
                val region = captured as FontResolveContext

                var profile = p0 as TypefaceRequest

                val mediaProfile = profile.family as FontFamily

                // A loaded family without a loader returns at once with a copy that carries the
                // resolve context. A generic family without one is copied into profile and
                // returned at the end. Any other family, or one that already has a loader, returns
                // the request unchanged.
                if (mediaProfile is LoadedFontFamily && mediaProfile.loader() == null) {
                    return TypefaceRequest.copy(profile, LoadedFontFamily.withLoader(mediaProfile, region), 0, 14)
                }

                if (mediaProfile is GenericFontFamily && mediaProfile.loader() == null) {
                    profile = TypefaceRequest.copy(profile, GenericFontFamily.withLoader(mediaProfile, region), 0, 14)
                }

                profile
            }

            13 -> { // Recreates a navigation controller from its saved state
                val context = captured as Context

                val bundle = p0 as Bundle?

                val controller = SharedUtils.createNavController(context)
                // A new controller is made from the captured context and then restored from the
                // bundle, which may be null.
                controller.restoreState(bundle)

                controller
            }

            14 -> { // Records a read of the given value
                (captured as TrackedComposition).recordReadOf(p0)

                Unit
            }

            15 -> { // Shuts the recomposer down when its effect job completes
                val concept = captured as Recomposer
                val badge = p0 as Throwable?

                val cause = JobUtils.cancellationException("Recomposer effect job completed", badge)
                // All of the state changes below happen under stateLock, so state, runnerJob,
                // workContinuation and closeCause change together.
                synchronized(concept.stateLock) {
                    val runnerJob = concept.runnerJob
                    // If a runner is active, the state is marked as shutting down.
                    // The runner is then cancelled, and the final step runs once the
                    // runner has completed. Without a runner, the recomposer goes straight to
                    // ShutDown with the cause recorded.
                    if (runnerJob != null) {
                        concept.state.value = RecomposerState.ShuttingDown
                        runnerJob.cancel(cause)
                        concept.workContinuation = null
                        // The TwoValueFunction built from the recomposer, the original throwable
                        // and 17 is run once the cancelled runner completes.
                        runnerJob.invokeOnCompletion(TwoValueFunction(concept, badge, 17))
                    } else {
                        concept.closeCause = cause
                        concept.state.value = RecomposerState.ShutDown
                    }
                }
                Unit
            }

            16 -> { // Adds the read object to the read set
                val readSet = captured as ScatterSet

                if (p0 is TrackedStateObject) {
                    // Only TrackedStateObject values are told of the read, through
                    // recordReadIn(4). Every value, tracked or not, is then added to the set.
                    p0.recordReadIn(4)
                }

                readSet.add(p0)

                Unit
            }

            17 -> { // Resolves the request again without its font family
                val screenContent = captured as FontFamilyResolver
                val listingObject = p0 as ResolveRequest

                val mappedWeight = listingObject.fontWeight
                val mappedStyle = listingObject.fontStyle
                val mappedSynthesis = listingObject.fontSynthesis
                val mappedCacheKey = listingObject.cacheKey

                // The request is rebuilt with a null family and the same weight, style, synthesis
                // and cache key. Only the value of the resolved result is returned.
                screenContent.resolve(
                    ResolveRequest(null, mappedWeight, mappedStyle, mappedSynthesis, mappedCacheKey)
                ).value
            }

            19 -> {
                val fVar = captured as ItemState
                // Returns an IndexedCallback built with 1 over the captured item state. The
                // argument p0 is not used.
                IndexedCallback(1, fVar)
            }

            20 -> {
                val layoutCenter = captured as ItemLayoutState
                // Returns an IndexedCallback built with 3 over the captured layout state. The
                // argument p0 is not used.
                IndexedCallback(3, layoutCenter)
            }

            21 -> { // Delegates to the key handler, accepting when there is none
                // The captured handler may be null, and then every event is accepted. Kind 25
                // follows the same rule but reads the handler from a KeyHandlerNode at call time.
                val s1H = captured as KeyHandler?

                if (s1H != null) s1H.handle(p0) else true
            }

            22 -> { // Places every placeable of the measured items at its offset
                val previous = captured as ArrayList<*>

                val chartColor = p0 as PlacementScope
                val itemCount = previous.size
                for (index in 0 until itemCount) {
                    val value = previous[index] as MeasuredItem
                    val placeables = value.placeables
                    val isVertical = value.isVertical
                    // Int.MIN_VALUE in mainAxisLayoutSize marks an item that has not been
                    // positioned. raiseIllegalState is reached before any of that item's
                    // placeables are placed.
                    if (value.mainAxisLayoutSize == Int.MIN_VALUE) {
                        Preconditions.raiseIllegalState("position() should be called first")
                    }
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as Placeable
                        val offsets = value.placeableOffsets
                        // placeableOffsets stores x and y in pairs, so placeable i reads entries
                        // 2i and 2i+1. x is packed into the high 32 bits and y into the low 32
                        // bits before visualOffset is added. For example, placeable 1 reads
                        // offsets[2] and offsets[3].
                        val base = placeableIndex * 2
                        val x = offsets[base]
                        val offset = IntOffsets.plus(
                            (offsets[base + 1].toLong() and 0xffffffffL) or (x.toLong() shl 32),
                            value.visualOffset
                        )
                        // Vertical items are placed at the offset as given. Other items use the
                        // relative variant, which mirrors the x position for right-to-left layout.
                        if (isVertical) {
                            PlacementScope.placeWithLayer(chartColor, placeable, offset)
                        } else {
                            PlacementScope.placeRelativeWithLayer(chartColor, placeable, offset)
                        }
                    }
                }

                Unit
            }

            23 -> { // Releases the lock when the job completes
                val previous = captured as MutexHandle
                // The secondary constructor builds this kind from the lock alone and does not keep
                // its owner, so unlock is called with a null owner.
                previous.unlock(null)
                Unit
            }

            24 -> { // Copies the matching toggle value into the state
                val s2 = captured as MutableValueState

                val toggle = p0 as ToggleValue

                // The state gets the toggle's checked value or its unchecked value, depending on
                // isChecked at the moment of the call.
                s2.value = if (toggle.isChecked()) toggle.checkedValue() else toggle.uncheckedValue()

                Unit
            }

            25 -> { // Delegates to the node's key handler, accepting when there is none
                val handler = (captured as KeyHandlerNode).handler

                // The handler is read from the node on each call, so a handler changed after
                // construction is used. A null handler accepts every event.
                if (handler != null) handler.handle(p0) else true
            }

            26 -> { // Stores the opened database
                val player = captured as DatabaseHolder

                val db = p0 as Database

                // The holder keeps whichever database was passed last, replacing any earlier one.
                player.database = db

                Unit
            }

            27 -> {
                val factory = captured as ConnectionFactory

                val config = p0 as DatabaseConfig

                // Returns whatever the captured factory opens for the given configuration, without
                // storing it.
                factory.openHelper(config)
            }

            28 -> { // Adds the interceptor to the client being built
                val controller = captured as HeaderInterceptor

                val builder = p0 as ClientBuilder
                // The same captured interceptor is added each time this runs, so running it twice
                // on one builder adds it twice.
                builder.addInterceptor(controller)

                Unit
            }

            else -> { // Installs the plugin into the client being created
                val disposer = captured as ClientPlugin
                val config = p0 as ClientConfig
                // Any kind outside 0 to 28 reaches this branch. The plugin is installed into the
                // config passed in, any result is ignored, and Unit is returned.
                Installer.install(config, disposer)

                Unit
            }
