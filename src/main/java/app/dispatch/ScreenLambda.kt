/*
 * Dispatches a three-argument composable lambda on lambdaIndex: three values are captured at
 * construction, and invoke receives a receiver scope, the Composer and an Int of change bits, then
 * casts the captures to the types its branch needs. Kind 2 builds a scrolling column with a title,
 * a weighted spacer and a primary button. Kind 4 shows a scrolling date picker, and an index with
 * no branch throws AssertionError holding that index. Each branch first decides from the change
 * bits whether to run its body or skip to its group end.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)
package app.dispatch

import androidx.compose.foundation.layout.LayoutWeightElement
import app.buttons.Buttons
import app.buttons.style.ButtonStyles
import app.privovan.result.Result
import app.compose.ComposeRuntime
import androidx.compose.runtime.Composer
import app.compose.nodes.NodeUpdater
import app.datepicker.DatePickerSlots
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.state.ColumnPolicies
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import app.state.Spacers
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.common.CommonUi
import app.ui.ext.UiExtensions
import app.ui.modifier.Dimens
import app.ui.node.UiNodeSetters
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerState
import app.ui.player.DatePickers
import app.ui.scroll.Scrolling
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.Typography
import app.ui.util.Preconditions
import androidx.compose.ui.materialize

/**
 * The captures are untyped and each branch casts them itself, so a capture of the wrong type fails
 * with ClassCastException only when that branch runs.
 */
class ScreenLambda(
    @JvmField val secondCapture: Any?,
    @JvmField val caseIndex: Any?,
    @JvmField val firstCapture: Any?,
    @JvmField val lambdaIndex: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes lambdaIndex at 3 and stores the arguments out of parameter order: session goes to
     * secondCapture, onRetry to caseIndex and onItemClick to firstCapture, the slots that kind 3
     * reads them from.
     */
    constructor(
        session: Result<*>,
        onItemClick: Function1<*, *>,
        onRetry: Function1<*, *>
    ) : this(session, onRetry, onItemClick, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        modifiers: Any?,
        state: Any?,
        thirdIntParam: Any?
    ): Any {
        val empty = Composer.Empty
        val modifierCompanion = Modifier
        return when (lambdaIndex) {
            2 -> {
                // Scrollable column with a title and a primary action button
                val title = secondCapture as String
                val name = caseIndex as String
                val onClick = firstCapture as Function0<*>
                val boxScope = modifiers as BoxWithConstraintsScope
                val composer = state as Composer
                var bits = thirdIntParam as Int
                // When neither 2 nor 4 is set, the caller has not said whether boxScope changed,
                // so the composer checks it: 4 marks it changed and 2 marks it unchanged.
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(boxScope)) 4 else 2
                }
                // The second argument is false only when bits 16 and 2 are set and bit 0 is clear.
                // With incoming bits 16 and an unchanged scope, bits become 18 and the body may be
                // skipped; a changed scope gives 20, and 20 and 0x13 is 16, so the body runs.
                if (composer.shouldExecute(bits and 1, (bits and 0x13) != 18)) {
                    // heightIn(min = maxHeight) makes the column at least as tall as the height
                    // the box offers, which gives the weighted spacer below room to work;
                    // verticalScroll lets taller content scroll.
                    val columnModifier = Scrolling.verticalScroll(
                        UiExtensions.withScreenInsets(
                            composer,
                            modifierCompanion.heightIn(min = boxScope.maxHeight)
                        ),
                        Scrolling.rememberScrollState(composer)
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangement.Top, Alignment.CenterHorizontally, composer, 54
                    )
                    // This runtime's hash is an Int: widened without its sign, the fold gives it back.
                    val hash = composer.compoundKeyHash.toLong() and 0xFFFFFFFFL
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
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
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.update(UiNodeSetters.SetModifier, composer, materialized)
                    val titleModifier = modifierCompanion.padding(horizontal = Dimens.horizontalMargin(composer))
                    CommonUi.Text(
                        Typography.title(composer).copy(textAlign = TextAlign.Start),
                        titleModifier, title, false, false, false, 0, composer, 0, 120
                    )
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set gives this spacer all the height left in the
                    // column, so the button sits at the bottom whenever the content is shorter
                    // than the column.
                    Spacers.Spacer(composer, LayoutWeightElement(1.0f, true))
                    val margin = Dimens.horizontalMargin(composer)
                    // Both the horizontal and the vertical padding use the horizontal margin, and
                    // the test tag lets UI tests find the button.
                    val buttonModifier = modifierCompanion.padding(Dimens.horizontalMargin(composer), margin).testTag(
                        "primary_action"
                    )
                    Buttons.Button(ButtonStyles.Primary, buttonModifier, name, onClick, false, false, null, null, composer, 0, 240)
                    composer.end(true)
                } else composer.skipToGroupEnd()
                Unit
            }

            4 -> {
                // Scrollable date picker
                val modifier = secondCapture as Modifier
                val pickerState = caseIndex as DatePickerState
                val pickerColors = firstCapture as DatePickerColors
                modifiers as ColumnScope
                val composer = state as Composer
                val flags = thirdIntParam as Int
                // No change bits are computed here: the body runs unless bit 16 is set with bit 0
                // clear, so flags 16 may skip while flags 17 runs.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    DatePickers.DatePicker(
                        pickerState,
                        Scrolling.verticalScroll(modifier, Scrolling.rememberScrollState(composer)),
                        null,
                        pickerColors,
                        DatePickerSlots.Headline,
                        null,
                        false,
                        null,
                        composer,
                        1597440
                    )
                } else composer.skipToGroupEnd()
                Unit
            }

            // Kinds 0, 1, 3, 5 and the top bar (any other index) wait in ScreenLambdaWaiting.kt.
            else -> throw AssertionError(lambdaIndex)
        }
    }
}
