/*
 * Builds the text-entry form of a date picker. DateInputField remembers a locale-specific
 * DateInputFormat and a DateInputValidator, builds the label and placeholder from the format's
 * pattern, and hands everything to DateTextField. DateTextField keeps the typed text and the error
 * message in saveable state and reduces the bottom padding when an error is shown. It renders a
 * text field with a date visual transformation and launches effects for focus and for syncing the
 * text with selectedDateMillis. Both functions pack per-parameter change bits into flag words,
 * skip when nothing changed, and register a restart lambda that calls them again with the same
 * arguments.
 */
package app.compose.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import callbacks.StateUpdater
import defaults.ValueInitializer
import effects.FocusEffect
import kotlinx.coroutines.CoroutineScope
import labels.LabelText
import app.ui2.CalendarModel
import app.ui2.DateInputFormat
import saveable.RestoreAction
import savers.StateSaver
import saving.SaveAction
import textinput.InputOptions
import java.util.Arrays
import java.util.Locale

/**
 * Shared spacing for the date input field: inputFieldPadding goes on the field's modifier in
 * DateInputField, and inputBottomPadding is added below it in DateTextField.
 */
object DateInputs {
    val inputFieldPadding: PaddingValues

    val inputBottomPadding: Dp

    init {
        val horizontalPadding = 24.dp
        // No bottom value is set here; the bottom gap comes from inputBottomPadding, which
        // DateTextField shrinks when an error message is shown.
        inputFieldPadding = PaddingValues(
            start = horizontalPadding,
            top = 10.dp,
            end = horizontalPadding
        )
        inputBottomPadding = 16.dp
    }

