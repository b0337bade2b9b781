/*
 * Holds unrelated top-level helpers that share no state. The empty-state composables form one
 * chain: EmptyState picks EmptyStateSurface on expanded screens and EmptyStateLayout otherwise,
 * and the surface only centres that same layout. PlayLottieAnimation runs an endless animatable
 * and hands LottieAnimation a progress lambda that is read at draw time. visitAnnotation feeds
 * visitAnnotationArguments, which recurses into nested annotations and uses toClassId for class
 * values. The rest are argument checks, ASCII-only case helpers, a status-bar switch by SDK level,
 * a database-name check and modifier wrappers for the composer.
 */
package app.database3

import android.content.Context
import android.graphics.Matrix
import android.os.Build
import android.provider.Settings
import android.view.Window
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.MutableLiveData
import api30.StatusBarsApi30
import api35.StatusBarsApi35
import buttons.PrimaryButtonVariant
import buttons.SecondaryButtonVariant
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.compose.LottieAnimationSizeElement
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.rememberLottieAnimatable
import common.StyledText
import common.WorkOperation
import controls.ActionButton
import imaging.illustrationStyle
import java.util.concurrent.Executor
import layouts.contentInsets
import legacy.StatusBarsLegacy
import screens.currentScreenInfo
import tasks.TracedOperationTask
import typography.bodyTextStyle
import typography.titleTextStyle

const val DEFAULT_A: Int = 0

const val DEFAULT_B: Int = 0

/**
 * Both branches receive the same arguments, so the two branches differ only in how the content is
 * placed within the available space.
 */
@Composable
fun EmptyState(illustration: Painter, title: String, description: String, primaryLabel: String, secondaryLabel: String, modifier: Modifier, onActionClick: (Int) -> Unit) {
    if (currentScreenInfo().isExpanded) {
        EmptyStateSurface(illustration = illustration, title = title, description = description, primaryLabel = primaryLabel, secondaryLabel = secondaryLabel, modifier = modifier, onActionClick = onActionClick)
    } else {
        EmptyStateLayout(illustration = illustration, title = title, description = description, primaryLabel = primaryLabel, secondaryLabel = secondaryLabel, modifier = modifier, onActionClick = onActionClick)
    }
}

/**
 * Shows the illustration beside a scrollable column of title, description and two buttons. The
 * caller's modifier applies to the outer column only, and the inner rows and images build their
 * own modifiers.
 */
@Composable
fun EmptyStateLayout(illustration: Painter, title: String, description: String, primaryLabel: String, secondaryLabel: String, modifier: Modifier, onActionClick: (Int) -> Unit) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.contentInsets().fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The height is capped first, and the 1:1 ratio with matchHeightConstraintsFirst then
            // derives the width from that height. For example, a 240 cap with a tall slot gives a
            // 240 by 240 image.
            Image(
                painter = illustration,
                contentDescription = null,
                modifier = Modifier
                    .padding(screenPadding())
                    .heightIn(max = maxIllustrationHeight())
                    .aspectRatio(1.0f, matchHeightConstraintsFirst = true)
                    .illustrationStyle(),
            )
            // Scrolling keeps the long text and both buttons reachable when the row leaves less
            // height than they need.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StyledText(titleTextStyle(), Modifier.padding(horizontal = screenPadding()), title)
                StyledText(
                    bodyTextStyle(),
                    Modifier.padding(start = screenPadding(), top = screenPadding(), end = screenPadding()),
                    description,
                )
                Spacer(Modifier.weight(1.0f))
                // The secondary button reports 1 to onActionClick and the primary button reports
                // 0. Callers tell the two buttons apart only by this number.
                ActionButton(
                    SecondaryButtonVariant,
                    Modifier
                        .padding(start = screenPadding(), top = screenPadding(), end = screenPadding())
                        .testTag("secondary_action"),
                    secondaryLabel,
                    { onActionClick(1) },
                )
                ActionButton(
                    PrimaryButtonVariant,
                    Modifier.padding(screenPadding()).testTag("primary_action"),
                    primaryLabel,
                    { onActionClick(0) },
                )
            }
        }
    }
}

