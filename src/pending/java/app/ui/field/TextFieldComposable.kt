/*
 * Renders a labelled text input column, or forwards to a form field, depending on which
 * constructor built the object. Kind 0 emits a layout node holding a title, an input and an error
 * line. The input shows a fixed value when read-only and otherwise a shared b1_2 state. The error
 * line uses a w2 value for q_2.f and is collapsed when there is no error. Kind 1 reuses the same
 * fields for other arguments and hands them unchanged to FormField.content. Both kinds take a
 * Composer and an Int of changed bits and return Unit.
 */
package app.ui.field

import app.coroutines.f0_2
import app.coroutines2.o1_2
import app.coroutines2.p1_2
import components.AppText
import app.compose.content.e7_2
import app.compose.content.i2_2
import app.compose.content.n4
import app.compose.content.q2_2
import app.compose.content.z_2
import f3.p0_2
import fieldconfig.FieldConfig
import fieldmodel.FieldModel
import forms.FormField
import app.ui.compose.u_2
import app.ui.compose.w1_2
import gestures.TapModifier
import app.state.b1_2
import app.state.m_2
import androidx.compose.runtime.Composer
import app.state.w2
import app.state.y_2
import labels.LabelLambda
import modifiers.ModifierExtensions
import options.FieldOptions
import app.database3.q_2
import theme.AppTheme
import typography.AppTypography
import androidx.compose.ui.Modifier

class TextFieldComposable : (Any?, Any?) -> Any? {
    /**
     * 0 for the first constructor and 1 for the second. invoke casts the untyped fields back
     * according to it, so each field may only be read in the branch that matches.
     */
    @JvmField val kind: Int
    /**
     * Typed Any? because the constructors store different types here: a String? for kind 0 and a
     * q2_2 for kind 1. The same holds for fixedValue, placeholder, textState, alphaState and
     * onAction.
     */
    @JvmField val title: Any?
    @JvmField val errorText: String?
    @JvmField val fixedValue: Any?
    @JvmField val placeholder: Any?
    @JvmField val readOnly: Boolean
    /**
     * For kind 0, this state supplies the displayed text and receives every edit through a
     * remembered StateSetterLambda.
     */
    @JvmField val textState: Any?
    @JvmField val onClick: () -> Any?
    @JvmField val modifier: Modifier
    /**
     * For kind 0, its value is read as a Number on each composition and passed as a Float,
     * together with the error line's modifier, to q_2.f.
     */
    @JvmField val alphaState: Any?
    @JvmField val onAction: Any?

    constructor(
        modifier: Modifier,
        errorText: String?,
        title: String?,
        readOnly: Boolean,
        fixedValue: String?,
        textState: b1_2,
        onClick: () -> Any?,
        alphaState: w2,
        placeholder: String?,
        onAction: (Any?) -> Any?,
    ) : super() {
        kind = 0
        this.modifier = modifier
        this.errorText = errorText
        this.title = title
        this.readOnly = readOnly
        this.fixedValue = fixedValue
        this.textState = textState
        this.onClick = onClick
        this.alphaState = alphaState
        this.placeholder = placeholder
        this.onAction = onAction
    }

