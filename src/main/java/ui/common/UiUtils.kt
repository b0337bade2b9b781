/*
 * Collects helpers used across the UI layer: Kotlin and Java class conversions, sRGB color math,
 * Result mapping, a Compose press tracker, a multimap stored in a MutableScatterMap, OkHttp
 * request bodies, view lookup, and index and rounding checks. Every member is @JvmStatic in the
 * companion of an abstract class, so Java callers reach them as static methods. The color helpers
 * work as a chain: lerp decodes both colors with srgbToLinear, blends them, then re-encodes the
 * result with linearToSrgb. The three multimap helpers share one layout, where each key holds
 * either a single value or a MutableScatterSet of values, and they expect maps kept in that
 * layout.
 */
package ui.common

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import nl.garnolin.donaldduck.domain.result.ErrorType
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.internal.checkOffsetAndCount
import okio.BufferedSink
import app.privovan.result.Failure
import result.FilteredError
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import java.nio.charset.Charset
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.Name

abstract class UiUtils {

    companion object {

        /**
         * Converts a Java Class to its KClass through the Kotlin reflection factory.
         */
        @JvmStatic
        fun Class<*>.toKClass(): KClass<*> = Reflection.getOrCreateKotlinClass(this)

        /**
         * Reads the backing Java class of a KClass. The cast throws ClassCastException for a
         * KClass that is not a ClassBasedDeclarationContainer.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> KClass<T>.getJavaClass(): Class<T> =
            (this as ClassBasedDeclarationContainer).jClass as Class<T>

        /**
         * Returns true only when the night bits of uiMode equal UI_MODE_NIGHT_YES. Undefined and
         * "no" modes both give false.
         */
        @JvmStatic
        fun Context.isNightMode() =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        /**
         * Returns an immutable [BorderStroke] which paints the border with an SolidColor.
         *
         * @param color The color of the stroke.
         */
        @JvmStatic
        fun BorderStroke(
            width: Dp,
            color: Color
        ): BorderStroke = BorderStroke(width, SolidColor(color))

        /**
         * Decodes one sRGB-encoded channel in 0..1 to linear light using the standard sRGB curve:
         * a straight line below the threshold and a 2.4 power curve above it. For example, 0.5
         * gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
         */
        @JvmStatic
        fun srgbToLinear(component: Float): Float {
            val CONVERT_THRESHOLD = 0.04045f
            val CONVERT_ALPHA = 0.055f
            val CONVERT_SCALE = 12.92f
            val CONVERT_EXPONENT = 2.4f
            return if (component <= CONVERT_THRESHOLD) {
                component / CONVERT_SCALE
            } else {
                ((component + CONVERT_ALPHA) / (1.0f + CONVERT_ALPHA)).pow(CONVERT_EXPONENT)
            }
        }

        /**
         * Interpolates between [startColor] and [endColor] in linear sRGB space.
         */
        @JvmStatic
        fun lerp(startColor: Int, fraction: Float, endColor: Int): Int {
            // These shortcuts skip the conversion. Because fraction is clamped, values outside
            // 0..1 never extrapolate past either color.
            if (startColor == endColor) return startColor
            if (fraction <= 0f) return startColor
            if (fraction >= 1f) return endColor

            // Alpha stays linear. Only red, green and blue go through srgbToLinear, because the
            // blend happens in linear light.
            val startAlpha = (startColor shr 24 and 0xFF) / 255.0f
            val startRed = srgbToLinear((startColor shr 16 and 0xFF) / 255.0f)
            val startGreen = srgbToLinear((startColor shr 8 and 0xFF) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xFF) / 255.0f)

            val endRed = srgbToLinear((endColor shr 16 and 0xFF) / 255.0f)
            val endGreen = srgbToLinear((endColor shr 8 and 0xFF) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xFF) / 255.0f)
            val endAlpha = (endColor shr 24 and 0xFF) / 255.0f

            val outAlpha = (endAlpha - startAlpha) * fraction + startAlpha
            val outRed = (endRed - startRed) * fraction + startRed
            val outGreen = (endGreen - startGreen) * fraction + startGreen
            val outBlue = (endBlue - startBlue) * fraction + startBlue

