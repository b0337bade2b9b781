package app.dispatch

// Kinds of ScreenLambda (app/dispatch/ScreenLambda.kt) moved aside unchanged (s17): each names
// what the build lacks in its header. Its imports are the first commit's, ScreenLambda's own.

// The imports only these kinds use (ScreenLambda's others stand in the build's file, some mended):
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext
import ui.button.ButtonColors
import app.bundles.BundleCard
import app.privovan.result.Failure
import app.privovan.result.Success
import app.collections.ImmutableCollections
import app.collections.immutable.ImmutableList
import app.compose.ComposerDefaults
import app.compose.lambda.ComposableLambdas
import app.compose.screens.ProfileEditState
import zv.DuckTheme
import app.compose.theme.DuckThemeLocals
import app.errors.ErrorMapper
import app.errors.view.ErrorView
import app.feed.FeedList
import app.feed.StateHolder
import app.handlers.ActionClickLambda
import app.images.Images
import app.images.remote.RemoteImages
import app.paint.Painter
import app.palette.Palette
import app.shared.ActionLambda
import app.shared.FactoryLambda
import app.shared.ViewLambda
import app.state.Arrangements
import app.state.BoxPolicies
import app.state.BoxWithConstraintsScope
import app.state.ColumnScope
import app.ui.compose.OverscrollParams
import app.state.RowPolicies
import app.theme.AppTheme
import app.theme.bars.SystemBarStyle
import app.toolbar.DuckParser
import app.toolbar.bar.TopBars
import app.ui.AlignmentDefaults
import app.ui.graphics.Graphics
import app.ui.layout.LayoutModifiers
import app.ui.player.Tile
import app.ui.text.TextStyle
import com.google.android.gms.internal.measurement.j5_2
import nl.garnolin.donaldduck.compose.placeholder.Placeholders
import nl.garnolin.donaldduck.style.R

// ScreenLambda.invoke's locals that only the top bar (last branch) reads:
        var actionList: ImmutableList<*>? = null
        val enabled = true

// ScreenLambda kind 0: zv.DuckTheme (waiting, its colour groups held nowhere), ui.button.ButtonColors
// (waiting), app.theme.AppTheme.systemUi, app.theme.bars.SystemBarStyle, app.palette.Palette,
// app.ui.graphics.Graphics, app.compose.theme.DuckThemeLocals, ComposableLambdas, AccountUiState,
// AccountContentLambda, ScreenDefaults held nowhere
            0 -> {
                // Applies the bar style and provides an adjusted theme for the no-account state
                val barStyle = secondCapture as SystemBarStyle
                val uiState = caseIndex as AccountUiState
                val onAction = firstCapture as Function1<*, *>
                val gestures = modifiers as OverscrollParams
                val composer = state as Composer
                var thirdInt = thirdIntParam as Int
                // When bits 1 and 2 are both clear, the caller gave no change state for the first
                // parameter, so it is computed here. For example, bits 0 with an unchanged
                // parameter becomes 2.
                if ((thirdInt and 6) == 0) {
                    thirdInt = thirdInt or if (composer.changed(gestures)) 4 else 2
                }
                // Skips only when the masked flags equal 18: bit 0x10 set, the parameter marked
                // unchanged (2), and bit 1 clear. For example, 18 and 0x13 is 18, so it may skip,
                // while 2 and 0x13 is 2, so it runs.
                if (composer.shouldExecute(thirdInt and 1, (thirdInt and 0x13) != 18)) {
                    AppTheme.systemUi(composer).update(barStyle, composer, 64)
                    val themeLocal = DuckThemeLocals.LocalDuckTheme
                    // The copy is built on every pass, which also reads the theme local each time.
                    // It is kept only for the no_account status with non-null details.
                    var theme: DuckTheme? = DuckTheme.copy(
                        composer.consume(themeLocal) as DuckTheme,
                        ButtonColors.copy(
                            ButtonColors.Default, Palette.accent, Graphics.color(4291534357L), 0L,
                            Palette.surface, Graphics.color(4281480247L), null, null, null, 484
                        ),
                        null,
                        262135
                    )
                    val status = uiState.status
                    val screenDefaults = ScreenDefaults.Default
                    if (status != "no_account" || uiState.details == null) {
                        theme = null
                    }
                    // Each branch opens its own replace group with a different key, so changing
                    // between the two themes replaces the group instead of reusing its slots. The
                    // else branch opens an empty group just to keep the structure balanced.
                    if (theme == null) {
                        composer.startReplaceGroup(-435696710)
                        theme = composer.consume(themeLocal) as DuckTheme
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-435710536)
                        composer.end(false)
                    }
                    // Only the content lambda sees the adjusted theme. It is remembered under a
                    // fixed key, so it stays the same instance across passes.
                    ComposeRuntime.provide(
                        themeLocal.provides(theme),
                        ComposableLambdas.rememberLambda(
                            1995028243,
                            AccountContentLambda(gestures, uiState, onAction, 0),
                            composer
                        ),
                        composer,
                        56
                    )
                } else composer.skipToGroupEnd()
                Unit
            }

