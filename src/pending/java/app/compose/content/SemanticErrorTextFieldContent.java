package app.compose.content;

import androidx.compose.ui.R;
import androidx.compose.ui.semantics.AppendedSemanticsElement;

import app.coroutines.ActionDispatcher;
import app.comic.store.PostQuery;
import app.compose.internal.ComposeHelpersKt;
import app.compose.internal.ComposeStyle;
import app.flow2.EventBuffer;
import app.state.Composables;
import app.state.Composer;
import app.ui2.Dimens;
import functional.Modifier2;
import functional.ModifierCompanion;
import functions.ComposableFunction1;
import functions.ComposableFunction2;
import modifiers.ComposeClickable;
import runtime.Unit;
import support.ColorValue;
import support.ContentColor;
import text.TextStyleHolder;
import textfield.Shape;
import textfield.TextFieldKt;
import textfield.TextTransformation;
import textinput.KeyboardOptions;
import textinput.TextFieldValue;
import ui.common.UiUtils;

/**
 * Composable lambda like ErrorTextFieldContent, but for a TextFieldValue. Here the caller supplies
 * the shape, and extra modifiers are added when supporting content is present.
 */
public final class SemanticErrorTextFieldContent implements ComposableFunction2 {
    public final Modifier2 modifier;
    public final ComposableFunction2 supportingContent;
    public final boolean isError;
    public final TextFieldColors colors;
    public final TextFieldValue value;
    public final ComposableFunction1 onValueChange;
    public final boolean enabled;
    public final TextStyleHolder textStyle;
    public final Shape shape;
    public final TextTransformation textTransformation;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final KeyboardOptions keyboardOptions;
    public final EventBuffer interactionSource;
    public final ComposableFunction2 leadingContent;
    public final ComposableFunction2 trailingContent;
    public final ContentColor contentColor;

    public SemanticErrorTextFieldContent(Modifier2 modifier, ComposableFunction2 supportingContent, boolean isError,
            TextFieldColors colors, TextFieldValue value, ComposableFunction1 onValueChange, boolean enabled,
            TextStyleHolder textStyle, Shape shape, TextTransformation textTransformation, boolean singleLine,
            int maxLines, int minLines, KeyboardOptions keyboardOptions, EventBuffer interactionSource,
            ComposableFunction2 leadingContent, ComposableFunction2 trailingContent, ContentColor contentColor) {
        this.modifier = modifier;
        this.supportingContent = supportingContent;
        this.isError = isError;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.shape = shape;
        this.textTransformation = textTransformation;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Modifier2 supportingModifier;
            // The two branches open groups with different keys, so the composer can tell them
            // apart when supporting content appears or goes away.
            if (this.supportingContent != null) {
                composer.startReplaceableGroup(-1901539802);
                Object rememberedValue = composer.rememberedValue();
                // The semantics lambda is created once per position and then reused. Its identity
                // stays stable across recompositions, so the semantics element is not treated as
                // changed.
                if (rememberedValue == Composables.Empty) {
                    rememberedValue = new ActionDispatcher(21);
                    composer.updateRememberedValue(rememberedValue);
                }
                ComposableFunction1 semanticsProperties = (ComposableFunction1) rememberedValue;
                // Leaves room below the field for the supporting content
                supportingModifier = androidx.compose.foundation.layout.a_2.l(
                        new AppendedSemanticsElement(semanticsProperties, true), 0.0F,
                        Dimens.contentPadding(composer), 0.0F, 0.0F, 13);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1901156115);
                composer.endReplaceableGroup(false);
                supportingModifier = ModifierCompanion.Companion;
            }
            // The caller's modifier comes first, and the supporting-content modifier is chained
            // after it.
            Modifier2 then = this.modifier.then(supportingModifier);
            // Looked up on every run, even though only an erroneous field uses it.
            String errorMessage = UiUtils.getStringResource(R.string.default_error_message, composer);
            float f = Dimens.spacing;
            // Only an erroneous field carries the error description in its semantics.
            boolean z = this.isError;
            Modifier2 sized = androidx.compose.foundation.layout.d_2.a(
                    z ? ComposeClickable.clickable(then, false, new PostQuery(errorMessage, 3)) : then,
                    TextFieldPadding.horizontal, TextFieldPadding.vertical);
            TextFieldColors textFieldColors = this.colors;
            // The cursor takes the error colour while isError is set, so it changes together with
            // the semantics.
            long j = z ? textFieldColors.errorColor : textFieldColors.defaultColor;
            ColorValue cursorColor = new ColorValue(j);
            // Remembered under a key different from ErrorTextFieldContent's. The mode argument 1
            // goes with the TextFieldValue passed here.
            ComposeStyle decoration = ComposeHelpersKt.rememberComposableBlock(674541106,
                    new Thumbnail(this.value, this.enabled, this.singleLine, this.keyboardOptions,
                            this.interactionSource, this.isError, this.supportingContent, this.leadingContent,
                            this.trailingContent, textFieldColors, this.contentColor, 1),
                    composer);
            // Unlike ErrorTextFieldContent, the shape comes from the caller.
            TextFieldKt.TextField(this.value, this.onValueChange, sized, this.enabled, this.textStyle, this.shape,
                    this.textTransformation, this.singleLine, this.maxLines, this.minLines, this.keyboardOptions,
                    null, this.interactionSource, cursorColor, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