/**
 * Draws one frame of a composition at the fraction returned by progress. A null composition, or
 * one with zero duration, yields an empty Box that carries the modifier, so layout space is still
 * taken.
 */
@Composable
fun LottieAnimation(composition: LottieComposition?, progress: () -> Float, modifier: Modifier) {
    // The drawable and matrix are remembered, so every frame reuses them and no draw call
    // allocates.
    val drawable = remember { LottieDrawable() }
    val matrix = remember { Matrix() }
    val dynamicProperties = remember(composition) { mutableStateOf<Any?>(null) }
    if (composition == null || composition.duration == 0.0f) {
        Box(modifier)
        return
    }
    val bounds = composition.bounds
    val context = LocalContext.current
    // The size element receives the composition's own bounds. The canvas scale below therefore
    // maps the composition onto whatever size layout finally grants.
    Canvas(modifier.then(LottieAnimationSizeElement(bounds.width(), bounds.height()))) {
        drawIntoCanvas { canvas ->
            matrix.reset()
            // Scales each axis on its own, without keeping the aspect ratio. For example, bounds
            // of 100 by 50 drawn into a 200 by 200 canvas give scale factors of 2 and 4.
            matrix.preScale(size.width / bounds.width(), size.height / bounds.height())
            drawable.setComposition(composition)
            // progress() is called inside the draw block, so each frame takes the latest value at
            // draw time.
            drawable.progress = progress()
            drawable.draw(canvas.nativeCanvas, matrix)
        }
    }
}

/**
 * Plays the composition in an endless loop at speed 1, adjusted by the system animation setting,
 * and draws it through LottieAnimation.
 */
@Composable
fun PlayLottieAnimation(composition: LottieComposition?, modifier: Modifier) {
    val isPlaying = true
    val speed = 1.0f
    val cancellationBehavior = LottieCancellationBehavior.Immediately
    require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }
    val animatable = rememberLottieAnimatable()
    var wasPlaying by remember { mutableStateOf(isPlaying) }
    val context = LocalContext.current
    // Follows the system animator duration scale
    val actualSpeed = speed / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
    // The effect restarts whenever composition or actualSpeed changes, and the new run starts a
    // fresh animate call with Int.MAX_VALUE iterations.
    LaunchedEffect(composition, isPlaying, null, actualSpeed, Int.MAX_VALUE) {
        wasPlaying = isPlaying
        // animate suspends for as long as the loop runs. With Immediately, cancelling the effect
        // stops the animation at once.
        animatable.animate(
            composition,
            iterations = Int.MAX_VALUE,
            speed = actualSpeed,
            cancellationBehavior = cancellationBehavior,
        )
    }
    LottieAnimation(composition = composition, progress = { animatable.progress }, modifier = modifier)
}

/**
 * The caller's modifier fills the Box, and the inner layout gets a plain Modifier, so the padding
 * and size the caller asked for are not applied twice.
 */
@Composable
fun EmptyStateSurface(illustration: Painter, title: String, description: String, primaryLabel: String, secondaryLabel: String, modifier: Modifier, onActionClick: (Int) -> Unit) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        EmptyStateLayout(illustration = illustration, title = title, description = description, primaryLabel = primaryLabel, secondaryLabel = secondaryLabel, modifier = Modifier, onActionClick = onActionClick)
    }
}

/**
 * An alpha of exactly 1.0 returns the receiver unchanged and adds no layer. Any other value,
 * including 0, adds a clipped graphics layer.
 */
fun Modifier.withAlpha(alpha: Float): Modifier {
    return if ((alpha == 1.0f)) {
        this
    } else {
        graphicsLayer(alpha = alpha, clip = true)
    }
}

