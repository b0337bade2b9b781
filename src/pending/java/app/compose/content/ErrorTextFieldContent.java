/*
 * Composes a text field for a plain String value as a Compose lambda, with styling that follows an
 * error flag. When the composer reports no change it skips to the group end. Otherwise it builds
 * the field's modifier, picks the cursor colour from the error flag, remembers a Thumbnail
 * decoration block holding the value, flags and slot content, and calls TextFieldKt.TextField. The
 * shape is always Shape.Default and no supporting-content spacing is added, which is where
 * SemanticErrorTextFieldContent differs.
 */
package app.compose.content;

import androidx.compose.ui.R;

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
import ui.common.UiUtils;

public final class ErrorTextFieldContent implements Function2 {
    public final Modifier modifier;
    public final boolean isError;
    public final TextFieldColors colors;
    public final String value;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final TextStyleHolder textStyle;
    public final TextTransformation textTransformation;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final KeyboardOptions keyboardOptions;
    public final EventBuffer interactionSource;
    public final Function2 supportingContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final ContentColor contentColor;

    public ErrorTextFieldContent(Modifier modifier, boolean isError, TextFieldColors colors, String value,
            Function1 onValueChange, boolean enabled, TextStyleHolder textStyle,
            TextTransformation textTransformation, boolean singleLine, int maxLines, int minLines,
            KeyboardOptions keyboardOptions, EventBuffer interactionSource, Function2 supportingContent,
            Function2 leadingContent, Function2 trailingContent, ContentColor contentColor) {
        Shape defaultShape = Shape.Default;
        this.modifier = modifier;
        this.isError = isError;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.textTransformation = textTransformation;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.supportingContent = supportingContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // shouldExecute gets bit 0 of changed and whether the two low bits differ from 2; when it
        // returns false, skipToGroupEnd keeps the output already composed.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The group is opened and closed empty, at the place where
            // SemanticErrorTextFieldContent keeps its supporting-content group.
            composer.startReplaceableGroup(-903106918);
            composer.endReplaceableGroup(false);
            Modifier companion = androidx.compose.ui.Modifier.Companion;
            // then with Modifier.Companion returns the receiver, so the caller's modifier is used
            // unchanged.
            Modifier then = this.modifier.then(companion);
            // The message is looked up on every executed pass, even when the field is valid, and
            // is attached only when isError is true.
            String errorMessage = UiUtils.getStringResource(R.string.default_error_message, composer);
            float f = Dimens.spacing;
            boolean z = this.isError;
            // Only an erroneous field carries the error description in its semantics
            Modifier sized = androidx.compose.foundation.layout.d_2.a(
                    z ? ComposeClickable.clickable(then, false, new PostQuery(errorMessage, 3)) : then,
                    TextFieldPadding.horizontal, TextFieldPadding.vertical);
            TextFieldColors textFieldColors = this.colors;
            // An erroneous field gets errorColor for its cursor; otherwise defaultColor is used.
            long j = z ? textFieldColors.errorColor : textFieldColors.defaultColor;
            ColorValue cursorColor = new ColorValue(j);
            Shape shape = Shape.Default;
            // The remembered block is keyed by a fixed id. The Thumbnail gets the same values as
            // the field plus the slot lambdas and colours, with a last argument of 0 where the
            // TextFieldValue class passes 1.
            ComposeStyle decoration = ComposeHelpersKt.rememberComposableBlock(-1189274459,
                    new Thumbnail(this.value, this.enabled, this.singleLine, this.keyboardOptions,
                            this.interactionSource, this.isError, this.supportingContent, this.leadingContent,
                            this.trailingContent, textFieldColors, this.contentColor, 0),
                    composer);
            // The argument before interactionSource is null, and decoration is the remembered
            // block built above rather than a new lambda.
            TextFieldKt.TextField(this.value, this.onValueChange, sized, this.enabled, this.textStyle, shape,
                    this.textTransformation, this.singleLine, this.maxLines, this.minLines, this.keyboardOptions,
                    null, this.interactionSource, cursorColor, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
