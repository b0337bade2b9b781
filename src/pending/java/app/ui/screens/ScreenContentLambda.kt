/*
 * Packs six different composable bodies into one Function3 object. The `branch` field picks which
 * body `invoke` runs, and the five untyped slots `first` to `fifth` carry the values that body
 * needs, cast back to concrete types on every call. The three call arguments are a per-branch
 * input (padding, an image scope, a loading flag, or nothing), the Composer, and an Int of change
 * bits. Each body first works out its change bits, then either emits UI or calls
 * `composer.skipToGroupEnd()`, and returns Unit. The bodies cover screen tracking, async image
 * states, two profile tiles, a result grid and a detail header.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.analytics.ScreenData
import app.badge.CountBadge
import app.badge.DotBadge
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.comic.model.EditionInfo
import app.comic.model.TrackEntry
import app.coroutines.EditorAction
import app.dispatch.ScreenLambda
import app.util3.EditionComposables
import app.edition.ListComposables
import app.continuation2.GeneralUtils
import app.homepage.LambdaDispatcher
import app.image.ThumbnailKt
import app.image.shape.ImageShape
import app.image.source.EmptyImageSource
import app.image.source.StyledImageSource
import app.profile.ProfileComposable
import app.profile.compose.SetBooleanAction
import app.profile.state.ProfileUiState
import app.profile.ui.BoxWithConstraintsContent
import app.profile.ui.ProfileComposableSingletons
import app.resources.StringResources
import app.state.ObservedStateHelper
import app.style.Style
import app.text.TextStyleHolder
import app.toolbar.DetailHeaderKt
import app.ui.FragmentComposeKt
import app.ui.OptionalSource
import app.ui.OptionalSourceFactory
import app.ui.modifier.ParcelReader
import app.util.CollectionFactory
import coil3.compose.AsyncImagePainter
import com.google.android.gms.internal.measurement.j5_2
import errorstate.ErrorViewMappingKt
import app.ui.compose.g1_2
import androidx.compose.runtime.Composer
import app.state.y_2
import kotlin.NoWhenBranchMatchedException
import nl.garnolin.donaldduck.compose.placeholder.PlaceholderKt
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.presentation.R as PresentationR
import screens.ScreenTheme

/**
 * Implements Function3 directly, with Any? parameters and an Any? result, so the only type checks
 * are the casts inside each branch. A slot holding the wrong type makes its cast throw
 * ClassCastException when `invoke` runs, not when the object is built.
 */
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Set once at construction and never changed. The first two constructors fix it at 1 and 4,
     * and the other two take it from their last argument. Values 0 to 4 select their own branch in
     * `invoke`. Any other value, including a negative one, falls through to the `else` body, which
     * builds a detail header.
     */
    @JvmField
    val branch: Int

    /**
     * The five slots have no fixed meaning, and each branch reads them differently. `first` holds
     * onSuccess in branch 1, onItemClick in branches 0 and 4, a TextStyleHolder in branch 2, an
     * overlay OptionalSource in branch 3 and a Function2 in the `else` body. `third` holds a
     * Result in branches 0 and 4 and an OptionalSource in branches 2 and 3.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
        onError: ((AsyncImagePainter.State.Error) -> Unit)?,
        errorPainter: h2.c_2?,
        aspectRatio: Float?,
        loadingPainter: h2.c_2?
    ) {
        // Each argument goes to the slot that branch 1 reads back, and any of them may be null. A
        // null callback is then skipped, a null painter is replaced with a placeholder painter,
        // and a null aspect ratio leaves out the size step.
        branch = 1
        first = onSuccess
        second = onError
        third = errorPainter
        fourth = aspectRatio
        fifth = loadingPainter
    }

    /**
     * Assigns in a mixed order so each value lands where branch 4 expects it: the Result in
     * `third`, grid state in `fourth`, the shape in `second`, the item click function in `first`
     * and the retry callback in `fifth`. Branch 4 casts `second` and `third` to non-null types, so
     * passing null for either makes those casts fail in `invoke`.
     */
    constructor(
        result: Result<*>?,
        gridState: j0.c0_2?,
        shape: ImageShape?,
        onItemClick: Function1<*, *>?,
        onRetry: (() -> Unit)?
    ) {
        branch = 4
        third = result
        fourth = gridState
        second = shape
        first = onItemClick
        fifth = onRetry
    }

    /**
     * General form whose slot order fits both branch 0 and the `else` body, which read `second`,
     * `third`, `fourth`, `first` and `fifth` in this parameter order. Only `first` is typed, as
     * some Function. That matches the Function1 read by branch 0 and the Function2 read by the
     * `else` body.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        first: Function<*>?,
        fifth: Any?,
        branch: Int
    ) {
        this.branch = branch
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
        this.fifth = fifth
    }

    /**
     * Slot layout for branches 2 and 3: the Modifier goes to `second`, the click callback to
     * `fifth` and the profile OptionalSource to `third`. `fourth` and `first` stay untyped because
     * the two branches differ there. Branch 2 reads a painter from `fourth` and a TextStyleHolder
     * from `first`, while branch 3 reads a TextStyleHolder from `fourth` and an overlay
     * OptionalSource from `first`.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier?,
        onClick: (() -> Unit)?,
        profileSource: OptionalSource?,
        fourth: Any?,
        first: Any?,
        branch: Int
    ) {
        this.branch = branch
        this.second = modifier
        this.fifth = onClick
        this.third = profileSource
        this.fourth = fourth
        this.first = first
    }

    /**
     * `content` is the per-branch input and only the `else` body ignores it. `composerValue` must
     * be a Composer and `changedValue` an Int, or the casts throw. Every branch returns Unit,
     * except that branch 4 throws NoWhenBranchMatchedException for a Result that is none of
     * Success, Failure or Loading.
     */
    override fun invoke(
        content: Any?,
        composerValue: Any?,
        changedValue: Any?
    ): Any? {
        // The branches share no mutable state with each other or between calls. The fields are
        // read-only, and everything kept across compositions goes through the Composer's
        // remembered values.
        when (branch) {
            // Branch 0 reports `screen` to the tracker and renders `result` through `r3.o_2.E`.
            // That call is handed a ProfileComposable built from the same padding, grid state and
            // callbacks with last argument 1. `screen` and `result` are cast as non-null, so null
            // slots fail here.
            0 -> {
                val screen = second as ScreenData
                val result = third as Result<*>
                // `gridState`, `onItemClick` and `onRetry` may be null; this branch only hands
                // them on to ProfileComposable.
                val gridState = fourth as j0.c0_2?
                val onItemClick = first as Function1<*, *>?
                val onRetry = fifth as (() -> Unit)?
                val padding = content as g1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                // When the caller left every bit under 0x6 clear, the padding's status is decided
                // here: 4 if `composer.f(padding)` is true, else 2. For example, a `changedValue`
                // of 0 becomes 4 or 2, while a caller-supplied 2 or 4 is kept as it is.
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                // `and` binds tighter than `!=`, so this tests `(changed and 0x13) != 18`. For
                // example, 4 and 0x13 = 4, so the body runs. 18 and 0x13 = 18, so only
                // `composer.skipToGroupEnd()` runs.
                if (composer.N(changed and 1, changed and 0x13 != 18)) {
                    // This runs on every execution of the body, that is, on the first composition
                    // and on each later one that is not skipped. As a result `track` is called
                    // again each time, not once per screen.
                    ScreenTheme.screenTracker(composer).track(screen, composer, 64)
                    r3.o_2.E(
                        result,
                        null,
                        null,
                        null,
                        r1.d_2.e(
                            -1377149620,
                            ProfileComposable(padding, gridState, onItemClick, onRetry, 1),
                            composer
                        ),
                        composer,
                        24576,
                        14
                    )
                }
                else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Branch 1 renders the current state of an async image, picking a painter for success,
            // for error and for every other state. `content` must be the scope of type ya.s_2, and
            // its painter state is read here through ObservedStateHelper.collectAsState.
            1 -> {
                val onSuccess = first as ((AsyncImagePainter.State.Success) -> Unit)?
                val onError = second as ((AsyncImagePainter.State.Error) -> Unit)?
                var errorPainter = third as h2.c_2?
                val aspectRatio = fourth as Float?
                var loadingPainter = fifth as h2.c_2?
                val scope = content as ya.s_2
                val composer = composerValue as Composer
                val changed = changedValue as Int
                // Uses the same change-bit rule as branch 0 but keeps the result in a new `dirty`
                // value. With `changedValue` 0, `dirty` is 4 if `composer.f(scope)` is true and 2
                // otherwise. Any value that already has a bit inside 0x6 is kept.
                val dirty = if (changed and 0x6 == 0) changed or
                    (if (composer.f(scope)) 4 else 2) else
                    changed
                // `dirty and 0xE` is forwarded to each `ya.j_2.d` call below, so only the bits
                // 0x2, 0x4 and 0x8 reach it. For `dirty` 4 that gives 4, and for `dirty` 20 also
                // 4.
                if (composer.N(dirty and 1, dirty and 0x13 != 18)) {
                    // The state is read once for the type tests and again inside each callback
                    // branch. A callback therefore receives a fresh `getValue()` result rather
                    // than `value`.
                    val painterState = ObservedStateHelper.collectAsState(scope.b.Y, composer)
                    val value = painterState.getValue() as AsyncImagePainter.State
                    // In the Success case the callback fires during composition. It therefore runs
                    // each time this body runs in the Success state, not only on the change into
                    // it. `ya.j_2.d` then gets the scope with every optional argument null.
                    if (value is AsyncImagePainter.State.Success) {
                        // Each of the three outcomes starts a replace group under its own key and
                        // is followed by exactly one `composer.p(false)`. The success, error and
                        // other-state paths therefore never share a group key.
                        composer.startReplaceGroup(-1197778130)
                        if (onSuccess != null) {
                            val current = painterState.getValue() as AsyncImagePainter.State
                            onSuccess.invoke(current as AsyncImagePainter.State.Success)
                        }
                        ya.j_2.d(
                            scope,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            false,
                            composer,
                            dirty and 0xE,
                            255
                        )
                        composer.p(false)
                    }
                    else if (value is AsyncImagePainter.State.Error) {
                        // In the Error case a missing error painter is replaced by
                        // `PlaceholderKt.placeholderPainter(0L, composer, 1)`. The inner group
                        // keys differ depending on whether a painter was supplied, so the
                        // placeholder call gets a group of its own.
                        composer.startReplaceGroup(-1197628090)
                        if (onError != null) {
                            val current = painterState.getValue() as AsyncImagePainter.State
                            onError.invoke(current as AsyncImagePainter.State.Error)
                        }
                        // Both arms start a group, and the single `composer.p(false)` after the
                        // if-else follows whichever one ran, so the calls stay balanced.
                        if (errorPainter == null) {
                            composer.startReplaceGroup(238465267)
                            errorPainter = PlaceholderKt.placeholderPainter(0L, composer, 1)
                        }
                        else {
                            composer.startReplaceGroup(238464895)
                        }
                        composer.p(false)
                        // Compared with the success call, the painter goes in the third position
                        // and the final Int changes from 255 to 253.
                        ya.j_2.d(
                            scope,
                            null,
                            errorPainter,
                            null,
                            null,
                            null,
                            0.0f,
                            false,
                            composer,
                            dirty and 0xE,
                            253
                        )
                        composer.p(false)
                    }
                    else {
                        // Reached for any AsyncImagePainter.State other than Success or Error,
                        // such as Loading or Empty.
                        composer.startReplaceGroup(-1197440726)
                        // Starts as the bare Modifier and is reassigned only when no loading
                        // painter was given.
                        var placeholderModifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
                        // Built from the bare Modifier before the reassignment below, so it holds
                        // only the `a_2.c` step when `aspectRatio` is not null, and never the
                        // placeholder. For a null ratio it is the bare Modifier itself.
                        val sizeModifier =
                            if (aspectRatio != null) androidx.compose.foundation.layout.a_2.c(
                                placeholderModifier,
                                aspectRatio,
                                false
                            ) else placeholderModifier
                        // Without a loading painter the image gets the placeholder modifier here
                        // and a placeholder painter further down. With a painter, both stay as
                        // given and `placeholderModifier` remains bare.
                        if (loadingPainter == null) {
                            composer.startReplaceGroup(238477130)
                            placeholderModifier = PlaceholderKt.placeholder(placeholderModifier, 0L, 0L, null, composer, 6, 7)
                        }
                        else {
                            composer.startReplaceGroup(238477733)
                        }
                        composer.p(false)
                        // Passing `placeholderModifier` to `a` is the only place the placeholder
                        // step reaches the image modifier, and it comes after the aspect-ratio
                        // step.
                        val imageModifier = sizeModifier.a(placeholderModifier)
                        // A second null check on the same parameter, in a group of its own, so the
                        // painter call gets keys separate from the modifier call above.
                        if (loadingPainter == null) {
                            composer.startReplaceGroup(238479539)
                            val painter = PlaceholderKt.placeholderPainter(0L, composer, 1)
                            composer.p(false)
                            loadingPainter = painter
                        }
                        else {
                            composer.startReplaceGroup(238479074)
                            composer.p(false)
                        }
                        // Both the modifier and the painter positions are filled here, and the
                        // final Int is 252 rather than 253 or 255.
                        ya.j_2.d(
                            scope,
                            imageModifier,
                            loadingPainter,
                            null,
                            null,
                            null,
                            0.0f,
                            false,
                            composer,
                            dirty and 0xE,
                            252
                        )
                        composer.p(false)
                    }
                }
                else {
                    // Reached when `composer.N` returns false. Neither callback fires then, and no
                    // painter is drawn by this body.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Branch 2 is a profile tile whose form depends on `content`, a Boolean loading flag.
            // `modifier`, `profileSource` and `textStyle` are cast as non-null, while `onClick`
            // and the painter may be null.
            2 -> {
                val modifier = second as androidx.compose.ui.Modifier
                val onClick = fifth as (() -> Unit)?
                val profileSource = third as OptionalSource
                val painter = fourth as h2.c_2?
                val textStyle = first as TextStyleHolder
                val isLoading = content as Boolean
                val composer = composerValue as Composer
                var changed = changedValue as Int
                if (changed and 0x6 == 0) {
                    // Here `composer.changed(isLoading)` decides between 4 and 2, and it only runs
                    // when the caller left the 0x6 bits clear.
                    changed = changed or if (composer.changed(isLoading)) 4 else 2
                }
                if (composer.N(changed and 1, changed and 0x13 != 18)) {
                    // In the loading form the clickable modifier gets null instead of `onClick`
                    // and a last argument of 7 instead of 3, so `onClick` is not passed while
                    // loading.
                    if (isLoading) {
                        composer.startReplaceGroup(1833537235)
                        // Both forms pass the same factor 0.71428573f through `a_2.c` with the
                        // same flag, so that step is identical whether the tile is loading or
                        // loaded.
                        g0.d_2.a(
                            ParcelReader.loadingPlaceholder(
                                androidx.compose.foundation.layout.a_2.c(
                                    StringResources.clickable(modifier, null, null, composer, 7),
                                    0.71428573f,
                                    false
                                ),
                                null
                            ),
                            null,
                            false,
                            ProfileComposableSingletons.loadingContent,
                            composer,
                            3072,
                            6
                        )
                        composer.p(false)
                    }
                    else {
                        // In the loaded form `onClick` goes to the clickable modifier, and the
                        // profile's name, when present, is handed to `withDescription`.
                        composer.startReplaceGroup(1835385486)
                        val clickableModifier = androidx.compose.foundation.layout.a_2.c(
                            StringResources.clickable(modifier, null, onClick, composer, 3),
                            0.71428573f,
                            false
                        )
                        // The value from `getOrNull` is cast to ProfileUiState?. A missing profile
                        // gives a null name rather than an exception, but a value of another type
                        // fails the cast.
                        val profile = profileSource.getOrNull() as ProfileUiState?
                        g0.d_2.a(
                            ParcelReader.withDescription(
                                clickableModifier,
                                false,
                                profile?.name,
                                3
                            ),
                            null,
                            false,
                            r1.d_2.e(
                                2042168622,
                                ScreenLambda(
                                    profileSource,
                                    painter,
                                    textStyle,
                                    5
                                ),
                                composer
                            ),
                            composer,
                            3072,
                            6
                        )
                        composer.p(false)
                    }
                }
                else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Branch 3 is a profile tile that emits its layout nodes directly, with a thumbnail
            // and a label inside a column. Unlike branch 2 it has no painter slot; `first` holds
            // an optional overlay source instead.
            3 -> {
                val modifier = second as androidx.compose.ui.Modifier
                val onClick = fifth as (() -> Unit)?
                val profileSource = third as OptionalSource
                val textStyle = fourth as TextStyleHolder
                val overlaySource = first as OptionalSource?
                val isLoading = content as Boolean
                val composer = composerValue as Composer
                var changed = changedValue as Int
                // Read before the change check and shared by the column measure policies of both
                // forms.
                val horizontalAlignment = v1.c_2.R
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.changed(isLoading)) 4 else 2
                }
                if (composer.N(changed and 1, changed and 0x13 != 18)) {
                    val baseModifier = androidx.compose.ui.Modifier
                    // Both forms build the column the same way. They get a measure policy from
                    // `g0.u_2.a`, the key hash, the current composition locals and a materialized
                    // modifier, then create or reuse the node and run the setter calls in a fixed
                    // order.
                    if (isLoading) {
                        composer.startReplaceGroup(1590231888)
                        val columnModifier = ParcelReader.loadingPlaceholder(
                            ParcelReader.loadingSize(
                                StringResources.clickable(
                                    modifier,
                                    null,
                                    null,
                                    composer,
                                    7
                                )
                            ),
                            null
                        )
                        val measurePolicy =
                            g0.u_2.a(g0.i_2.c, horizontalAlignment, composer, 48)
                        // Folds the upper half of the value into the lower half before narrowing.
                        // For the Long 0x1_00000002, shifting right by 32 gives 0x1, the xor gives
                        // 0x1_00000003, and `toInt()` keeps 3.
                        val hash = composer.T
                        val compositeKeyHash = (hash xor (hash ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap
                        val materializedModifier = r3.q_2.s(composer, columnModifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // A node is created on first insertion and reused otherwise. The setters
                        // run after that and before any child is emitted.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        }
                        else {
                            composer.useNode()
                        }
                        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written when `composer.inserting` is set or when the value read
                        // back by `K()` differs from the freshly folded one.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            GeneralUtils.updateCompositeKeyHash(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materializedModifier)
                        // The loading contents are a rectangular Thumbnail with no source, then a
                        // Label with a null text argument and a fourth argument of true.
                        ThumbnailKt.Thumbnail(
                            ImageShape.RECTANGLE,
                            null,
                            null,
                            0.0f,
                            0L,
                            null,
                            composer,
                            6,
                            62
                        )
                        // The second float passed to `a_2.l` is 16f on large screens and 8f
                        // otherwise.
                        CollectionFactory.Label(
                            textStyle,
                            androidx.compose.foundation.layout.a_2.l(
                                baseModifier,
                                0.0f,
                                if (ScreenTheme.isLargeScreen(
                                        composer
                                    )
                                ) 16f else 8f,
                                0.0f,
                                0.0f,
                                13
                            ),
                            null,
                            true,
                            false,
                            false,
                            0,
                            composer,
                            3072,
                            116
                        )
                        // `p(true)` follows the column's children and comes before the `p(false)`
                        // paired with the outer replace group. The loaded form ends in the same
                        // order.
                        composer.p(true)
                        composer.p(false)
                    }
                    else {
                        // In the loaded form the column is clickable with `onClick` and carries
                        // the test tag "profile_image". It is described by the profile style's
                        // description, which is null when there is no profile or no style.
                        composer.startReplaceGroup(1590866923)
                        val taggedModifier = StringResources.testTag(
                            StringResources.clickable(modifier, null, onClick, composer, 3),
                            "profile_image"
                        )
                        val profile = profileSource.getOrNull() as ProfileUiState?
                        val imageDescription: String? = profile?.style?.description
                        val columnModifier =
                            ParcelReader.withDescription(taggedModifier, false, imageDescription, 3).a(baseModifier)
                        val measurePolicy =
                            g0.u_2.a(g0.i_2.c, horizontalAlignment, composer, 48)
                        val hash = composer.T
                        val compositeKeyHash = (hash xor (hash ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap
                        val materializedModifier = r3.q_2.s(composer, columnModifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        }
                        else {
                            composer.useNode()
                        }
                        // The setter handles are kept in locals because the inner box node below
                        // reuses them, along with `nodeFactory` and `setCompositeKeyHash`.
                        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        y_2.z(setMeasurePolicy, composer, measurePolicy)
                        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        y_2.z(setLocalMap, composer, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            GeneralUtils.updateCompositeKeyHash(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        y_2.z(setModifier, composer, materializedModifier)
                        // The inner box node inside the column is built from the factor 0.6944444f
                        // through `a_2.c`, plus a `d_2.q` step whose second float comes from
                        // `r3.o_2.i0(composer)`. It is created and configured the same way as the
                        // column.
                        val boxModifier = androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.layout.a_2.c(
                                baseModifier,
                                0.6944444f,
                                false
                            ),
                            0.0f,
                            r3.o_2.i0(
                                composer
                            ),
                            1
                        )
                        // The box uses its own measure policy from `g0.n_2.d` and reads
                        // `composer.T` again rather than reusing the column's `compositeKeyHash`.
                        val boxMeasurePolicy = g0.n_2.d(v1.c_2.E, false)
                        val boxHash = composer.T
                        val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxMaterializedModifier = r3.q_2.s(composer, boxModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        }
                        else {
                            composer.useNode()
                        }
                        y_2.z(setMeasurePolicy, composer, boxMeasurePolicy)
                        y_2.z(setLocalMap, composer, boxLocalMap)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            GeneralUtils.updateCompositeKeyHash(
                                boxKeyHash,
                                composer,
                                boxKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        y_2.z(setModifier, composer, boxMaterializedModifier)
                        val thumbnailModifier = ParcelReader.loadedContent(baseModifier)
                        // The profile is read from the source again for the thumbnail. A profile
                        // with a style yields a StyledImageSource, and any other case yields an
                        // EmptyImageSource, so the Thumbnail always gets a non-null source.
                        val currentProfile = profileSource.getOrNull() as ProfileUiState?
                        val style: Style? = currentProfile?.style
                        val thumbnailSource: OptionalSource
                        if (style != null) {
                            val styledImageSource = StyledImageSource(style)
                            thumbnailSource = styledImageSource
                        }
                        else {
                            thumbnailSource = EmptyImageSource()
                        }
                        // The background colour comes from the theme's thumbnailBackground value,
                        // and the fallback painter comes from the thumbnail_fallback_image
                        // drawable.
                        val backgroundColor = ScreenTheme.colors(
                            composer
                        ).thumbnailBackground.value
                        val fallbackPainter = j5_2.s(
                            R.drawable.thumbnail_fallback_image,
                            0,
                            composer
                        )
                        ThumbnailKt.Thumbnail(
                            ImageShape.RECTANGLE,
                            thumbnailModifier,
                            thumbnailSource,
                            0.0f,
                            backgroundColor,
                            fallbackPainter,
                            composer,
                            6,
                            8
                        )
                        // The overlay is shown only when `overlaySource` is a StyledImageSource
                        // whose value is a non-null Style. A null source or any other
                        // OptionalSource leaves the group empty, and the value is cast to Style?,
                        // so a value of another type throws.
                        val styledSource: StyledImageSource? =
                            if (overlaySource is StyledImageSource) overlaySource else null
                        val overlayStyle: Style? =
                            if (styledSource != null) styledSource.value as Style? else null
                        // The two keys differ by one, so the empty path and the overlay path
                        // occupy separate groups. Either way a single `p(false)` follows.
                        if (overlayStyle == null) {
                            composer.startReplaceGroup(1544890481)
                        }
                        else {
                            composer.startReplaceGroup(1544890482)
                            g0.d_2.a(
                                androidx.compose.foundation.layout.d_2.c,
                                v1.c_2.M,
                                false,
                                r1.d_2.e(
                                    -211322312,
                                    BoxWithConstraintsContent(overlayStyle, 0),
                                    composer
                                ),
                                composer,
                                3126,
                                4
                            )
                        }
                        // `p(false)` is paired with the overlay group. `p(true)` then follows the
                        // box node's children and comes ahead of the name label, which belongs to
                        // the column.
                        composer.p(false)
                        composer.p(true)
                        // A group under key 920719900 is started and followed directly by
                        // `p(false)`, with nothing emitted between them.
                        composer.startReplaceGroup(920719900)
                        composer.p(false)
                        // The name label sits after the box with `r3.o_2.Y(composer)` as the
                        // second float. It reads the profile a third time, and a missing profile
                        // passes a null name.
                        val nameModifier = ParcelReader.loadedContent(
                            androidx.compose.foundation.layout.a_2.l(
                                baseModifier,
                                0.0f,
                                r3.o_2.Y(composer),
                                0.0f,
                                0.0f,
                                13
                            )
                        )
                        val latestProfile = profileSource.getOrNull() as ProfileUiState?
                        CollectionFactory.Label(
                            textStyle,
                            nameModifier,
                            latestProfile?.name,
                            false,
                            false,
                            false,
                            0,
                            composer,
                            0,
                            120
                        )
                        // Follows the column node started above; the next `p(false)` is paired
                        // with the loaded form's replace group.
                        composer.p(true)
                        composer.p(false)
                    }
                }
                else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Branch 4 shows `result` as a grid on Success and on Loading, and as an error view on
            // Failure. The padding from `content` is applied through `a_2.g` in all three cases.
            4 -> {
                val result = third as Result<*>
                val gridState = fourth as j0.c0_2?
                val shape = second as ImageShape
                val onItemClick = first as Function1<*, *>?
                val onRetry = fifth as (() -> Unit)?
                val padding = content as g1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.N(changed and 1, changed and 0x13 != 18)) {
                    // `Composer.Empty` is what `rememberedValue()` returns before anything was
                    // stored, so the `=== empty` tests below catch the first composition.
                    val isSuccess = result is Success<*>
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (isSuccess) {
                        composer.startReplaceGroup(335636584)
                        val gridModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c,
                            padding
                        )
                        // The minimum cell size is 192f on large screens and 156f otherwise,
                        // passed through `r3.i_2` as the grid's second argument.
                        val minCellSize = if (ScreenTheme.isLargeScreen(composer)) 192f else 156f
                        val cellSize = r3.i_2(minCellSize)
                        // The shape is compared by its ordinal, so the same enum constant always
                        // gives the same key.
                        val shapeOrdinal = shape.ordinal
                        // `or` evaluates all three checks even after one reports a change. A new
                        // EditorAction is built and stored only when an input changed or the slot
                        // is still empty; otherwise the lambda stored in an earlier composition is
                        // reused.
                        val changedInputs = composer.h(result) or composer.changed(shapeOrdinal) or composer.f(onItemClick)
                        var gridContent = composer.rememberedValue()
                        if (changedInputs || gridContent === empty) {
                            val editorAction =
                                EditorAction(result, shape, onItemClick, 26)
                            gridContent = editorAction
                            composer.updateRememberedValue(gridContent)
                        }
                        // Both grid calls pass the same arguments except for the content lambda,
                        // so the Success and Loading grids share their layout and scroll state.
                        ListComposables.Grid(
                            gridModifier,
                            cellSize,
                            null,
                            0,
                            0,
                            0,
                            0,
                            gridState,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            gridContent as (Any?) -> Unit,
                            composer,
                            0,
                            0,
                            32636
                        )
                        composer.p(false)
                    }
                    else if (result is Failure<*>) {
                        // In the Failure case the error type is mapped to an error state using the
                        // Android Context from LocalContext. `onRetry`, which may be null, is
                        // passed on to the error view.
                        composer.startReplaceGroup(337148671)
                        EditionComposables.ErrorView(
                            ErrorViewMappingKt.toErrorState(
                                result.errorType,
                                composer.consume(
                                    LocalContext
                                ) as Context
                            ),
                            onRetry,
                            androidx.compose.foundation.layout.a_2.g(
                                androidx.compose.ui.Modifier,
                                padding
                            ),
                            false,
                            composer,
                            8,
                            8
                        )
                        composer.p(false)
                    }
                    else {
                        // Only Loading reaches the grid below. Any other Result subtype starts an
                        // empty group, reaches its `p(false)` and then throws
                        // NoWhenBranchMatchedException from inside composition.
                        if (result !is Loading<*>) {
                            composer.startReplaceGroup(-543363257)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        // The loading grid uses the same modifier and cell size as the Success
                        // grid. Its content is a LambdaDispatcher built without `onItemClick`, so
                        // only `result` and the shape ordinal decide when it is rebuilt.
                        composer.startReplaceGroup(337418309)
                        val gridModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c,
                            padding
                        )
                        val minCellSize = if (ScreenTheme.isLargeScreen(composer)) 192f else 156f
                        val cellSize = r3.i_2(minCellSize)
                        val shapeOrdinal = shape.ordinal
                        val changedInputs = composer.h(result) or composer.changed(shapeOrdinal)
                        var gridContent = composer.rememberedValue()
                        if (changedInputs || gridContent === empty) {
                            val dispatcher = LambdaDispatcher(result, shape, 12)
                            gridContent = dispatcher
                            composer.updateRememberedValue(gridContent)
                        }
                        ListComposables.Grid(
                            gridModifier,
                            cellSize,
                            null,
                            0,
                            0,
                            0,
                            0,
                            gridState,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            gridContent as (Any?) -> Unit,
                            composer,
                            0,
                            0,
                            32636
                        )
                        composer.p(false)
                    }
                }
                else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // The default body handles any `branch` other than 0 to 4 and builds a detail
                // header from a track entry, a badge and a selection callback. `content` is never
                // read, and `entry`, `badge`, `onSelect` and `itemId` may all be null.
                val entry = second as TrackEntry?
                val emptySource = third as EmptyImageSource
                val badge = fourth as FragmentComposeKt?
                val onSelect = first as Function2<*, *, *>?
                val itemId = fifth as String?
                val composer = composerValue as Composer
                // Kept as received, since this body has no input of its own to check.
                val changed = changedValue as Int
                // This branch never takes `content` into account, so no 0x6 bits are computed. The
                // mask is 0x11 against 16 instead. With `changed` = 16 the body is passed over and
                // only `composer.skipToGroupEnd()` runs. With `changed` = 0 or 1 the body runs.
                if (composer.N(changed and 1, changed and 0x11 != 16)) {
                    val modifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        1.0f
                    )
                    // Stays null unless the entry is an EditionInfo with a found image URL.
                    var foundSource: OptionalSource? = null
                    val imageSource: OptionalSource
                    // A null entry, or an entry without an image URL, falls back to the shared
                    // `emptySource` instead of a newly built source.
                    val imageUrl: String? = entry?.imageUrl()
                    if (imageUrl != null) {
                        imageSource = OptionalSourceFactory.create(imageUrl, null)
                    }
                    else {
                        imageSource = emptySource
                    }
                    // A CountBadge passes its own count, for example 3 for a count of 3, and a
                    // DotBadge passes 100. A null badge or any other type passes null.
                    val badgeCount: Int? = if (badge is CountBadge) badge.count
                        else if (badge is DotBadge) 100 else null
                    // Only EditionInfo entries can supply the second image; other TrackEntry types
                    // and a null entry leave it out.
                    val edition: EditionInfo? = if (entry is EditionInfo) entry else null
                    val foundImageUrl: String? = edition?.foundImageUrl
                    // A missing URL starts an empty group under one key, and a present URL starts
                    // the source-building group under another. A single `p(false)` follows either
                    // one.
                    if (foundImageUrl == null) {
                        composer.startReplaceGroup(-1556987427)
                    }
                    else {
                        composer.startReplaceGroup(919605924)
                        // The found-image source carries a localized description taken from the
                        // found_hoedzoeker_description string resource.
                        foundSource = OptionalSourceFactory.create(
                            foundImageUrl,
                            StringResources.stringResource(
                                PresentationR.string.found_hoedzoeker_description,
                                composer
                            )
                        )
                    }
                    composer.p(false)
                    // The header always gets two non-null sources, because any missing one becomes
                    // `emptySource`.
                    val foundImageSource = foundSource ?: emptySource
                    // Both inputs are always compared, because `or` does not short-circuit. The
                    // click lambda is rebuilt only when `onSelect` or `itemId` changed, or when
                    // the stored value is androidx.compose.runtime.Composer.Empty`.
                    val changedInputs = composer.f(onSelect) or composer.f(itemId)
                    var onClick = composer.rememberedValue()
                    if (changedInputs || onClick === androidx.compose.runtime.Composer.Empty) {
                        val setBooleanAction =
                            SetBooleanAction(onSelect, itemId, 0)
                        onClick = setBooleanAction
                        composer.updateRememberedValue(onClick)
                    }
                    // The remembered value is cast to `() -> Unit` for the header, and
                    // `badgeCount` may be null.
                    DetailHeaderKt.DetailHeader(modifier, imageSource, foundImageSource, onClick as () -> Unit, badgeCount, composer, 6)
                }
                else {
                    // When skipped, DetailHeader is not called and the remembered click lambda is
                    // left as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