            // Each channel is re-encoded, scaled to 0..255, rounded and packed back in ARGB order.
            // Blending opaque black and white at 0.5 gives linear 0.5 per channel, which encodes
            // to about 0.735, or 188. The result is 0xFFBCBCBC, not the 0xFF808080 that a plain
            // sRGB average would give.
            return Math.round(linearToSrgb(outRed) * 255.0f) shl 16 or
                    (Math.round(linearToSrgb(outGreen) * 255.0f) shl 8) or
                    Math.round(linearToSrgb(outBlue) * 255.0f) or
                    (Math.round(outAlpha * 255.0f) shl 24)
        }

        /**
         * Inverse of srgbToLinear. Values up to 0.0031308 are multiplied by 12.92; larger ones are
         * raised to 1/2.4, scaled by 1.055 and lowered by 0.055. The power is computed in Double
         * and then narrowed back to Float.
         */
        @JvmStatic
        fun linearToSrgb(component: Float): Float {
            val CONVERT_THRESHOLD = 0.0031308f
            val CONVERT_ALPHA = 0.055f
            val CONVERT_SCALE = 12.92f
            val CONVERT_EXPONENT = 1.0f / 2.4f

            return if (component <= CONVERT_THRESHOLD) {
                component * CONVERT_SCALE
            } else {
                (component.toDouble().pow(CONVERT_EXPONENT.toDouble()) * (1.0f + CONVERT_ALPHA) - CONVERT_ALPHA).toFloat()
            }
        }

        /**
         * Looks up the string at index in the resolver and wraps it as a Name, letting Name choose
         * its kind from the first character.
         */
        @JvmStatic
        fun NameResolver.readTypedString(index: Int): Name =
            Name.guessByFirstCharacter(getString(index))

        /**
         * Returns the primitive class for a primitive or boxed wrapper type. For example,
         * java.lang.Integer maps to int and java.lang.Void maps to Void.TYPE. Any other class,
         * such as String, gives null.
         */
        @JvmStatic
        fun KClass<*>.getJavaPrimitive(): Class<*>? {
            val type = (this as ClassBasedDeclarationContainer).jClass
            if (type.isPrimitive) return type

            return when (type.name) {
                "java.lang.Integer" -> Int::class.java
                "java.lang.Float" -> Float::class.java
                "java.lang.Short" -> Short::class.java
                "java.lang.Character" -> Char::class.java
                "java.lang.Boolean" -> Boolean::class.java
                "java.lang.Byte" -> Byte::class.java
                "java.lang.Long" -> Long::class.java
                "java.lang.Void" -> Void.TYPE
                "java.lang.Double" -> Double::class.java
                else -> null
            }
        }

        /**
         * Maps a Success through transform unless retry accepts its data. In that case transform
         * is never called and a Failure carrying FilteredError is returned. A Failure keeps its
         * error type, and a Loading keeps its value under the new type.
         */
        @JvmStatic
        suspend fun <T, R> Result<T>.mapWithRetryCount(
            transform: suspend (T) -> R,
            retry: (T) -> Boolean
        ): Result<R> {
            return when (this) {
                is Success -> {
                    if (retry(data)) {
                        return FilteredError.toErrorResult()
                    }
                    return Success(transform(data))
                }

                is Failure -> errorType.toErrorResult()

                is Loading -> Loading(value as R?)
            }
        }

        /**
         * The retry predicate is always false, so no Success is ever filtered and this acts as a
         * plain suspending map.
         */
        @JvmStatic
        suspend fun <T, R> Result<T>.mapResult(
            transform: suspend (T) -> R
        ): Result<R> = mapWithRetryCount(transform) { false }

        /**
         * Transforms the elements one at a time in iteration order and collects the results into a
         * List. Failure and Loading pass through in the same way as in mapWithRetryCount.
         */
        @JvmStatic
        suspend fun <T, R> Result<Iterable<T>>.mapResultSuspending(transform: suspend (T) -> R): Result<List<R>> = when (this) {
            is Success -> {
                val mappedData = data.map { transform(it) }
                Success(mappedData)
            }

            is Failure -> errorType.toErrorResult()
            is Loading -> Loading(value as List<R>?)
        }

        @JvmStatic
        fun ErrorType.toErrorResult(): Failure = Failure(this)

        /**
         * Exposes as Compose state whether the interaction source is currently pressed. Because
         * the state is remembered, it survives recomposition.
         */
        @Composable
        @JvmStatic
        fun rememberBooleanState(interactionSource: InteractionSource): MutableState<Boolean> {
            val pressed = remember { mutableStateOf(false) }

            // The effect is keyed on interactionSource, so passing a new source cancels the old
            // collector and starts again with an empty press list.
            LaunchedEffect(interactionSource) {
                // Several pointers can press at once, so every outstanding press is tracked.
                // Pressed stays true until each press is released or cancelled. For example, press
                // A, press B, then release A leaves B outstanding, so pressed stays true.
                val pressInteractions = mutableListOf<PressInteraction.Press>()
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> pressInteractions.add(interaction)
                        is PressInteraction.Release -> pressInteractions.remove(interaction.press)
                        is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
                    }
                    // This runs for every interaction. Kinds other than press, release and cancel
                    // leave the list unchanged.
                    pressed.value = pressInteractions.isNotEmpty()
                }
            }

            return pressed
        }

        @Composable
        @JvmStatic
        fun getStringResource(id: Int): String {
            // Reading the configuration ties this call to it. A configuration change, such as a
            // locale switch, then recomposes the caller and fetches the string again.
            LocalConfiguration.current
            return LocalContext.current.resources.getString(id)
        }

        /**
         * Removes [value] from the entry of [key]; the entry goes once it holds no value.
         */
        @JvmStatic
        fun removeMapEntry(
            map: MutableScatterMap<Any, Any>,
            key: Any,
            value: Any?
        ): Boolean {
            // Returns true only when value was actually removed. For example, with k mapped to
            // set{x, y}, removing x leaves set{y}; removing y then empties the set and drops k.
            val current: Any? = map[key]

            val retVal: Boolean
            if (current == null) {
                retVal = false
            } else if (current is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val curSet = current as MutableScatterSet<Any?>
                retVal = curSet.remove(value)
                if (retVal && curSet.isEmpty()) {
                    map.remove(key)
                }
            } else {
                // A single stored value is matched with equals. On a match the key is dropped,
                // because no value remains under it.
                if (current == value) {
                    map.remove(key)
                    retVal = true
                } else {
                    retVal = false
                }
            }

            return retVal
        }

        /**
         * Removes [value] from every entry; entries left without a value are dropped.
         */
        @JvmStatic
        fun removeFromAllEntries(map: MutableScatterMap<Any, Any>, value: Any?) {
            // An entry is dropped when its set has been emptied or when its single value is this
            // exact instance. Sets that still hold other values stay in the map, minus value.
            map.removeIf { _, current ->
                if (current is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val curSet = current as MutableScatterSet<Any?>
                    curSet.remove(value)
                    curSet.isEmpty()
                } else {
                    current === value
                }
            }
        }

        /**
         * Adds [value] under [key], turning the entry into a set once it holds more than one value.
         */
        @JvmStatic
        fun putIntoMultiMap(
            map: MutableScatterMap<Any, Any>,
            key: Any,
            value: Any
        ) {
            // A single value is stored bare and becomes a set when a second, distinct instance
            // arrives. Putting a, then b, then c under k gives a, then {a, b}, then {a, b, c}.
            // Putting the same instance again leaves the entry unchanged.
            map.compute(key) { _, currentValue ->
                if (currentValue == null) {
                    value
                } else if (currentValue is MutableScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (currentValue as MutableScatterSet<Any>).add(value)
                    currentValue
                } else if (currentValue !== value) {
                    val set = MutableScatterSet<Any>()
                    set.add(currentValue)
                    set.add(value)
                    set
                } else {
                    currentValue
                }
            }
        }

        /**
         * Creates an empty map for use with the multimap helpers above.
         */
        @JvmStatic
        fun newScatterMap(): MutableScatterMap<Any, Any> = MutableScatterMap()

        /**
         * Orders null before any non-null value. The same reference, including two nulls, counts
         * as equal; otherwise the result comes from k1's compareTo.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun compareNullable(
            k1: Comparable<*>?,
            k2: Comparable<*>?
        ): Int {
            return if (k1 === k2) {
                0
            } else if (k1 == null) {
                -1
            } else if (k2 == null) {
                1
            } else {
                (k1 as Comparable<Any>).compareTo(k2)
            }
        }

        @JvmStatic
        fun createRequestBody(byteCount: Int, contentType: MediaType?, bytes: ByteArray): RequestBody {
            // Throws when byteCount is negative or larger than the array, before any body is
            // built.
            checkOffsetAndCount(bytes.size.toLong(), 0L, byteCount.toLong())
            // The body reports byteCount as its length and writes exactly the first byteCount
            // bytes of the array, so the two always agree.
            return object : RequestBody() {
                override fun contentType(): MediaType? = contentType

                override fun contentLength(): Long = byteCount.toLong()

                override fun writeTo(sink: BufferedSink) {
                    sink.write(bytes, 0, byteCount)
                }
            }
        }

        @JvmStatic
        fun String.toRequestBody(contentType: MediaType?): RequestBody {
            // Text is encoded as UTF-8 unless the content type names a charset. A type without a
            // charset is rewritten to declare utf-8, so text/plain becomes text/plain;
            // charset=utf-8. If that rewritten string fails to parse, the type becomes null. A
            // null type stays null.
            var charset: Charset = Charsets.UTF_8
            var finalContentType = contentType
            if (contentType != null) {
                val resolvedCharset = contentType.charset()
                if (resolvedCharset == null) {
                    finalContentType = try {
                        "$contentType; charset=utf-8".toMediaType()
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    charset = resolvedCharset
                }
            }
            val bytes = toByteArray(charset)
            return createRequestBody(bytes.size, finalContentType, bytes)
        }

        /**
         * Searches only the children of rootView, in child order, and returns the first match
         * found in any child's subtree. rootView itself is never checked, and a null or
         * non-ViewGroup root gives null.
         */
        @JvmStatic
        fun findChildViewById(rootView: View?, id: Int): View? {
            if (rootView !is ViewGroup) {
                return null
            }
            val childCount = rootView.childCount
            for (index in 0 until childCount) {
                val view = rootView.getChildAt(index).findViewById<View>(id)
                if (view != null) {
                    return view
                }
            }
            return null
        }

        @JvmStatic
        fun Annotation.getAnnotationKClass(): KClass<*> {
            // At runtime a Kotlin annotation is a Java annotation, so the cast gives access to
            // annotationType, the declared annotation interface.
            val type = (this as java.lang.annotation.Annotation).annotationType()
            return type.toKClass()
        }

        /**
         * Only checks and returns nothing. Null is never an instance, so a null obj also throws.
         */
        @JvmStatic
        fun KClass<*>.castOrThrow(obj: Any?) {
            if (!isInstance(obj)) {
                throw ClassCastException("Value cannot be cast to " + qualifiedName)
            }
        }

        /**
         * Valid element indexes run from 0 up to size minus one, so size 3 accepts 0, 1 and 2.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * A position index may also equal size, as when inserting at the end, so size 3 accepts 0
         * through 3.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. So fromIndex 5, toIndex 3, size 10 gives
         * IllegalArgumentException, while fromIndex -1 gives IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Values beyond the Int range are clamped to its ends. Others round half up through
         * Math.round, so 2.5 gives 3 and -2.5 gives -2.
         */
        @JvmStatic
        fun Double.roundToInt(): Int {
            if (isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            if (this > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            }
            if (this < Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            return Math.round(this).toInt()
        }

        /**
         * Math.round on a Float already returns an Int clamped to the Int range, so only NaN needs
         * a guard here.
         */
        @JvmStatic
        fun Float.roundToInt(): Int {
            if (isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(this)
        }

        /**
         * Math.round on a Double saturates at the ends of the Long range, so only NaN needs
         * rejecting.
         */
        @JvmStatic
        fun Double.roundToLong(): Long {
            if (isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(this)
        }
    }
}