    /**
     * Composable entry point that derives the format, validator, label and placeholder from the
     * caller's settings before delegating to DateTextField. changeFlags carries the caller's bit 0
     * and is passed unchanged to the restart lambda.
     */
    fun DateInputField(
        selectedDateMillis: Long?,
        onDateSelectionChange: (Long?) -> Unit,
        calendarModel: CalendarModel,
        yearRange: IntRange,
        dateFormatter: DateFormatter,
        selectableDates: SelectableDates,
        colors: DatePickerColors,
        focusRequester: FocusRequester?,
        composer: Composer,
        changeFlags: Int
    ) {
        composer.startRestartGroup(-432341251)
        // Each parameter has a 3-bit slot starting at bit 1. A changed value writes the slot's
        // upper bit and an unchanged one its lower bit: selectedDateMillis gives 4 when changed
        // and 2 when not, and yearRange gives 2048 or 1024. The caller's changeFlags are OR-ed in
        // on top.
        val dirty = changeFlags or
            (if (composer.changed(selectedDateMillis)) 4 else 2) or
            (if (composer.changedInstance(onDateSelectionChange)) 32 else 16) or
            (if (composer.changedInstance(calendarModel)) 256 else 128) or
            (if (composer.changedInstance(yearRange)) 2048 else 1024) or
            (if (composer.changed(dateFormatter)) 16384 else 8192) or
            (if (composer.changed(selectableDates)) 131072 else 65536) or
            (if (composer.changed(colors)) 1048576 else 524288) or
            (if (composer.changed(focusRequester)) 8388608 else 4194304)
        // The mask keeps bit 0 and the lower bit of all eight slots, so it equals 4793490 only
        // when every slot reads unchanged and bit 0 is clear. If only selectedDateMillis changed,
        // its slot holds 4 and bit 1 is missing, so the test is true and the body runs.
        if (composer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
            val localeChanged = composer.changed(calendarModel.locale)
            var rememberedFormat = composer.rememberedValue()
            val empty = Composer.Empty
            // The format is recomputed on first composition or when the calendar's locale changes,
            // so a locale switch yields a new pattern.
            if (localeChanged || rememberedFormat === empty) {
                rememberedFormat = calendarModel.getDateInputFormat(calendarModel.locale)
                composer.updateRememberedValue(rememberedFormat)
            }
            val dateInputFormat = rememberedFormat as DateInputFormat
            val stringInvalidForPattern =
                stringResource(
                    R.string.m3c_date_input_invalid_for_pattern,
                    composer
                )
            val stringYearOutOfRange =
                stringResource(
                    R.string.m3c_date_input_invalid_year_range,
                    composer
                )
            val stringInvalidNotAllowed =
                stringResource(
                    R.string.m3c_date_input_invalid_not_allowed,
                    composer
                )
            // (dirty and 0xe000) isolates the dateFormatter slot, where 16384 means changed.
            // Together with a changed format object, this forces a new validator; otherwise the
            // remembered one is reused.
            val validatorChanged = composer.changed(dateInputFormat) or ((dirty and 0xe000) == 16384)
            var rememberedValidator = composer.rememberedValue()
            if (validatorChanged || rememberedValidator === empty) {
                rememberedValidator = DateInputValidator(
                    yearRange,
                    selectableDates,
                    dateInputFormat,
                    dateFormatter,
                    stringInvalidForPattern,
                    stringYearOutOfRange,
                    stringInvalidNotAllowed
                )
                composer.updateRememberedValue(rememberedValidator)
            }
            val dateInputValidator = rememberedValidator as DateInputValidator
            // Uppercased with Locale.ROOT so the hint does not follow the device locale's casing
            // rules. A pattern such as yyyy/MM/dd is shown as YYYY/MM/DD in both the label and the
            // placeholder.
            val pattern = dateInputFormat.pattern.uppercase(Locale.ROOT)
            val stringInputLabel =
                stringResource(
                    R.string.m3c_date_input_label,
                    composer
                )
            val modifier0 =
                Modifier.fillMaxWidth(1.0f).padding(inputFieldPadding)
            val mLocale = calendarModel.locale
            // The integer keys give each lambda a fixed identity in composition, so the same
            // lambda object is kept across recompositions while its block is updated.
            val label = rememberComposableLambda(-752164549, LabelText(stringInputLabel, pattern, 6), composer)
            val placeholder = rememberComposableLambda(-1179434278, PlaceholderText(pattern, 0), composer)
            // DateTextField takes a modifier first, so shifting by 3 moves each slot one position
            // to the right: selectedDateMillis moves from bits 1-3 to bits 4-6.
            val shiftedDirty = dirty shl 3
            // The first flag word forwards the selectedDateMillis, onDateSelectionChange and
            // calendarModel slots. It also sets 0x1b6006, which writes 6 into the modifier, label,
            // placeholder and seventh slots so DateTextField skips its changed() checks for them.
            // The validator, format and locale slots are left at 0 and are checked there. The
            // second word moves the colors slot (bits 19-21) to bits 1-3 and the focusRequester
            // slot (bits 22-24) to bits 4-6.
            DateTextField(
                modifier0,
                selectedDateMillis,
                onDateSelectionChange,
                calendarModel,
                label,
                placeholder,
                dateInputValidator,
                dateInputFormat,
                mLocale,
                colors,
                focusRequester,
                composer,
                (shiftedDirty and 0x70) or 0x1b6006 or (shiftedDirty and 0x380) or (shiftedDirty and 0x1c00),
                (dirty shr 18) and 0x7e
            )
        } else {
            // Nothing changed, so the previously emitted content is kept as it is.
            composer.skipToGroupEnd()
        }
        // When a scope is returned, it is given a lambda that calls DateInputField again with the
        // same arguments on recomposition.
        composer.endRestartGroup()?.updateScope(
            DateInputFieldRestart(
                selectedDateMillis,
                onDateSelectionChange,
                calendarModel,
                yearRange,
                dateFormatter,
                selectableDates,
                colors,
                focusRequester,
                changeFlags
            )
        )
    }

