/*
 * Composes a text field over a TextFieldValue as a Compose lambda, styled by an error flag and
 * drawn with a shape the caller chooses. When supportingContent is present it appends a remembered
 * semantics element plus spacing to the caller's modifier; without it the modifier stays as given.
 * From there it follows the same path as ErrorTextFieldContent: error-dependent clickable
 * semantics, a cursor colour from the error flag, a remembered Thumbnail decoration block and a
 * final TextFieldKt.TextField call. When the composer reports no change, the whole body is
 * skipped.
 */
package app.compose.content;

import androidx.compose.ui.R;
import androidx.compose.ui.semantics.AppendedSemanticsElement;

import app.coroutines.ActionDispatcher;
import app.comic.store.PostQuery;
import app.compose.internal.ComposeHelpersKt;
import app.compose.internal.ComposeStyle;
import app.flow2.EventBuffer;
import androidx.compose.runtime.Composer;
import app.ui2.Dimens;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier.Companion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifiers.ComposeClickable;
import kotlin.Unit;
import support.ColorValue;
import support.ContentColor;
import text.TextStyleHolder;
import textfield.Shape;
import textfield.TextFieldKt;
import textfield.TextTransformation;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import ui.common.UiUtils;

public final class SemanticErrorTextFieldContent implements Function2 {
    public final Modifier modifier;
    public final Function2 supportingContent;
    public final boolean isError;
    public final TextFieldColors colors;
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final TextStyleHolder textStyle;
    public final Shape shape;
    public final TextTransformation textTransformation;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final KeyboardOptions keyboardOptions;
    public final EventBuffer interactionSource;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final ContentColor contentColor;

    public SemanticErrorTextFieldContent(Modifier modifier, Function2 supportingContent, boolean isError,
            TextFieldColors colors, TextFieldValue value, Function1 onValueChange, boolean enabled,
            TextStyleHolder textStyle, Shape shape, TextTransformation textTransformation, boolean singleLine,
            int maxLines, int minLines, KeyboardOptions keyboardOptions, EventBuffer interactionSource,
            Function2 leadingContent, Function2 trailingContent, ContentColor contentColor) {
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
        // Same skip test as the String variant: bit 0 of changed, and whether its two low bits
        // differ from 2, decide whether the body runs.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Modifier supportingModifier;
            // Each branch opens its own group key, so switching supportingContent between null and
            // non-null replaces the group instead of mixing remembered slots; both groups close
            // before the branches rejoin.
            if (this.supportingContent != null) {
                composer.startReplaceableGroup(-1901539802);
                Object rememberedValue = composer.rememberedValue();
                // On the first pass the slot holds Composer.Empty, so an ActionDispatcher is
                // created and stored; later passes reuse the same instance from the slot.
                if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue = new ActionDispatcher(21);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 semanticsProperties = (Function1) rememberedValue;
                // Leaves room below the field for the supporting content
                supportingModifier = androidx.compose.foundation.layout.a_2.l(
                        new AppendedSemanticsElement(semanticsProperties, true), 0.0F,
                        Dimens.contentPadding(composer), 0.0F, 0.0F, 13);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1901156115);
                composer.endReplaceableGroup(false);
                supportingModifier = androidx.compose.ui.Modifier.Companion;
            }
            // The extra modifier comes after the caller's, and then with Modifier.Companion
            // returns this.modifier as is.
            Modifier then = this.modifier.then(supportingModifier);
            // Read on every executed pass but attached only to an erroneous field.
            String errorMessage = UiUtils.getStringResource(R.string.default_error_message, composer);
            float f = Dimens.spacing;
            boolean z = this.isError;
            // An erroneous field wraps the modifier with ComposeClickable.clickable carrying the
            // error message; both cases then go through d_2.a with the TextFieldPadding values.
            Modifier sized = androidx.compose.foundation.layout.d_2.a(
                    z ? ComposeClickable.clickable(then, false, new PostQuery(errorMessage, 3)) : then,
                    TextFieldPadding.horizontal, TextFieldPadding.vertical);
            TextFieldColors textFieldColors = this.colors;
            // errorColor marks the cursor of an erroneous field; defaultColor is used otherwise.
            long j = z ? textFieldColors.errorColor : textFieldColors.defaultColor;
            ColorValue cursorColor = new ColorValue(j);
            // Its group key differs from the String class's, and the Thumbnail's last argument is
            // 1 where that class passes 0.
            ComposeStyle decoration = ComposeHelpersKt.rememberComposableBlock(674541106,
                    new Thumbnail(this.value, this.enabled, this.singleLine, this.keyboardOptions,
                            this.interactionSource, this.isError, this.supportingContent, this.leadingContent,
                            this.trailingContent, textFieldColors, this.contentColor, 1),
                    composer);
            // The caller's shape is passed where the String class always uses Shape.Default.
            TextFieldKt.TextField(this.value, this.onValueChange, sized, this.enabled, this.textStyle, this.shape,
                    this.textTransformation, this.singleLine, this.maxLines, this.minLines, this.keyboardOptions,
                    null, this.interactionSource, cursorColor, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
