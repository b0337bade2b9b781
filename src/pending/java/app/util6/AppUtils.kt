/*
 * Defines an abstract platform layer whose subclasses style the system bars, encode and decode
 * strings in byte ranges and set up windows, plus a companion of standalone helpers. The helpers
 * map focus directions to and from View constants and move focus through view groups. They copy
 * arrays while inserting or removing slots, build collectors and simplified parameter types, and
 * read or validate bytes and headers. Others fill unspecified text style fields with defaults and
 * synthesize bold or italic typefaces. The helpers keep no state of their own; getRelativeBounds
 * reuses one shared location buffer.
 */
package app.util6

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.auth.ParallelCollector
import app.brush.ShadowRange
import app.brush.TextDecorationRange
import app.datastore.DataStoreKey
import app.datastore.DataStorePreferences
import app.db.Database3
import app.draw.Fill
import app.focus.FocusDirectionCompat
import app.focus.FocusFinderHelper
import app.focus.FocusableContainer
import app.geometry.Rect2
import app.http.HeadersBuilder
import app.http.validateName
import app.http.validateValue
import app.io.ChannelSource
import app.lambdas.IndexedLambda
import app.lambdas.IndexedLambda2
import app.lifecycle.DimensionsHolder
import app.navigation.DownloadRequest
import app.pages.ClickAction
import app.reflect.ArgFunction2
import app.reflect.ComicAnnotations
import app.reflect.ComicBuffer
import app.reflect.ComicClassDescriptor
import app.reflect.ComicFunction
import app.reflect.ComicFunctionDescriptor
import app.reflect.ComicHandler
import app.reflect.ComicName
import app.reflect.ComicSimplified
import app.reflect.ComicSimplifiedType
import app.reflect.ComicSubDescriptor
import app.reflect.ComicUtil
import app.reflect.ComicValueParameter
import app.compose.internal.ComposeHelpers
import app.reflect.ComposeHelpersKt2
import app.reflect.ConstraintsListener
import app.reflect.DescriptorBase
import app.reflect.LazyCompositeHolder
import app.reflect.TypeWrapping
import app.state.FontStyleRange
import app.state.FontWeightRange
import app.state.ScrollState
import app.text.style.ParagraphStyle
import app.text2.BaselineShiftValue
import app.text2.DefaultsHolder
import app.text2.FontFamilies
import app.text2.FontSynthesisValue
import app.text2.GeometricTransform
import app.text2.LineBreakValues
import app.text2.LocaleDelegates
import app.database3.ParagraphDefaults
import app.text2.SpanStyleConfig
import app.text2.TextIndentValue
import app.text2.TextMotionValue
import app.text2.TextStyleHolder
import app.text2.TypeRefHolder
import app.text2.TypefaceApi28
import app.ui.Arrangement2
import androidx.compose.ui.Modifier
import app.ui.common.LazyLayoutItemsContent
import ui.common.UiUtils
import androidx.compose.ui.unit.LayoutDirection
import app.ui.locale.LocaleContext
import app.ui2.SuspendFunction2
import java.io.EOFException
import java.io.File
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class AppUtils
{
    // Implementations get a style and a dark-background flag for each of the two bars, plus the
    // window and view to apply them to.
    abstract fun updateSystemBars(
        statusBarStyle: DimensionsHolder,
        navigationBarStyle: DimensionsHolder,
        window: Window,
        view: View,
        darkStatusBarBg: Boolean,
        darkNavigationBarBg: Boolean)
    // Implementations decode the size bytes starting at offset and may throw
    // InvalidProtocolBufferException for bytes they cannot decode.
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeString(bytes: ByteArray, offset: Int, size: Int): String
    // Implementations write string into bytes within the range given by offset and size and report
    // the outcome as an Int.
    abstract fun encodeStringInto(string: String, bytes: ByteArray, offset: Int, size: Int): Int

    // Does nothing by default, so subclasses override it only when the window needs setup.
    open fun configureWindow(window: Window)
    {
    }

    companion object
    {
        const val zeroFlagA = 0
        const val zeroFlagB = 0
        const val zeroFlagC = 0
        const val zeroFlagD = 0
        const val zeroFlagE = 0
        const val zeroFlagF = 0
        const val zeroFlagG = 0

        // Six codes map one-to-one onto View focus constants; 5 gives FOCUS_UP, and any code
        // outside 1..6 gives null.
        fun toViewFocusDirection(value: Int): Int? = when (value)
        {
            5 -> View.FOCUS_UP
            6 -> View.FOCUS_DOWN
            3 -> View.FOCUS_LEFT
            4 -> View.FOCUS_RIGHT
            1 -> View.FOCUS_FORWARD
            2 -> View.FOCUS_BACKWARD
            else -> null
        }
        // Inverse of toViewFocusDirection with the same codes, so FOCUS_LEFT becomes code 3 and
        // maps back to FOCUS_LEFT; any other int gives null.
        fun fromViewFocusDirection(view: Int): FocusDirectionCompat? = when(view)
        {
            View.FOCUS_BACKWARD -> FocusDirectionCompat(2)
            View.FOCUS_FORWARD -> FocusDirectionCompat(1)
            View.FOCUS_LEFT -> FocusDirectionCompat(3)
            View.FOCUS_UP -> FocusDirectionCompat(5)
            View.FOCUS_RIGHT -> FocusDirectionCompat(4)
            View.FOCUS_DOWN -> FocusDirectionCompat(6)
            else -> null
        }

        // Creates the channel, runs block in a new coroutine of scope with coroutineContext added,
        // and returns the job paired with the channel.
        fun createByteChannel(scope: CoroutineScope, coroutineContext: CoroutineContext, autoFlush: Boolean, block: SuspendFunction2<CoroutineScope, io.ktor.utils.io.m_2, Unit>): io.ktor.utils.io.t_2
        {
            val channel = io.ktor.utils.io.m_2(autoFlush, io.ktor.utils.io.internal.f_2.c, 8)
            // Reads the dispatcher element of the caller's scope, which is null when that context
            // has none.
            val dispatcher = scope.coroutineContext[CoroutineDispatcher]
            val job = scope.launch(coroutineContext, block = androidx.lifecycle.n0_2(channel, block, dispatcher, null))
            // The handler built from the channel runs once the job completes, whether it finished
            // normally, failed or was cancelled.
            job.invokeOnCompletion(io.ktor.utils.io.l_2(channel, 2))

            return io.ktor.utils.io.t_2(job, channel)
        }

        @Composable
        fun LazyLayoutContent(
		    factory: ClickAction,
		    modifier: Modifier,
		    state: ScrollState,
		    arrangement: Arrangement2
        )
        {
            // Keeps the latest factory in state, so the content reads the current value after
            // recomposition without being recreated.
            val lifter = rememberUpdatedState(factory)

            // The lazy layout is composed inside ImageLoaderProvider, so its items are built
            // within that provider's content.
            UiUtils.ImageLoaderProvider()
            {
                LazyLayoutItemsContent(state, modifier, arrangement, lifter,)
            }
        }

        /**
         * Returns a copy of [a] with [mapper] and [context] inserted at [index].
         */
        fun <T> insertPair(a: Array<T?>, index: Int, mapper: T, context: T): Array<T?>
        {
            // The result is two slots longer; index must be in 0..a.size, or copyInto throws.
            // Example: a = [x, y] with index 1 gives [x, mapper, context, y].
            val newArray = arrayOfNulls<Any>(a.size + 2)
            a.copyInto(newArray, endIndex = index)
            // Shifts the tail from index onward right by two, leaving the gap that mapper and
            // context fill.
            a.copyInto(newArray, index + 2, index, a.size)
            @Suppress("UNCHECKED_CAST")
            newArray[index] = mapper as T?
            @Suppress("UNCHECKED_CAST")
            newArray[index + 1] = context as T?
            @Suppress("UNCHECKED_CAST")
            return newArray as Array<T?>
        }

        /**
         * Returns a copy of [array] without the key-value pair at the specified [index].
         */
        fun <T> removePair(index: Int, array: Array<T?>): Array<T?>
        {
            // Needs at least two elements and index + 2 <= size. Example: [k0, v0, k1, v1] with
            // index 2 gives [k0, v0], and with index 0 gives [k1, v1].
            val result = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 2, array.size)
            @Suppress("UNCHECKED_CAST")
            return result as Array<T?>
        }

        /**
         * Returns a copy of [array] without the element at the specified [index].
         */
        fun <T> removeElement(index: Int, array: Array<T>): Array<T?>
        {
            // Example: [a, b, c] with index 1 gives [a, c]. An empty array makes the size
            // negative, and arrayOfNulls throws.
            val result = arrayOfNulls<Any>(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 1, array.size)
            @Suppress("UNCHECKED_CAST")
            return result as Array<T?>
        }

        // Both locations are in window coordinates, so their difference is the offset inside
        // ancestor. Example: view at (120, 300), ancestor at (20, 100), size 50 by 40 gives (100,
        // 200, 150, 240).
        fun getRelativeBounds(view: View, ancestor: FocusableContainer): Rect2
        {
            // The buffer is shared, so each position must be read out before the next
            // getLocationInWindow call overwrites it.
            val outLocation = FocusFinderHelper.locationBuffer

            view.getLocationInWindow(outLocation)
            val left = outLocation[0]
            val top = outLocation[1]

            ancestor.getLocationInWindow(outLocation)
            val ancestorLeft = outLocation[0]
            val ancestorTop = outLocation[1]

            val leftRelativeToAncestor = (left - ancestorLeft).toFloat()
            val topRelativeToAncestor = (top - ancestorTop).toFloat()

            return Rect2(
                leftRelativeToAncestor,
                topRelativeToAncestor,
                view.width + leftRelativeToAncestor,
                view.height + topRelativeToAncestor)
        }

        // Returns a new collector that shares collector's buffer. Its resolver is an ArgFunction2
        // when refHolder is given, and collector's own resolver otherwise.
        fun copyWithSubstitution(collector: ParallelCollector, containingDeclaration: ConstraintsListener, refHolder: LazyCompositeHolder? = null): ParallelCollector
        {
            val dispatchReceiver = collector
            // LazyThreadSafetyMode.NONE adds no locking, so ComposeHelpers is created on first
            // read and must be read from one thread at a time.
            val item = lazy(LazyThreadSafetyMode.NONE)
            {
                ComposeHelpers(collector, containingDeclaration)
            }
            val buffer = dispatchReceiver.buffer as ComicBuffer
            val resolver: ComicFunction = if(refHolder != null)
            {
                val i = ArgFunction2(collector, containingDeclaration, refHolder, 0)
                i
            }
            else
            {
                dispatchReceiver.resolver as ComicFunction
            }

            return app.auth.ParallelCollector(buffer, resolver, item)
        }

        // Empty annotations return the same collector instance. Otherwise a new collector keeps
        // buffer and resolver and lazily wraps the annotations in a ComicHandler.
        fun withAdditionalAnnotations(collector: ParallelCollector, additionalAnnotations: ComicAnnotations): ParallelCollector
        {
            if (additionalAnnotations.isEmpty())
            {
                return collector
            }
            return ParallelCollector(
                collector.buffer as ComicBuffer,
                collector.resolver as ComicFunction,
                lazy(LazyThreadSafetyMode.NONE) { ComicHandler(collector, additionalAnnotations) },
            )
        }

        // Resolves against the application context, so any context gives the same path: fileName
        // "prefs" becomes <filesDir>/datastore/prefs.
        fun getDataStoreFile(context: Context, fileName: String):
            File = File(context.applicationContext.filesDir, "datastore/$fileName")

        // Returns false unless subDescriptor is a ComicSubDescriptor and superDescriptor a
        // ComicFunctionDescriptor.
        fun isValueParameterMismatch(superDescriptor: DescriptorBase, subDescriptor: DescriptorBase): Boolean
        {
            if (subDescriptor is ComicSubDescriptor && superDescriptor is ComicFunctionDescriptor)
            {
                val allSubParams = subDescriptor.valueParameters.size

                val allSuperParams = superDescriptor.valueParameters.size
                val valueParameters = subDescriptor.originalMethod.valueParameters
                val superValueParameters = superDescriptor.original.valueParameters

                // Pairs the parameters of both originals by position; zip stops at the shorter
                // list, so extra parameters are never compared.
                return valueParameters.zip(superValueParameters).any()
                {
                    val (subParameter, superParameter) = it
                    val subSimplifiedType = getSimplifiedValueType(subDescriptor, subParameter)
                    val superSimplifiedType = getSimplifiedValueType(superDescriptor, superParameter)

                    // Named checks bind tighter than !=, so this is true when only one side
                    // simplified to a ComicSimplified.
                    subSimplifiedType is ComicSimplified != superSimplifiedType is ComicSimplified
                }
            }

            return false
        }

        // Only ids above 0xffffff are looked up; androidContext must be non-null for them.
        // Example: 0x7f010001 yields its resource name, while 5, or an id with no resource, yields
        // its decimal string.
        fun getResourceName2(context: LocaleContext, id: Int): String = when {
            id > 0xffffff -> try {
                context.androidContext!!.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
            else -> id.toString()
        }
        
        // The sequence starts with destination itself, and each next element comes from
        // IndexedLambda(19). The sequence ends at the first null it returns.
        fun createTrackedFlow(destination: DownloadRequest): Sequence<DownloadRequest> =
            generateSequence(destination, IndexedLambda(19))

        // A missing key and a key whose stored value reads back as null both yield defaultValue.
        fun getOrDefault(preferences: DataStorePreferences, key: DataStoreKey<*>, defaultValue: Serializable): Any =
            preferences.get(key) ?: defaultValue

        // Reuses the stored Database3 only when its database equals db; otherwise it stores a
        // fresh one, replacing the old. The slot must hold null or a Database3, or the cast
        // throws.
        fun getOrCreateSession(refHolder: androidx.fragment.app.v0_2, db: SQLiteDatabase): Database3
        {
            val existingSession = refHolder.E as Database3?
            return if (existingSession != null && existingSession.database == db) {
                existingSession
            } else {
                val newSession = Database3(db)
                refHolder.E = newSession
                newSession
            }
        }
        
        // Masks to five bits, so the result is 0..31. Example: from = 352, range = 5 gives 352 shr
        // 5 = 11. Int shifts use only the low five bits of range.
        fun extractBits(from: Int, range: Int): Int =
            (from shr range) and 0x1f

        // Wraps the type before simplifying in two cases: the function forces wrapping, or it has
        // one parameter whose class has the same ComicName as the declaring class and the
        // declaring class has a mapping. Every other path simplifies the type unwrapped.
        fun getSimplifiedValueType(function: ComicFunctionDescriptor, parameter: ComicValueParameter): ComicSimplifiedType
        {
            if(ComposeHelpersKt2.forcesWrappedType(function))
            {
                return ComposeHelpersKt2.simplify(TypeWrapping.wrap(parameter.type))
            }

            if(function.valueParameters.size != 1)
            {
                return ComposeHelpersKt2.simplify(parameter.type)
            }


            val containingDeclaration = function.containingDeclaration

            if(containingDeclaration !is ComicClassDescriptor)
            {
                return ComposeHelpersKt2.simplify(parameter.type)
            }

            // valueParameters.size was checked to be 1, so first() cannot throw here.
            val parameters = function.valueParameters
            val type = parameters.first().type
            val typeConstructor = type.typeConstructor
            val classifierDescriptor = typeConstructor.classifierDescriptor

            if(classifierDescriptor !is ComicClassDescriptor)
            {
                return ComposeHelpersKt2.simplify(parameter.type)
            }

            if(ComicUtil.findMapping(containingDeclaration) == null)
            {
                return ComposeHelpersKt2.simplify(parameter.type)
            }

            if(ComicName.of(containingDeclaration) != ComicName.of(classifierDescriptor))
            {
                return ComposeHelpersKt2.simplify(parameter.type)
            }

            return ComposeHelpersKt2.simplify(TypeWrapping.wrap(parameter.type))
        }

        // s1 must be as long as s2 or one longer. Example: "ace" and "bd" give "abcde", and two
        // empty strings give "".
        fun interleave(s1: String, s2: String): String
        {
            val diff = s1.length - s2.length
            require(diff in 0..1) { "Invalid input received" }

            val resultLength = s1.length + s2.length
            val builder = StringBuilder(resultLength)

            for (i in 0..<s1.length) {
                builder.append(s1[i])
                if (s2.length > i) { builder.append(s2[i]) }
            }
            return builder.toString()
        }
        

        // Takes alternating names and values, trims each one and validates each pair. Example: ("
        // Accept ", "text/html") becomes ["Accept", "text/html"].
        fun headersOf(vararg headers: String): HeadersBuilder
        {
            val headersCopy = arrayOf(*headers)

            require(headersCopy.size % 2 == 0) { "Expected alternating header names and values" }

            val cleanedHeaders = headersCopy.copyOf()
            for (i in cleanedHeaders.indices) {
                // Trimming happens before validation, so surrounding spaces never fail
                // validateName or validateValue; a null entry raises IllegalArgumentException.
                cleanedHeaders[i] = cleanedHeaders[i]?.trim() ?: throw IllegalArgumentException("Headers cannot be null")
            }

            // Steps by two over name/value pairs; the even-size check above guarantees that i + 1
            // exists, and an empty list skips the loop.
            for (i in 0..cleanedHeaders.size - 1 step 2) {
                val name = cleanedHeaders[i]
                val value = cleanedHeaders[i + 1]
                name.validateName()
                value.validateValue(name)
            }

            return HeadersBuilder(cleanedHeaders)
        }

        @Throws(EOFException::class)
        fun readBytesFrom(source: ChannelSource, destination: ByteArray, offset: Int, length: Int)
        {
            val memory = source.memory
            val internalBuffer = source.readPosition

            // Fails before anything is copied if fewer than length bytes lie between the read and
            // write positions. Example: positions 10 and 30 allow length up to 20.
            if ((source.writePosition - internalBuffer) < length) {
                throw EOFException(
                    "Not enough bytes to read a byte array of size $length."
                )
            }

            when {
                // The fast path copies straight from the backing array, shifted by its arrayOffset
                // plus the read position.
                memory.hasArray() && !memory.isReadOnly -> {
                    val array = memory.array()
                    val arrayOffset = memory.arrayOffset() + internalBuffer
                    System.arraycopy(array, arrayOffset, destination, offset, length)
                }
                else -> {
                    // A duplicate has its own position, so the source buffer's position is left
                    // unchanged by this read.
                    val dup = memory.duplicate()
                    dup.position(internalBuffer)
                    dup.get(destination, offset, length)
                }
            }
            // Consumes the copied bytes only after a successful copy, so a failed read leaves the
            // source's read position unchanged.
            source.discardExact(length)
        }
        
        
        // A null direction falls back to a plain requestFocus. A view that is not a ViewGroup
        // handles the direction itself.
        fun requestFocusInDirection(view: View, direction: Int?, previouslyFocusedRect: android.graphics.Rect?): Boolean {
            if (direction == null) {
                @Suppress("DEPRECATION")
                return view.requestFocus()
            }

            if (view is ViewGroup) {
                // A group that already holds focus itself counts as success without moving focus.
                if (view.isFocused) { return true }
                // A focusable group with no focused descendant takes focus itself instead of
                // passing it to a child.
                if (view.isFocusable && view.hasFocus().not()) {
                    @Suppress("DEPRECATION")
                    return view.requestFocus(direction, previouslyFocusedRect)
                }
                // Containers decide focus placement through their own requestFocus override.
                if (view is FocusableContainer) {
                    return view.requestFocus(direction, previouslyFocusedRect)
                }
                // The search starts from previouslyFocusedRect if given, else from the currently
                // focused descendant. When nothing is found, the group's own requestFocus handles
                // it.
                val nextFocusedView = if (previouslyFocusedRect != null) {
                    FocusFinder.getInstance()
                        .findNextFocusFromRect(view, previouslyFocusedRect, direction)
                        ?: return view.requestFocus(direction, previouslyFocusedRect)
                } else {
                    val prevFocus = if (view.hasFocus()) view.findFocus() else null
                    FocusFinder.getInstance()
                        .findNextFocus(view, prevFocus, direction)
                        ?: return view.requestFocus(direction)
                }
                // The found view receives the rect only when one was given.
                return if (previouslyFocusedRect != null) nextFocusedView.requestFocus(direction, previouslyFocusedRect) else nextFocusedView.requestFocus(direction)
            } else {
                return view.requestFocus(direction, previouslyFocusedRect)
            }
        }
        
        // Returns a style with every unspecified span and paragraph field replaced by a concrete
        // default, so later code never has to handle the unspecified case.
        fun resolveTextStyle(textStyle: TextStyleHolder, layoutDirection: LayoutDirection): TextStyleHolder
        {
            val spanStyle = textStyle.spanStyle
            val paragraphStyle = textStyle.paragraphStyle

            // A text unit whose type bits (0xff00000000) are all zero is unspecified; 16 is the unspecified color.
            val resolvedSpanStyle: SpanStyleConfig = SpanStyleConfig(
                spanStyle.foregroundStyle.takeOrElse(IndexedLambda2(22)),
                if ((spanStyle.fontSize and 0xff00000000L) == 0L) DefaultsHolder.fontSize else spanStyle.fontSize,
                spanStyle.fontWeight ?: FontWeightRange.Normal,
                FontStyleRange(spanStyle.fontStyle?.value ?: 0),
                FontSynthesisValue(spanStyle.fontSynthesis?.value ?: 65535),
                spanStyle.fontFamily ?: FontFamilies.Default,
                spanStyle.fontFeatureSettings ?: "",
                if ((spanStyle.letterSpacing and 0xff00000000L) == 0L) DefaultsHolder.letterSpacing else spanStyle.letterSpacing,
                BaselineShiftValue(spanStyle.baselineShift?.multiplier ?: 0.0f),
                spanStyle.geometricTransform ?: GeometricTransform.None,
                spanStyle.localeList ?: LocaleDelegates.platform.currentLocales(),
                if (spanStyle.background == 16L) DefaultsHolder.background else spanStyle.background,
                spanStyle.textDecoration ?: TextDecorationRange.None,
                spanStyle.shadow ?: ShadowRange.None,
                spanStyle.platformStyle,
                spanStyle.drawStyle ?: Fill
            )

            // Int.MIN_VALUE marks an unspecified value; a text direction of 3 is resolved by the layout direction.
            val resolvedParagraphStyle = ParagraphStyle(
                if (paragraphStyle.textAlign == Int.MIN_VALUE) 5 else paragraphStyle.textAlign,
                when (paragraphStyle.textDirection)
                {
                    // Direction 3 follows the layout: ordinal 0 gives 4, ordinal 1 gives 5; an
                    // unspecified direction gives 1 or 2 in the same way.
                    3 -> when (layoutDirection.ordinal)
                    {
                        0 -> 4
                        1 -> 5
                        else -> throw NoWhenBranchMatchedException()
                    }
                    Int.MIN_VALUE -> when (layoutDirection.ordinal)
                    {
                        0 -> 1
                        1 -> 2
                        else -> throw NoWhenBranchMatchedException()
                    }
                    else -> paragraphStyle.textDirection
                },
                if ((paragraphStyle.lineHeight and 0xff00000000L) == 0L) ParagraphDefaults.lineHeight else paragraphStyle.lineHeight,
                paragraphStyle.textIndent ?: TextIndentValue.None,
                paragraphStyle.platformStyle,
                paragraphStyle.lineHeightStyle,
                if (paragraphStyle.lineBreak == 0) LineBreakValues.Simple else paragraphStyle.lineBreak,
                if (paragraphStyle.hyphens == Int.MIN_VALUE) 1 else paragraphStyle.hyphens,
                paragraphStyle.textMotion ?: TextMotionValue.Static)

            // Keeps the original platform style unchanged alongside the resolved span and
            // paragraph styles.
            return TextStyleHolder(resolvedSpanStyle, resolvedParagraphStyle, textStyle.platformStyle)
        }

        // Anything that is not a Typeface is returned as is. Bold is faked only when bit 1 of
        // flags is set and the requested weight is at or above the threshold while the font's own
        // is below it. Italic is faked when bit 2 is set and fontStyle is nonzero.
        fun synthesizeTypeface(flags: Int, typeface: Any, font: TypeRefHolder, fontWeight: FontWeightRange, fontStyle: Int): Any {
            if (typeface !is Typeface) return typeface

            val boldThreshold = FontWeightRange.BoldThreshold
            val impliedWeight = font.weight

            val need_fake_bold:Boolean = ((flags and 1) != 0) &&
                (impliedWeight != fontWeight) &&
                (fontWeight.compareTo(boldThreshold) >= 0) && (impliedWeight.weight < boldThreshold.weight)

            val need_fake_italic:Boolean = ((flags and 2) != 0) &&
                (fontStyle != 0)

            var typeface2: Any = typeface
            if (need_fake_bold || need_fake_italic) {
                // Below API 28 only the four fixed styles exist. Italic applies only when
                // fontStyle is 1, so flags = 2 with fontStyle = 2 still calls create with NORMAL.
                if (Build.VERSION.SDK_INT < 28) {
                    val italic = need_fake_italic && fontStyle == 1
                    val intAndroidStyle = when {
                            italic && need_fake_bold -> Typeface.BOLD_ITALIC
                            need_fake_bold -> Typeface.BOLD
                            italic -> Typeface.ITALIC
                            else -> Typeface.NORMAL
                        }
                    typeface2 = Typeface.create(typeface, intAndroidStyle)
                } else {
                    // On API 28 and up, the requested weight is used only when faking bold;
                    // otherwise the font's own weight is kept.
                    val weight = if (need_fake_bold) fontWeight.weight else impliedWeight.weight
                    val italic = need_fake_italic && fontStyle == 1
                    typeface2 = TypefaceApi28.create(typeface, weight, italic)
                }
            }
            return typeface2
        }
    }
}