    /**
     * Renders the text field itself. It owns two saveable states, the current TextFieldValue and
     * the error message, and most remembered callbacks built here capture them. Each callback must
     * therefore be rebuilt when anything it captures changes, and the flag tests below decide
     * when.
     */
    @Suppress("UNCHECKED_CAST")
    fun DateTextField(
        modifier: Modifier,
        selectedDateMillis: Long?,
        onDateSelectionChange: (Long?) -> Unit,
        calendarModel: CalendarModel,
        label: ComposableLambda,
        placeholder: ComposableLambda,
        dateInputValidator: DateInputValidator,
        dateInputFormat: DateInputFormat,
        locale: Locale,
        colors: DatePickerColors,
        focusRequester: FocusRequester?,
        composer: Composer,
        changeFlags: Int,
        changeFlags2: Int
    ) {
        composer.startRestartGroup(1456309913)
        // A slot is measured here only when the caller left it at 0. Slots the caller already
        // filled, such as the 6 written by DateInputField, are used as given.
        var dirty = if ((changeFlags and 6) == 0) {
            (if (composer.changed(modifier)) 4 else 2) or changeFlags
        } else {
            changeFlags
        }
        if ((changeFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(selectedDateMillis)) 32 else 16)
        }
        if ((changeFlags and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(onDateSelectionChange)) 256 else 128)
        }
        if ((changeFlags and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(calendarModel)) 2048 else 1024)
        }
        if ((changeFlags and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(label)) 16384 else 8192)
        }
        if ((changeFlags and 0x30000) == 0) {
            dirty = dirty or (if (composer.changedInstance(placeholder)) 131072 else 65536)
        }
        if ((changeFlags and 0x180000) == 0) {
            // This slot is filled from a constant 0, so changed(0) matters only if a caller leaves
            // the slot empty.
            dirty = dirty or (if (composer.changed(0)) 1048576 else 524288)
        }
        if ((changeFlags and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(dateInputValidator)) 8388608 else 4194304)
        }
        if ((changeFlags and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changed(dateInputFormat)) 67108864 else 33554432)
        }
        if ((changeFlags and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(locale)) 536870912 else 268435456)
        }
        // changeFlags2 holds the colors slot in bits 1-3 and the focusRequester slot in bits 4-6,
        // with its own bit 0.
        val dirty1 = if ((changeFlags2 and 6) == 0) {
            changeFlags2 or (if (composer.changed(colors)) 4 else 2)
        } else {
            changeFlags2
        }
        val dirty2 = if ((changeFlags2 and 0x30) == 0) {
            dirty1 or (if (composer.changed(focusRequester)) 32 else 16)
        } else {
            dirty1
        }
        // The mask keeps bit 0 and the lower bit of all ten slots, so the result equals 306783378
        // only when every slot holds 2 or 6 and bit 0 is clear. (dirty2 and 0x13) equals 18 only
        // when colors and focusRequester both read unchanged and bit 0 of the second word is
        // clear. The group is skipped only when both hold.
        if (composer.shouldExecute(
                (0x12492493 and dirty) != 306783378 || (dirty2 and 0x13) != 18,
                dirty and 1
            )
        ) {
            // rememberSaveable gets no input keys, so changes to the inputs never reset the typed
            // text. The text lives as long as this position in composition and is restored through
            // StateSaver after save and restore.
            val noInputs = arrayOf<Any?>()
            var rememberedInit = composer.rememberedValue()
            val empty = Composer.Empty
            // Created once on first composition and reused afterwards as the initial-value
            // factory.
            if (rememberedInit === empty) {
                rememberedInit = ValueInitializer(22)
                composer.updateRememberedValue(rememberedInit)
            }
            val textInit = rememberedInit as () -> Any?
            val inputs = Arrays.copyOf(noInputs, 0)
            val saveAction = SaveAction(0.toByte(), 6)
            val restoreAction = RestoreAction()
            val textState = rememberSaveable(
                inputs,
                StateSaver(saveAction, restoreAction, 29),
                textInit,
                composer,
                3456,
                0
            ) as MutableState<*>
            // Using the current TextFieldValue as the key makes rememberSaveable rerun the error
            // initializer whenever that value changes, selection-only changes included, because
            // the whole value is compared.
            val errorInputs = arrayOf<Any?>(textState.value as TextFieldValue)
            val textStateChanged = composer.changed(textState)
            val validatorBits = dirty and 0x1c00000
            // The initializer is rebuilt when the validator slot reads 8388608 (changed), when the
            // text state object or calendarModel changes, when the format slot reads 67108864,
            // when the locale changes, or when the seventh slot reads 1048576.
            val errorChanged = (validatorBits == 8388608) or textStateChanged or composer.changedInstance(calendarModel)
            val formatBits = 0xe000000 and dirty
            val errorChanged1 = errorChanged or (formatBits == 67108864) or composer.changedInstance(locale)
            val zeroBits = dirty and 0x380000
            val errorChanged2 = errorChanged1 or (zeroBits == 1048576)
            var rememberedErrorInit = composer.rememberedValue()
            if (errorChanged2 || rememberedErrorInit === empty) {
                rememberedErrorInit = ErrorTextInit(
                    dateInputValidator,
                    calendarModel,
                    dateInputFormat,
                    locale,
                    textState,
                    0
                )
                composer.updateRememberedValue(rememberedErrorInit)
            }
            val errorText = rememberSaveable(
                errorInputs,
                rememberedErrorInit as () -> Any?,
                composer,
                0
            ) as MutableState<*>
            // Blank error text, including whitespace only, counts as no error, both for the
            // padding here and for the isError flag passed below.
            val isErrorBlank = (errorText.value as CharSequence).isBlank()
            var bottomPadding = inputBottomPadding
            if (!isErrorBlank) {
                // Supporting text takes up part of the reserved bottom space.
                val supportingPadding = supportingTextPadding()
                // The top and bottom supporting paddings are both subtracted: 16dp minus a 4dp top
                // and a 0dp bottom would give 12dp.
                bottomPadding -= supportingPadding.calculateBottomPadding() + supportingPadding.calculateTopPadding()
            }
            val textValue = textState.value as TextFieldValue
            val formatChanged = formatBits == 67108864
            // The change handler captures seven values, so it is rebuilt when any of them changes.
            // (dirty and 0x380) == 256 means the onDateSelectionChange slot reads changed.
            val handlerChanged = composer.changed(textState) or formatChanged or composer.changed(errorText) or
                ((dirty and 0x380) == 256) or composer.changedInstance(calendarModel) or
                composer.changedInstance(locale) or (validatorBits == 8388608) or (zeroBits == 1048576)
            var rememberedHandler = composer.rememberedValue()
            if (handlerChanged || rememberedHandler === empty) {
                rememberedHandler = DateValueChange(
                    dateInputFormat,
                    errorText,
                    onDateSelectionChange,
                    calendarModel,
                    locale,
                    dateInputValidator,
                    textState
                )
                composer.updateRememberedValue(rememberedHandler)
            }
            val onValueChange = rememberedHandler as (Any?) -> Any?
            val paddedModifier = modifier.padding(bottom = bottomPadding)
            val errorTextChanged = composer.changed(errorText)
            var rememberedSemantics = composer.rememberedValue()
            if (errorTextChanged || rememberedSemantics === empty) {
                // The semantics block captures errorText, so it is rebuilt only when a different
                // state object is passed, not when the state's value changes.
                rememberedSemantics = StateUpdater(errorText, 2)
                composer.updateRememberedValue(rememberedSemantics)
            }
            val semanticsProperties = rememberedSemantics as (SemanticsPropertyReceiver) -> Unit
            // Arguments are positional. The error flag is the inverse of the blank test, computed
            // again here. The last flag word moves the label and placeholder slots (bits 13-18) up
            // to bits 19-24 for textField.
            TextFields.textField(
                textValue,
                onValueChange,
                paddedModifier.semantics(false, semanticsProperties)
                    .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
                false,
                null,
                label,
                placeholder,
                rememberComposableLambda(-357881838, SupportingText(errorText, 0), composer),
                !(errorText.value as CharSequence).isBlank(),
                DateVisualTransformation(dateInputFormat),
                InputOptions(113),
                null,
                true,
                0,
                0,
                null,
                colors.dateTextFieldColors,
                composer,
                (dirty shl 6) and 0x1f80000
            )
            // (dirty2 and 0x70) == 32 means the focusRequester slot reads changed.
            val focusChanged = (dirty2 and 0x70) == 32
            var rememberedFocusEffect = composer.rememberedValue()
            if (focusChanged || rememberedFocusEffect === empty) {
                rememberedFocusEffect = FocusEffect(focusRequester, null, 20)
                composer.updateRememberedValue(rememberedFocusEffect)
            }
            // Keyed on Unit, this effect starts once when the field enters composition. A
            // FocusEffect rebuilt later is remembered but does not restart the one already
            // running.
            LaunchedEffect(Unit, rememberedFocusEffect as suspend CoroutineScope.() -> Unit, composer)
            // (dirty and 0x70) == 32 means selectedDateMillis reads changed. A new sync block is
            // built whenever any value it captures changes.
            val selectionChanged = ((dirty and 0x70) == 32) or composer.changedInstance(calendarModel) or
                formatChanged or composer.changedInstance(locale) or composer.changed(textState)
            var rememberedSelectionEffect = composer.rememberedValue()
            if (selectionChanged || rememberedSelectionEffect === empty) {
                rememberedSelectionEffect = SelectedDateSync(
                    selectedDateMillis,
                    calendarModel,
                    dateInputFormat,
                    locale,
                    textState,
                    null,
                    0
                )
                composer.updateRememberedValue(rememberedSelectionEffect)
            }
            // Keyed on selectedDateMillis, so the running sync is cancelled and restarted each
            // time the externally selected date changes.
            LaunchedEffect(
                selectedDateMillis,
                rememberedSelectionEffect as suspend CoroutineScope.() -> Unit,
                composer
            )
        } else {
            composer.skipToGroupEnd()
        }
        // The restart lambda receives both original flag words, so a recomposition repeats the
        // same slot checks.
        composer.endRestartGroup()?.updateScope(
            DateTextFieldRestart(
                modifier,
                selectedDateMillis,
                onDateSelectionChange,
                calendarModel,
                label,
                placeholder,
                dateInputValidator,
                dateInputFormat,
                locale,
                colors,
                focusRequester,
                changeFlags,
                changeFlags2
            )
        )
    }
}
