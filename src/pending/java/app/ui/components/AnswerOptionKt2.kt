/*
 * Composes one quiz answer option whose look depends on which of five kinds metadata.type is:
 * UnknownKind, CorrectState, ArticleKind, PollKind or AudioContent. The kind picks the icon, the
 * colour set, the test tag, the announced text and the icon tint, and any other type ends in
 * NoWhenBranchMatchedException. A layout node is then created or reused, its measure policy,
 * locals, key hash and modifier are set, and the answer text is emitted. The text is followed by
 * either the tinted icon or a weighted element. A restart scope lets the function run again with
 * the same arguments.
 */
package app.ui.components

import app.coroutines.u_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.theme2.ColorPalette
import c2.o0_2
import c2.w_2
import colors.BrandColors
import com.google.android.gms.internal.measurement.j5_2
import app.flow2.i_2
import f3.p0_2
import app.ui.compose.l1_2
import ih.z1_2
import androidx.compose.runtime.Composer
import app.state.y_2
import kotlin.NoWhenBranchMatchedException
import nl.garnolin.donaldduck.style.R
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.PollKind
import quiz.answers.UnknownKind
import app.database3.o_2
import app.database3.q_2
import theme.AppTheme
import typography.AppTypography
import androidx.compose.ui.Modifier
import y9.d0_2