// ScreenLambda kind 1: app.shared.FactoryLambda kind 13 (the embedded view built from the session:
// held nowhere, nothing tells the view), ViewLambda, app.errors.view.ErrorView, ErrorMapper, j5_2's
// progress indicator held nowhere
            1 -> {
                // Embedded view, error with retry or loading indicator
                val gestures = secondCapture as OverscrollParams
                val context = caseIndex as Context
                val onRetry = firstCapture as Function0<*>
                val session = modifiers as Result
                val composer = state as Composer
                // This case reads no change flags and always runs its body. The cast only checks
                // that the third argument is an Int.
                thirdIntParam as Int
                // Success, Failure and the fallback each use a distinct group key, so changing
                // state swaps out the whole subtree.
                if (session is Success<*>) {
                    composer.startReplaceGroup(-1598312319)
                    val rowModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f),
                        gestures
                    )
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.Center, AlignmentDefaults.Top, composer, 6)
                    val hash = composer.compositeKeyHash
                    // With a 64-bit hash, this folds the upper half into the lower half before
                    // narrowing to Int, so the high bits still affect the key.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = composer.materialize(rowModifier)
                    val constructor = UiNodeSetters.Constructor
                    // A node is created only while inserting. Otherwise the existing node at this
                    // position is reused and only updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(UiNodeSetters.SetMeasurePolicy, composer, rowPolicy)
                    ComposeRuntime.update(UiNodeSetters.SetLocalMap, composer, localMap)
                    val setKeyHash = UiNodeSetters.SetKeyHash
                    // The key hash is written only on insert or when the stored value differs,
                    // which avoids a node update on every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.update(UiNodeSetters.SetModifier, composer, materialized)
                    val viewModifier = UiExtensions.withScreenInsets(composer, modifierCompanion)
                    // Uses or rather than || so both checks always run, keeping the same sequence
                    // of composer calls on every pass.
                    val changed = composer.changedInstance(context) or composer.changedInstance(session)
                    var factory = composer.rememberedValue()
                    // The factory is rebuilt whenever context or session changes, so the embedded
                    // view is built from the current session.
                    if (changed || factory === empty) {
                        factory = FactoryLambda(context, session, 13)
                        composer.updateRememberedValue(factory)
                    }
                    val viewFactory = factory as Function1<*, *>
                    var update = composer.rememberedValue()
                    // The update lambda has no inputs, so it is created once and reused for the
                    // life of this slot.
                    if (update === empty) {
                        update = ViewLambda(25)
                        composer.updateRememberedValue(update)
                    }
                    androidx.compose.ui.viewinterop.a_2.b(viewFactory, viewModifier, update as Function1<*, *>, composer, 384, 0)
                    // end(true) closes the node and end(false) closes the replace group. This
                    // order must mirror the opening order.
                    composer.end(true)
                    composer.end(false)
                } else if (session is Failure<*>) {
                    composer.startReplaceGroup(-1159893149)
                    // Here onRetry is passed through directly, unlike case 3, which wraps it
                    // together with the failed session.
                    ErrorView.ErrorContent(
                        ErrorMapper.toUiError(session.error, context),
                        onRetry,
                        androidx.compose.foundation.layout.a_2.g(modifierCompanion, gestures),
                        false,
                        composer,
                        8,
                        8
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1159886158)
                    val boxModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.a_2.b(
                            modifierCompanion,
                            AppTheme.colors(composer).background,
                            Graphics.RectangleShape
                        ).then(androidx.compose.foundation.layout.d_2.c),
                        gestures
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.Center, AlignmentDefaults.CenterHorizontally, composer, 54
                    )
                    val hash = composer.compositeKeyHash
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = composer.materialize(boxModifier)
                    val constructor = UiNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(UiNodeSetters.SetMeasurePolicy, composer, columnPolicy)
                    ComposeRuntime.update(UiNodeSetters.SetLocalMap, composer, localMap)
                    val setKeyHash = UiNodeSetters.SetKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.update(UiNodeSetters.SetModifier, composer, materialized)
                    // Emitted inside the column node, so the centered arrangement and alignment
                    // apply to it.
                    j5_2.b(null, composer, 0, 1)
                    composer.end(true)
                    composer.end(false)
                }
                Unit
            }

