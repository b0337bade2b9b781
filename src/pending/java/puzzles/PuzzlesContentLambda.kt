package puzzles

import android.content.Context
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.edition.ui.StateActionLambda
import app.edition.ui.StateLambda
import app.util3.ErrorViews
import app.util3.LoadingFooter
import app.util3.PuzzleGrid
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.ui.compose.Arrangements
import app.ui.compose.BoxLayouts
import app.ui.compose.ColumnLayouts
import app.ui.compose.ConstraintsScope
import app.ui.compose.PaddingValues
import app.paint.ImageSource
import ih.ComposeHelpers
import app.dispatch7.GridState
import app.state.Composables2
import androidx.compose.runtime.Composer
import app.state.ComposerDefaults
import mi0.ImageModifiers
import nl.garnolin.donaldduck.presentation.R
import app.continuation2.NodeUpdates
import errorstate.ErrorMapper
import app.database3.Dimens
import app.database3.DpValue
import app.database3.ModifierSupport
import app.executors.Images
import app.dispatch8.ScrollSupport
import screens.Screens
import sx.TextStyles
import u2.NodeProperties
import app.buttons.Buttons
import functional.Alignments
import functional.Modifiers
import ui.button.ButtonStyles
import y9.CollectionFactory
import androidx.compose.ui.materialize

/**
 * Kind 0 is a scrolling column with an image, title, text and button. Any other kind switches the
 * puzzles grid on a Result. In kind 0, state holds the image, listState the title, onRetry the
 * text and callback the button text.
 */
class PuzzlesContentLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val onAction: Function0<*>,
    private val listState: Any?,
    private val onRetry: Any?,
    private val callback: Any?,
    private val enabled: Boolean,
) : Function3<Any, Composer, Int, Unit> {

    constructor(
        state: Result,
        onAction: Function0<*>,
        listState: GridState,
        onRetry: Function0<*>,
        callback: Function1<*, *>,
        enabled: Boolean,
    ) : this(1, state, onAction, listState, onRetry, callback, enabled)

    constructor(
        image: ImageSource?,
        title: String,
        text: String,
        enabled: Boolean,
        buttonText: String,
        onAction: Function0<*>,
    ) : this(0, image, onAction, title, text, buttonText, enabled)

    /**
     * values is a ConstraintsScope for kind 0 and PaddingValues otherwise.
     */
    override fun invoke(values: Any, composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
                val image = state as ImageSource?
                val title = listState as String
                val text = onRetry as String
                val buttonText = callback as String
                val scope = values as ConstraintsScope
                var flags = changed
                // If neither of the bits in 6 is set, the scope is compared here: 4 records a
                // change, 2 records none.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.hasChanged(scope)) 4 else 2)
                }
                // The masked check is false only when flags and 0x13 equals 18, for example flags
                // 0x12. Otherwise the previous output is skipped.
                if (composer.shouldRun(flags and 1, (flags and 0x13) != 18)) {
                    val width = scope.availableWidth()
                    val base = Modifiers.base
                    // The column is limited to the scope's available width and scrolls with a
                    // remembered position.
                    val columnModifier = ScrollSupport.scrolling(d_2.g(base, width, 0f, 2), ScrollSupport.rememberScrollPosition(composer))
                    val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer, 54)
                    val hash = composer.keyHash
                    // This folds the 64-bit key hash into an Int by XORing the high half into the
                    // low half. For example, 0x1_0000_0002 becomes 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.localsMap()
                    val nodeModifier = composer.materialize(columnModifier)
                    val factory = NodeProperties.factory
                    // Emits the column node and applies its properties.
                    composer.startNodeGroup()
                    // A node is created only on first insertion. Later passes reuse it.
                    if (composer.isInserting) {
                        composer.makeNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    Composables2.setNodeValue(NodeProperties.setMeasurePolicy, composer, measurePolicy)
                    Composables2.setNodeValue(NodeProperties.setLocals, composer, locals)
                    val setKeyHash = NodeProperties.setKeyHash
                    // The key hash is reapplied only when inserting or when it differs from the
                    // remembered value.
                    if (composer.isInserting || composer.remembered() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composables2.setNodeValue(NodeProperties.setModifier, composer, nodeModifier)
                    // Distinct group keys keep the layouts with and without an image apart when
                    // image toggles between null and non-null.
                    if (image == null) {
                        composer.startGroup(1041509158)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1041509159)
                        // The image size argument is 388 on wide screens and 295 otherwise.
                        Images.Image(
                            image, null,
                            ImageModifiers.styled(a_2.c(d_2.g(a_2.j(base, 0f, 32f, 1), 0f, if (Screens.isWide(composer)) 388f else 295f, 1), 1f, true)),
                            null, null, 0f, null, composer, 48, 120,
                        )
                        composer.endGroup(false)
                    }
                    val titleModifier = a_2.j(base, Dimens.contentPadding(composer), 0f, 2)
                    CollectionFactory.Label(TextStyles.heading(composer), titleModifier, title, false, false, false, 0, composer, 0, 120)
                    val start = Dimens.contentPadding(composer)
                    val end = Dimens.contentPadding(composer)
                    val textModifier = a_2.l(base, start, Dimens.contentPadding(composer), end, 0f, 8)
                    CollectionFactory.Label(TextStyles.body(composer), textModifier, text, false, false, false, 0, composer, 0, 120)
                    // enabled only changes the alpha (1 or 0). onAction is passed to the button
                    // either way.
                    val buttonModifier = ComposeHelpers.withTag(
                        a_2.j(ModifierSupport.withAlpha(base, if (enabled) 1f else 0f), 0f, Dimens.contentPadding(composer), 1),
                        "primary_action",
                    )
                    Buttons.Button(ButtonStyles.primary, buttonModifier, buttonText, onAction, false, false, null, null, composer, 6, 240)
                    // This closes the node group opened by startNodeGroup.
                    composer.endGroup(true)
                } else {
                    composer.skipGroup()
                }
            }
            else -> {
                val result = state as Result
                val gridState = listState as GridState
                val onLoadMore = onRetry as Function0<*>
                val onItem = callback as Function1<*, *>
                val padding = values as PaddingValues
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.hasChanged(padding)) 4 else 2)
                }
                if (composer.shouldRun(flags and 1, (flags and 0x13) != 18)) {
                    // Success shows the grid and footer, and Failure shows the error view with
                    // onAction. Loading shows a grid without load-more. Any other Result opens and
                    // closes its own group, then throws NoWhenBranchMatchedException.
                    val isSuccess = result is Success
                    val empty = ComposerDefaults.empty
                    if (isSuccess) {
                        composer.startGroup(-1612712338)
                        val fill = d_2.c
                        val measurePolicy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false)
                        val hash = composer.keyHash
                        val keyHash = (hash xor (hash ushr 32)).toInt()
                        val locals = composer.localsMap()
                        val nodeModifier = composer.materialize(fill)
                        val factory = NodeProperties.factory
                        // Emits the box node and applies its properties.
                        composer.startNodeGroup()
                        if (composer.isInserting) {
                            composer.makeNode(factory)
                        } else {
                            composer.reuseNode()
                        }
                        Composables2.setNodeValue(NodeProperties.setMeasurePolicy, composer, measurePolicy)
                        Composables2.setNodeValue(NodeProperties.setLocals, composer, locals)
                        val setKeyHash = NodeProperties.setKeyHash
                        if (composer.isInserting || composer.remembered() != keyHash) {
                            NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        Composables2.setNodeValue(NodeProperties.setModifier, composer, nodeModifier)
                        val gridModifier = a_2.g(fill, padding)
                        // The minimum cell size is 192 on wide screens and 156 otherwise.
                        val cellSize = if (Screens.isWide(composer)) 192f else 156f
                        val minSize = DpValue(cellSize)
                        // The item content is rebuilt only when the result instance or onItem
                        // changes, or when nothing is remembered yet. Otherwise the remembered
                        // lambda is reused.
                        val invalid = composer.hasInstanceChanged(result) or composer.hasChanged(onItem)
                        var content = composer.remembered()
                        if (invalid || content === empty) {
                            content = StateActionLambda(result, onItem, 6)
                            composer.remember(content)
                        }
                        PuzzleGrid.Grid(
                            gridModifier, minSize, onLoadMore, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32632,
                        )
                        val loadMore = ComposeHelpers.stringOf(R.string.puzzles_load_more, composer)
                        LoadingFooter.Footer(enabled, loadMore, composer, 0)
                        // The box node group closes first, then the success group.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else if (result is Failure) {
                        composer.startGroup(-1611271365)
                        val error = ErrorMapper.toError(
                            result.errorType,
                            composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context,
                        )
                        val modifier = a_2.g(Modifiers.base, padding)
                        ErrorViews.ErrorContent(error, onAction, modifier, false, composer, 8, 8)
                        composer.endGroup(false)
                    } else {
                        if (result !is Loading) {
                            composer.startGroup(-1437497455)
                            composer.endGroup(false)
                            // The group is closed before throwing, so the group start and end stay
                            // balanced.
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startGroup(-1611009167)
                        val modifier = a_2.g(d_2.c, padding)
                        val cellSize = if (Screens.isWide(composer)) 192f else 156f
                        val minSize = DpValue(cellSize)
                        // Loading content depends only on result, so onItem is not checked.
                        val invalid = composer.hasInstanceChanged(result)
                        var content = composer.remembered()
                        if (invalid || content === empty) {
                            content = StateLambda(result, 5)
                            composer.remember(content)
                        }
                        PuzzleGrid.Grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
            }
        }
        return Unit
    }
}