fun drawAnswerOption(metadata: DuckQuizAnswer, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    // This is a var because it is replaced by a formatted correct or wrong announcement for the
    // semantics, while the visible label reads metadata.text again.
    var text = metadata.text
    val type = metadata.type
    composer.startRestartGroup(-571568423)
    // Each argument adds one of two bits: metadata adds 4 or 2, onClick 32 or 16, and modifier 256
    // or 128. With changed 0 and every lower value, dirty is 146 and dirty and 0x93 is 146, so N
    // gets false as its second argument. A single higher value, such as 4 for metadata, gives 148,
    // which masks to 144 and makes it true.
    val dirty = changed or (if (composer.f(metadata)) 4 else 2) or (if (composer.h(onClick)) 32 else 16) or
        (if (composer.f(modifier)) 256 else 128)
    if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
        val remembered = composer.rememberedValue()
        // The value is reused from the slot on later compositions, and u_2.h supplies it only when
        // the slot holds Composer.Empty. The same object feeds both isPressed and the click
        // modifier.
        val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) u_2.h(composer) else remembered) as i_2
        val isPressed = dp.a_2.n(interactionSource, composer)
        val palette = ColorPalette
        val shape = p0.e_2.a(palette.cornerRadius(composer))
        // This stays null unless the icon branch runs, and it later decides whether the weighted
        // element is emitted.
        var iconShown: Unit? = null
        // Checkmark for correct answers, cross for wrong ones, nothing when unanswered
        val painter = if (type != CorrectState && type != ArticleKind) {
            if (type != PollKind && type != AudioContent) {
                if (type != UnknownKind) {
                    // A type outside the five kinds closes its group and throws
                    // NoWhenBranchMatchedException; the colour and test-tag choices below follow
                    // the same rule.
                    composer.startReplaceGroup(478570550)
                    composer.p(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(1951049252)
                composer.p(false)
                null
            } else {
                composer.startReplaceGroup(478576644)
                val closeIcon = j5_2.s(R.drawable.ic_close_filled, 0, composer)
                composer.p(false)
                closeIcon
            }
        } else {
            composer.startReplaceGroup(478573249)
            val checkIcon = j5_2.s(R.drawable.ic_checkmark, 0, composer)
            composer.p(false)
            checkIcon
        }
        // CorrectState copies the theme's answerOption colours but swaps in BrandColors.correct as
        // the background, a fixed pressed colour, and a dimmed background from w_2.b with 0.3f.
        // PollKind keeps answerOption unchanged, and the other three kinds use
        // palette.answerColors.
        val optionColors = if (type == CorrectState) {
            composer.startReplaceGroup(478583069)
            composer.startReplaceGroup(1428999619)
            val base = AppTheme.colors(composer).answerOption
            composer.p(false)
            val correct = BrandColors.correct
            val result = base.copy(
                background = correct,
                pressedBackground = o0_2.c(4283402539L),
                dimmedBackground = w_2.b(0.3f, correct)
            )
            composer.p(false)
            result
        } else if (type == PollKind) {
            composer.startReplaceGroup(478590017)
            composer.startReplaceGroup(1428999619)
            val result = AppTheme.colors(composer).answerOption
            composer.p(false)
            composer.p(false)
            result
        } else if (type == ArticleKind) {
            composer.startReplaceGroup(478591809)
            val result = palette.answerColors(composer)
            composer.p(false)
            result
        } else if (type == AudioContent || type == UnknownKind) {
            composer.startReplaceGroup(478594273)
            val result = palette.answerColors(composer)
            composer.p(false)
            result
        } else {
            composer.startReplaceGroup(478580453)
            composer.p(false)
            throw NoWhenBranchMatchedException()
        }
        val filled = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
        // AudioContent, tagged wrong_option_not_selected, is the only kind that gets the dimmed
        // background, border and text colours below.
        val testTag = when (type) {
            UnknownKind -> "unanswered_option"
            CorrectState -> "correct_option_selected"
            ArticleKind -> "correct_option_not_selected"
            PollKind -> "wrong_option_selected"
            AudioContent -> "wrong_option_not_selected"
            else -> throw NoWhenBranchMatchedException()
        }
        // The colour priority is pressed, then dimmed for AudioContent, then normal; for example,
        // a pressed AudioContent option gets pressedBackground.
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            z1_2.i(z1_2.u(filled, testTag), interactionSource, onClick, composer, 1),
            if (isPressed.value) optionColors.pressedBackground else if (type is AudioContent) optionColors.dimmedBackground else optionColors.background,
            shape
        )
        val borderWidth = 1f
        val borderColor = if (isPressed.value) {
            optionColors.pressedBorder
        } else if (type is AudioContent) {
            optionColors.dimmedBorder
        } else {
            optionColors.border
        }
        // A null border colour falls back to w_2.g, and the width is 1 in every case.
        val border = dp.a_2.a(borderWidth, borderColor?.a ?: w_2.g)
        val paddedModifier = androidx.compose.foundation.layout.a_2.i(
            j5_2.f(backgroundModifier, border.a, border.b, shape),
            palette.horizontalPadding(composer),
            palette.verticalPadding(composer)
        )
        // Selected means CorrectState or PollKind, and answered means anything but UnknownKind;
        // for example, ArticleKind is answered but not selected.
        val isCorrectSelected = type is CorrectState
        val isSelected = isCorrectSelected || type is PollKind
        val isAnswered = type !is UnknownKind
        // Accessibility text announces whether the option is the correct or a wrong answer
        if (!isCorrectSelected && type !is ArticleKind) {
            if (type !is PollKind && type !is AudioContent) {
                composer.startReplaceGroup(478660925)
                composer.p(false)
            } else {
                composer.startReplaceGroup(478657938)
                text = z1_2.F(R.string.quiz_wrong_answer, arrayOf<Any>(text), composer)
                composer.p(false)
            }
        } else {
            composer.startReplaceGroup(478653364)
            text = z1_2.F(R.string.quiz_correct_answer, arrayOf<Any>(text), composer)
            composer.p(false)
        }
        val semanticsModifier = mi0.g_2.o(paddedModifier, isSelected, isAnswered, text, 4)
        val rowPolicy = l1_2.a(g0.i_2.a, v1.c_2.O, composer, 54)
        val keyHash = composer.T
        // This folds the upper 32 bits of the long key hash into the lower ones before narrowing
        // to Int, so both halves affect the result.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.currentCompositionLocalMap
        val materialized = q_2.s(composer, semanticsModifier)
        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // The node must be created or reused before the setters that follow act on it. The key
        // hash is written only when the node is new or the remembered value differs.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, rowPolicy)
        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            ny.b_2.B(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materialized)
        // The value is 0.9 when an icon value exists and 1.0 otherwise.
        val textWidth = if (painter != null) 0.9f else 1.0f
        val textModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.ui.Modifier, textWidth)
        val label = metadata.text
        val textStyle = p0_2.a(
            AppTypography.answerStyle(composer),
            if (isPressed.value) optionColors.pressedTextColor else if (type is AudioContent) optionColors.dimmedTextColor else optionColors.textColor,
            0L, null, null, 0L, null, 5, 0L, null, null, 16744446
        )
        val dimensions: o_2 = palette
        d0_2.b(textStyle, textModifier, label, false, false, false, 0, composer, 0, 120)
        if (painter == null) {
            composer.startReplaceGroup(742241353)
            composer.p(false)
        } else {
            composer.startReplaceGroup(742241354)
            if (!(1.0f > 0.0)) {
                h0.a_2.a("invalid weight; must be greater than zero")
            }
            // The weight 1.0f passes the positive check and stays below Float.MAX_VALUE, so
            // LayoutWeightElement gets 1.0 with true; the element emitted when there is no icon is
            // built the same way.
            val iconModifier = mi0.g_2.F(
                androidx.compose.foundation.layout.d_2.l(
                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                    dimensions.a0(composer)
                )
            )
            // The tint is w_2.c for the selected kinds, CorrectState and PollKind,
            // BrandColors.wrong for AudioContent, and BrandColors.correct for ArticleKind.
            val tint = if (type != CorrectState && type != PollKind) {
                if (type == AudioContent) {
                    c2.p_2(BrandColors.wrong, 5)
                } else {
                    c2.p_2(BrandColors.correct, 5)
                }
            } else {
                c2.p_2(w_2.c, 5)
            }
            rg.b_2.b(painter, null, iconModifier, v1.c_2.J, null, 0.0f, tint, composer, 3120, 48)
            composer.p(false)
            iconShown = Unit
        }
        // Without an icon a weighted spacer fills the remaining space
        if (iconShown == null) {
            composer.startReplaceGroup(-1500057164)
            if (!(1.0f > 0.0)) {
                h0.a_2.a("invalid weight; must be greater than zero")
            }
            g0.d_2.b(
                composer,
                mi0.g_2.F(
                    androidx.compose.foundation.layout.d_2.l(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        dimensions.a0(composer)
                    )
                )
            )
            composer.p(false)
        } else {
            composer.startReplaceGroup(-1500077407)
            composer.p(false)
        }
        composer.p(true)
    } else {
        // This branch is reached when N returns false; none of the values above are recomputed.
        composer.skipToGroupEnd()
    }
    // A scope is returned only when the group can restart. Its lambda reruns drawAnswerOption with
    // changed or 1, which sets the low bit that dirty and 1 passes to N.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            drawAnswerOption(metadata, onClick, modifier, restartComposer, changed or 1)
        }
    }
}