// ScreenLambda kind 3: app.feed.FeedList (the item list), app.errors.view.ErrorView, ErrorMapper,
// app.shared.ActionLambda kind 12, app.collections.ImmutableCollections held nowhere
            3 -> {
                // Item list, error with retry or loading indicator
                val session = secondCapture as Result
                val onItemClick = firstCapture as Function1<*, *>
                val onRetry = caseIndex as Function1<*, *>
                val gestures = modifiers as OverscrollParams
                val composer = state as Composer
                var flags = thirdIntParam as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(gestures)) 4 else 2
                }
                // Same skip rule as case 0: masked flags equal to 18 mean the body is skipped.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    if (session is Success<*>) {
                        composer.startReplaceGroup(567015662)
                        // The success value is cast to Iterable and copied into an immutable list,
                        // so a value that is not iterable throws here.
                        FeedList.Content(
                            ImmutableCollections.toImmutableList(session.value as Iterable<*>),
                            onItemClick,
                            androidx.compose.foundation.layout.a_2.g(modifierCompanion, gestures),
                            false,
                            composer,
                            0,
                            8
                        )
                        composer.end(false)
                    } else if (session is Failure<*>) {
                        composer.startReplaceGroup(397833836)
                        val uiError = ErrorMapper.toUiError(session.error, composer.consume(LocalContext) as Context)
                        val errorModifier = androidx.compose.foundation.layout.a_2.g(modifierCompanion, gestures)
                        // The retry wrapper is rebuilt when onRetry or the session instance
                        // changes, so a retry always carries the latest failure.
                        val changed = composer.changed(onRetry) or composer.changedInstance(session)
                        var retryAction = composer.rememberedValue()
                        if (changed || retryAction === empty) {
                            retryAction = ActionLambda(onRetry, session, 12)
                            composer.updateRememberedValue(retryAction)
                        }
                        ErrorView.ErrorContent(uiError, retryAction as Function0<*>, errorModifier, false, composer, 8, 8)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(567030521)
                        val boxModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c,
                            gestures
                        )
                        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                            Arrangements.Center, AlignmentDefaults.CenterHorizontally, composer, 54
                        )
                        val hash = composer.compositeKeyHash
                        val keyHash = (hash xor (hash ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap()
                        val materialized = composer.materialize(boxModifier)
                        val constructor = UiNodeSetters.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        ComposeRuntime.update(UiNodeSetters.SetMeasurePolicy, composer, columnPolicy)
                        ComposeRuntime.update(UiNodeSetters.SetLocalMap, composer, localMap)
                        val setKeyHash = UiNodeSetters.SetKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposeRuntime.update(UiNodeSetters.SetModifier, composer, materialized)
                        j5_2.b(null, composer, 0, 1)
                        composer.end(true)
                        composer.end(false)
                    }
                } else composer.skipToGroupEnd()
                Unit
            }