    constructor(
        field: q2_2,
        text: String?,
        config: FieldConfig,
        model: FieldModel,
        readOnly: Boolean,
        options: FieldOptions,
        onClick: () -> Any?,
        modifier: Modifier,
        scope: w1_2,
        spec: g0.f_2,
        changed: Int,
    ) : super() {
        // Fields here are reused regardless of their names: title holds the q2_2, fixedValue the
        // config, placeholder the model, textState the options, alphaState the scope and onAction
        // the spec. The else branch of invoke reads them back in this same mapping.
        kind = 1
        title = field
        errorText = text
        fixedValue = config
        placeholder = model
        this.readOnly = readOnly
        textState = options
        this.onClick = onClick
        this.modifier = modifier
        alphaState = scope
        onAction = spec
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val label = title as String?
                val value = fixedValue as String?
                val state = textState as b1_2
                val alpha = alphaState as w2
                val hint = placeholder as String?
                val action = onAction as (Any?) -> Any?
                val composer = p1 as Composer
                val changed = p2 as Int
                // When composer.N returns false, the else branch calls skipToGroupEnd and nothing
                // inside this block is emitted.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val field = ModifierExtensions.container(modifier)
                    val error = errorText
                    // The semantics block is rebuilt only when composer.f reports a change in the
                    // error text or when the slot still equals the m_2.a marker, so it always
                    // matches the current error.
                    val errorChanged = composer.f(error)
                    var semanticsBlock = composer.rememberedValue()
                    val empty = m_2.a
                    if (errorChanged || semanticsBlock == empty) {
                        semanticsBlock = f0_2(error, 3)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val semanticsModifier = c3.p_2.b(field, false, semanticsBlock as (Any?) -> Any?)
                    val column = u_2.a(g0.i_2.c, v1.c_2.Q, composer, 0)
                    val key = composer.T
                    // folds the 64-bit composite key into an int hash
                    val hash = (key xor (key ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = q_2.s(composer, semanticsModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // The node is created on first insertion and reused afterwards. Measure
                    // policy, composition locals, key hash and modifier are then applied to it in
                    // that order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, column)
                    y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // ny.b_2.B runs only when inserting or when the remembered value differs from
                    // hash; otherwise the call is skipped.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ny.b_2.B(hash, composer, hash, setCompositeKeyHash)
                    }
                    y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materialized)
                    AppText.text(
                        p0_2.a(AppTypography.body(composer), AppTheme.colors(composer).input.title, 0L, null, null, 0L, null, 5, 0L, null, null, 16744446),
                        null,
                        label,
                        false,
                        false,
                        false,
                        0,
                        composer,
                        0,
                        122
                    )
                    // Read-only fields show the fixed value and ignore the state. Editable fields
                    // show the state's current value, which must be a String? for the cast to
                    // pass. A null from either source shows as an empty string; for example, a
                    // read-only field with no fixed value displays nothing.
                    val text: String? = if (readOnly) {
                        value
                    } else {
                        state.getValue() as String?
                    }
                    val displayed = text ?: ""
                    // Any non-null error, even an empty one, marks the input as in error and keeps
                    // the collapsed modifier off the error line below.
                    val isError = error != null
                    val defaultColors = i2_2.a(composer.consume(z_2.a) as f1.y_2, composer.consume(p1_2.a) as o1_2)
                    // Theme colours are fetched separately and passed by position to e7_2.b, so
                    // their order in that call decides which colour each part of the field gets.
                    val textColor = AppTheme.colors(composer).input.text
                    val outlineColor = AppTheme.colors(composer).input.outline
                    val mutedColor = AppTheme.colors(composer).input.muted
                    val outlineColor2 = AppTheme.colors(composer).input.outline
                    val errorColor = AppTheme.colors(composer).input.error
                    val accentColor = AppTheme.colors(composer).input.accent
                    val outlineColor3 = AppTheme.colors(composer).input.outline
                    val outlineColor4 = AppTheme.colors(composer).input.outline
                    val outlineColor5 = AppTheme.colors(composer).input.outline
                    val fieldColors = e7_2.b(
                        defaultColors,
                        textColor,
                        accentColor,
                        AppTheme.colors(composer).input.accent,
                        outlineColor,
                        outlineColor3,
                        AppTheme.colors(composer).input.outline,
                        outlineColor2,
                        AppTheme.colors(composer).input.text,
                        null,
                        mutedColor,
                        outlineColor4,
                        outlineColor5,
                        errorColor,
                        -31224
                    )
                    val inputStyle = p0_2.a(AppTypography.input(composer), AppTheme.colors(composer).input.text, 0L, null, null, 0L, null, 5, 0L, null, null, 16744446)
                    val shape = p0.e_2.a(if (AppTheme.useRoundShapes(composer)) 32 else 16)
                    val enabled = !readOnly
                    val base = androidx.compose.ui.Modifier
                    val spacing = 8f
                    val sizedModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(
                            androidx.compose.foundation.layout.a_2.l(base, 0.0f, spacing, 0.0f, 0.0f, 13),
                            1.0f
                        ),
                        if (AppTheme.windowSize(composer).isExpanded) 98f else 56f
                    )
                    val clickModifier: Modifier
                    // Only read-only fields get a tap modifier that calls onClick; editable fields
                    // use the plain Modifier. Each branch starts a replace group with its own key,
                    // so switching readOnly swaps the group instead of reusing the other branch's
                    // slots.
                    if (readOnly) {
                        composer.startReplaceGroup(1892177157)
                        clickModifier = TapModifier.onTap(base, null, onClick, composer, 3)
                        composer.p(false)
                    } else {
                        composer.startReplaceGroup(1892178411)
                        composer.p(false)
                        clickModifier = base
                    }
                    val fieldModifier = sizedModifier.a(clickModifier)
                    // The value-change handler is created once, when the slot equals the marker,
                    // and is reused on later compositions. It writes each edit into state with
                    // setValue.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange == empty) {
                        onValueChange = StateSetterLambda(state, 0)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Edits are enabled only when the field is not read-only. The hint and the
                    // action slot are wrapped by r1.d_2.e with fixed integer keys. FieldActionSlot
                    // receives readOnly, state, the fixed value and the action.
                    n4.a(
                        displayed,
                        onValueChange as (Any?) -> Any?,
                        fieldModifier,
                        enabled,
                        inputStyle,
                        r1.d_2.e(-672441366, LabelLambda(hint, 1), composer),
                        r1.d_2.e(223789804, FieldActionSlot(readOnly, state, value, action), composer),
                        TextFieldSlots.defaultSlot,
                        isError,
                        null,
                        null,
                        true,
                        0,
                        0,
                        shape,
                        fieldColors,
                        composer,
                        817889328
                    )
                    val bottom: Modifier = base
                    // The error text is always emitted. When error is null, its modifier is
                    // combined with ModifierExtensions.collapsed instead of the plain Modifier.
                    val errorModifier = q_2.f(
                        androidx.compose.foundation.layout.a_2.l(bottom, 0.0f, spacing, 0.0f, 0.0f, 13),
                        (alpha.getValue() as Number).toFloat()
                    ).a(if (error == null) ModifierExtensions.collapsed(bottom) else bottom)
                    AppText.text(
                        p0_2.a(AppTypography.body(composer), AppTheme.colors(composer).input.error, 0L, null, null, 0L, null, 5, 0L, null, null, 16744446),
                        errorModifier,
                        error,
                        false,
                        false,
                        false,
                        0,
                        composer,
                        0,
                        120
                    )
                    composer.p(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Each cast mirrors the field mapping of the second constructor; a field built by
                // the first constructor would fail here with ClassCastException.
                val field = title as q2_2
                val config = fixedValue as FieldConfig
                val model = placeholder as FieldModel
                val options = textState as FieldOptions
                val scope = alphaState as w1_2
                val spec = onAction as g0.f_2
                val composer = p1 as Composer
                // The incoming changed bits are discarded and replaced by the result of androidx.compose.runtime.updateChangedFlags.
                p2 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(805306881)
                // Arguments are passed in the second constructor's parameter order, with errorText
                // as the text argument and the recomputed flags as changed.
                FormField.content(field, errorText, config, model, readOnly, options, onClick, modifier, scope, spec, composer, changed)
                return Unit
            }
        }
    }
}