/**
 * Throws IllegalArgumentException carrying the message when b is false, and does nothing
 * otherwise.
 */
fun checkArgument(message: String, b: Boolean) {
    if (!b) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Zero passes this check, and any negative value throws an IllegalArgumentException with no
 * message.
 */
fun checkNonNegative(i: Int) {
    if (i < 0) {
        throw IllegalArgumentException()
    }
}

fun checkNotNull(message: String, any: Any?) {
    if (any == null) {
        throw NullPointerException(message)
    }
}

/**
 * Peels off every array dimension and counts it, then builds the id from the innermost component
 * type together with that count.
 */
fun toClassId(klass: Class<*>): zq.f_2 {
    var arrayNestedness = 0
    var currentClass = klass
    while (currentClass.isArray) {
        arrayNestedness++
        currentClass = currentClass.componentType
    }
    if (currentClass.isPrimitive) {
        // void is primitive in reflection, so it is checked before the primitive lookup and takes
        // the name from op.m_2.d.
        if (currentClass == Void.TYPE) {
            val unitFqName = op.m_2.d.i()
            return zq.f_2(uq.b_2(unitFqName.b(), unitFqName.a.g()), arrayNestedness)
        }
        val primitiveType = cr.c_2.b(currentClass.name).d()
        // For a primitive array, the primitive-array name absorbs one dimension. For example,
        // int[][] gives nestedness 2, so the id is the int-array name with 1.
        if (arrayNestedness > 0) {
            val arrayFqName = primitiveType.H.value as uq.c_2
            return zq.f_2(uq.b_2(arrayFqName.b(), arrayFqName.a.g()), arrayNestedness - 1)
        }
        val typeFqName = primitiveType.G.value as uq.c_2
        return zq.f_2(uq.b_2(typeFqName.b(), typeFqName.a.g()), arrayNestedness)
    }
    val classId = xp.d_2.a(currentClass)
    // If the class id has an entry in the qp.d_2.h map, the mapped id replaces it. Otherwise the
    // plain class id is kept.
    val mappedClassId = qp.d_2.h.get(classId.a().a) as uq.b_2?
    return zq.f_2(mappedClassId ?: classId, arrayNestedness)
}

fun Modifier.withCallback(callback: @Composable Modifier.() -> Modifier): Modifier {
    return composed(factory = callback)
}

/**
 * Returns null when there is no Content-Type header, and otherwise returns the parsed header
 * value.
 */
fun qn.d_2.contentType(): un.e_2? {
    val header = c.l1("Content-Type")
    if (header != null) {
        return parseContentType(header)
    }
    return null
}

fun buildDatabase(context: Context, klass: Class<*>, name: String): s8.x_2 {
    // isBlank also rejects names made only of whitespace, such as "  ", along with the empty
    // string.
    if (name.isBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    if ((name == ":memory:")) {
        throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    return s8.x_2(context, klass, name)
}

/**
 * Compares two strings for equality, folding case for ASCII letters only. A length mismatch
 * returns false before any character is compared, and other characters must match exactly.
 */
fun equalsIgnoreCase(value: String, other: String): Boolean {
    if ((value === other)) {
        return true
    }
    if ((value.length != other.length)) {
        return false
    }
    var i = 0
    val length = value.length
    while (i < length) {
        val a = value[i]
        val b = other[i]
        if ((a == b)) {
            i++
            continue
        }
        // ASCII letters of either case map to 0..25, every other char wraps outside that range
        val lowerA = ((a.code or 32) - 97).toChar()
        // For example, 'A' is 65, and 65 or 32 gives 97, so minus 97 gives 0, the same as for 'a'.
        // For '[' and '{', both give 26, and the less-than-26 check rejects them as letters.
        if ((lowerA < '\u001a') && (lowerA == ((b.code or 32) - 97).toChar())) {
            i++
            continue
        }
        return false
    }
    return true
}

/**
 * Returns k(extension) only when l(extension) is true, and returns null otherwise.
 */
fun vq.l_2.getExtension(extension: vq.n_2): Any? {
    if (l(extension)) {
        return k(extension)
    }
    return null
}

fun vq.l_2.getRepeatedExtension(extension: vq.n_2, index: Int): Any? {
    o(extension)
    val fieldSet = E
    val descriptor = extension.d
    val fields = fieldSet.a
    // A descriptor whose G flag is false throws an IllegalArgumentException before any list is
    // read.
    if (!descriptor.G) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val list = fields.get(descriptor)
    // A missing list counts as size 0, so any index of 0 or more returns null. A negative index
    // passes this check and reaches the list access below.
    if (index < (if (list == null) 0 else (list as List<*>).size)) {
        o(extension)
        if (!descriptor.G) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        // If the entry is absent at this second read, an IndexOutOfBoundsException is thrown.
        val value = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        // The raw list element is passed through extension.a before it is returned.
        return extension.a((value as List<*>)[index])
    }
    return null
}

/**
 * Hands the executor, tracer, label, block and a fresh LiveData to a TracedOperationTask, launches
 * it, and returns WorkOperation(0) right away without waiting for the block.
 */
fun withTracing(tracer: WorkOperation, label: String, executor: Executor, block: () -> Unit): WorkOperation {
    val state = MutableLiveData(WorkOperation.INITIAL)
    launchFuture(TracedOperationTask(executor, tracer, label, block, state))
    return WorkOperation(0)
}

// Expands composed modifiers against this composer
fun Composer.applyDefaultLayoutDirection(modifier: Modifier): Modifier {
    // When no element is composed, the same instance is returned and no group is opened.
    if (modifier.all { it !is ComposedModifier }) {
        return modifier
    }
    startReplaceableGroup(1219399079)
    // Folds the elements from outer to inner. Each composed element's factory runs against this
    // composer, and its result is expanded again because it may contain further composed elements.
    val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
        acc.then(
            if (element is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                applyDefaultLayoutDirection(factory(Modifier, this, 0))
            } else {
                element
            }
        )
    }
    endReplaceableGroup()
    return result
}

/**
 * Wraps the expansion in a replace group with its own key, so it keeps a separate identity in the
 * composition.
 */
fun Composer.applyDefaultLayoutDirectionScoped(modifier: Modifier): Modifier {
    startReplaceGroup(439770924)
    val result = applyDefaultLayoutDirection(modifier)
    endReplaceGroup()
    return result
}

/**
 * Looks up a visitor for the annotation's class id. When k returns null, the annotation's
 * arguments are not read.
 */
fun nq.p_2.visitAnnotation(annotation: Annotation) {
    val klass = annotation.annotationClass.java
    val visitor = k(xp.d_2.a(klass), wp.a_2(annotation))
    if (visitor != null) {
        visitor.visitAnnotationArguments(annotation, klass)
    }
}

fun nq.n_2.visitAnnotationArguments(annotation: Annotation, klass: Class<*>) {
    val declaredMethods = klass.declaredMethods
    for (method in declaredMethods) {
        val value = try {
            // Each declared method of an annotation type is an argument, so invoking it returns
            // that argument's value. An IllegalAccessException skips only that one argument.
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }
        val name = uq.e_2.e(method.name)
        val javaClass = value.javaClass
        if (javaClass == Class::class.java) {
            A(name, toClassId(value as Class<*>))
        } else if (wp.c_2.a.contains(javaClass)) {
            D(name, value)
        } else if (Enum::class.java.isAssignableFrom(javaClass)) {
            // An enum constant with its own body has an anonymous class for which isEnum is false,
            // so the enclosing class supplies the enum type.
            val enumClass = if (javaClass.isEnum) javaClass else javaClass.enclosingClass
            E(name, xp.d_2.a(enumClass!!), uq.e_2.e((value as Enum<*>).name))
        } else if (Annotation::class.java.isAssignableFrom(javaClass)) {
            // Annotation values are proxy instances, so the annotation type comes from an
            // interface the proxy implements, selected by r0.
            val annotationInterface = mo.q_2.r0(javaClass.interfaces)!!
            val annotationVisitor = C(xp.d_2.a(annotationInterface), name)
            if (annotationVisitor != null) {
                annotationVisitor.visitAnnotationArguments(value as Annotation, annotationInterface)
            }
        } else if (javaClass.isArray) {
            val arrayVisitor = B(name)
            if (arrayVisitor != null) {
                val componentType = javaClass.componentType
                if (componentType.isEnum) {
                    val enumClassId = xp.d_2.a(componentType)
                    for (entry in value as Array<*>) {
                        arrayVisitor.l0(enumClassId, uq.e_2.e((entry as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    for (entry in value as Array<*>) {
                        arrayVisitor.I0(toClassId(entry as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    for (entry in value as Array<*>) {
                        val entryVisitor = arrayVisitor.W(xp.d_2.a(componentType))
                        if (entryVisitor != null) {
                            entryVisitor.visitAnnotationArguments(entry as Annotation, componentType)
                        }
                    }
                } else {
                    for (element in value as Array<*>) {
                        arrayVisitor.o0(element)
                    }
                }
                // z is called on the array visitor after all entries are passed, so an empty array
                // still produces a visit and a z call.
                arrayVisitor.z()
            }
        } else {
            throw UnsupportedOperationException("Unsupported annotation argument value ($javaClass): $value")
        }
    }
    // z is called once, after every argument has been reported.
    z()
}

fun Rect.toIntRect(): IntRect {
    // Math.round rounds halves upward. For example, 1.5 becomes 2 and -1.5 becomes -1.
    return IntRect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom))
}

/**
 * API 35 and above uses StatusBarsApi35, API 30 to 34 uses StatusBarsApi30, and anything older
 * uses StatusBarsLegacy.
 */
fun Window.setLightStatusBars(isLight: Boolean) {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 35) {
        StatusBarsApi35.setLight(this, isLight)
        return
    }
    if (sdkInt >= 30) {
        StatusBarsApi30.setLight(this, isLight)
        return
    }
    StatusBarsLegacy.setLight(this, isLight)
}

/**
 * Scans for the first uppercase ASCII letter and returns the receiver unchanged if there is none.
 * Only from that index does it copy the string and flip bit 32 on A to Z.
 */
fun String.toAsciiLowerCase(): String {
    var i = 0
    val length = length
    while (i < length) {
        val c = this[i]
        if (('A' <= c) && (c <= 'Z')) {
            val charArray = toCharArray()
            var j = i
            val length1 = charArray.size
            while (j < length1) {
                val c1 = charArray[j]
                if (('A' <= c1) && (c1 <= 'Z')) {
                    // For example, 'B' is 66, and 66 xor 32 gives 98, which is 'b'. Letters
                    // outside ASCII, such as 'Ä', are left as they are.
                    charArray[j] = ((c1.code xor 32).toChar())
                }
                j++
            }
            return String(charArray)
        }
        i++
    }
    return this
}

/**
 * Mirrors toAsciiLowerCase. The receiver is returned when it has no a to z, and otherwise the copy
 * starts at the first lowercase ASCII letter.
 */
fun String.toAsciiUpperCase(): String {
    var i = 0
    val length = length
    while (i < length) {
        val c = this[i]
        if (('a' <= c) && (c <= 'z')) {
            val charArray = toCharArray()
            var j = i
            val length1 = charArray.size
            while (j < length1) {
                val c1 = charArray[j]
                if (('a' <= c1) && (c1 <= 'z')) {
                    // For example, 'b' is 98, and 98 xor 32 gives 66, which is 'B'.
                    charArray[j] = ((c1.code xor 32).toChar())
                }
                j++
            }
            return String(charArray)
        }
        i++
    }
    return this
}