// ScreenLambda kind 5: zv.DuckTheme.Default (waiting), app.feed.StateHolder, app.bundles.BundleCard,
// app.images.Images, RemoteImages, Placeholders, j5_2's painter held nowhere
            5 -> {
                // Bundle card: stacked background, cover image, label and title
                val cardState = secondCapture as StateHolder
                val errorPainter = caseIndex as Painter
                val labelStyle = firstCapture as TextStyle
                val boxScope = modifiers as BoxWithConstraintsScope
                val composer = state as Composer
                var bits = thirdIntParam as Int
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(boxScope)) 4 else 2
                }
                if (composer.shouldExecute(bits and 1, (bits and 0x13) != 18)) {
                    val stackPainter = j5_2.s(R.drawable.ic_bundle_card_stack, 0, composer)
                    // Shared by the stack image and the label background, so both fill their
                    // parent box.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    Images.Image(
                        stackPainter, null, LayoutModifiers.autoMirrored(fillMaxSize),
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    // A null card leaves both the image source and the title null, and these are
                    // passed on as null.
                    val card = cardState.get() as BundleCard?
                    val imageSource = card?.cover?.source
                    // The last two values scale with the box size. For a 300 by 400 box they are
                    // 2.61 and 2.4, so the layout keeps its proportions at any size.
                    val coverModifier = LayoutModifiers.autoMirrored(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.layout.d_2.d(modifierCompanion, 0.893f), 0.69f, false
                            ),
                            boxScope.maxWidth() * 0.0087f,
                            boxScope.maxHeight() * 0.006f
                        )
                    )
                    // The default theme is used here, not the theme composition local, so these
                    // colors do not follow a theme provided higher up.
                    val theme = DuckTheme.Default
                    RemoteImages.RemoteImage(
                        imageSource, coverModifier, null, false, null,
                        Placeholders.rememberPainter(theme.placeholder.color, composer, 0),
                        null, null, errorPainter, composer, 0, 2012
                    )
                    // The second value is 65 percent of the max height. For a box 400 high, that
                    // is 260.
                    val labelModifier = LayoutModifiers.autoMirrored(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), 3.2f, false
                            ),
                            0f,
                            boxScope.maxHeight() * 0.65f
                        )
                    )
                    val center = AlignmentDefaults.Center
                    val labelPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                    val hash = composer.compositeKeyHash
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = composer.materialize(labelModifier)
                    val constructor = UiNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
                    ComposeRuntime.update(setMeasurePolicy, composer, labelPolicy)
                    val setLocalMap = UiNodeSetters.SetLocalMap
                    ComposeRuntime.update(setLocalMap, composer, localMap)
                    val setKeyHash = UiNodeSetters.SetKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.SetModifier
                    ComposeRuntime.update(setModifier, composer, materialized)
                    Images.Image(
                        j5_2.s(R.drawable.bg_bundle_card_label, 0, composer), null,
                        LayoutModifiers.autoMirrored(fillMaxSize), null, null, 0.0f,
                        null, composer, 48, 120
                    )
                    // Closes the label box before the title box opens, so the title box is a
                    // sibling of the label box, not a child.
                    composer.end(true)
                    // For a 300 by 400 box, the scaled values are 3 and 264.8.
                    val titleBoxModifier = LayoutModifiers.autoMirrored(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.layout.d_2.d(modifierCompanion, 0.897f), 4.05f, false
                            ),
                            boxScope.maxWidth() * 0.01f,
                            boxScope.maxHeight() * 0.662f
                        )
                    )
                    val titlePolicy = BoxPolicies.boxMeasurePolicy(center, false)
                    val titleHash = composer.compositeKeyHash
                    val titleKeyHash = (titleHash xor (titleHash ushr 32)).toInt()
                    val titleLocalMap = composer.currentCompositionLocalMap()
                    val titleMaterialized = composer.materialize(titleBoxModifier)
                    // Reuses the same constructor and setters as the label box, because both are
                    // plain boxes with centered content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(setMeasurePolicy, composer, titlePolicy)
                    ComposeRuntime.update(setLocalMap, composer, titleLocalMap)
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        NodeUpdater.setCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
                    }
                    ComposeRuntime.update(setModifier, composer, titleMaterialized)
                    val titleModifier = LayoutModifiers.autoMirrored(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), 0.0f, 2f, 0.0f, 0.0f, 13
                        )
                    )
                    // The card is read again rather than reusing the earlier value. Both reads go
                    // through cardState.get().
                    val titleCard = cardState.get() as BundleCard?
                    val cardTitle = titleCard?.title
                    // Only the color is overridden on the given style; the text color comes from
                    // the default theme.
                    CommonUi.Text(
                        TextStyle.copy(labelStyle, theme.textColor, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214),
                        titleModifier, cardTitle, false, false, false, 0, composer, 0, 120
                    )
                    composer.end(true)
                } else composer.skipToGroupEnd()
                Unit
            }

// ScreenLambda's last branch (else, the profile edit's top bar): app.toolbar.bar.TopBars,
// DuckParser, app.compose.screens.ProfileEditState, app.ui.player.Tile, app.handlers.ActionClickLambda,
// ImmutableCollections, CommonUi.singletonList held nowhere
            else -> {
                // Top bar with a delete action when the profile can be deleted
                val title = secondCapture as String
                val onActionClick = caseIndex as Function0<*>
                val fullState = firstCapture as ProfileEditState
                val inner = modifiers as Tile
                val composer = state as Composer
                var bits = thirdIntParam as Int
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(inner)) 4 else 2
                }
                // enabled is always true, so this is the same skip rule as the other cases: skip
                // only when the masked flags equal 18.
                if (composer.shouldExecute(bits and 1, if ((bits and 0x13) == 18) false else enabled)) {
                    // The delete entry, including its string resource lookup, is built on every
                    // pass, even when it ends up unused.
                    val deleteAction = ImmutableCollections.toImmutableList(
                        CommonUi.singletonList(
                            DuckParser(
                                "delete",
                                UiExtensions.stringResource(
                                    nl.garnolin.donaldduck.presentation.R.string.profile_delete_title,
                                    composer
                                ),
                                nl.garnolin.donaldduck.presentation.R.drawable.ic_delete,
                                null
                            )
                        )
                    )
                    // Without delete permission, actionList stays null and the top bar gets an
                    // empty list, never null.
                    if (fullState.canDelete) {
                        actionList = deleteAction
                    }
                    val userActions = if (actionList == null) {
                        ImmutableCollections.toImmutableList(emptyList<Any?>())
                    } else {
                        actionList
                    }
                    val changed = composer.changed(onActionClick)
                    var clickAction = composer.rememberedValue()
                    // Rebuilt only when onActionClick changes, so the top bar keeps receiving the
                    // same click instance between passes.
                    if (changed || clickAction === empty) {
                        clickAction = ActionClickLambda(12, onActionClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    // Shifting the flags left by 3 moves this lambda's parameter bits into the
                    // slot for the top bar's second argument, which is where inner goes. For
                    // example, bits 4 becomes 32 (0x20).
                    TopBars.TopBar(
                        null, inner, title, false, null, null, null, userActions,
                        clickAction as Function1<*, *>, composer, (bits shl 3) and 0x70, 121
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
