/*
 * Shows a Material 3 date picker dialog in the app's colors and reports the chosen date to the
 * caller. The picker state is either passed in or created by default, and an optional time
 * replaces its selection once after the dialog first appears. Confirm passes the state's
 * selectedDateMillis to onPositiveActionClick, which can be null if no day is selected. Both
 * dismissal and Cancel call onNegativeActionClick. One color set styles both the dialog frame and
 * the picker inside it.
 */
package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.AppColors
import app.theme2.ColorPalette
import java.util.Calendar
import java.util.TimeZone

/**
 * Padding in dp with a wider start (24) than end (12), and no bottom padding.
 */
val contentPadding = PaddingValues(
    start = 24.dp,
    top = 16.dp,
    end = 12.dp,
)

val actionPadding = PaddingValues(
    end = 12.dp,
    bottom = 16.dp,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromptDialog(
    onPositiveActionClick: (Long?) -> Unit,
    onNegativeActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    time: Long?,
    // By default the picker starts four years before the current UTC time.
    dialogState: DatePickerState =
        Calendar
            .getInstance(TimeZone.getTimeZone("UTC"))
            .apply { add(Calendar.YEAR, -4) }
            .timeInMillis
            .let { fourYearsAgo ->
                rememberDatePickerState(
                    initialSelectedDateMillis = fourYearsAgo,
                    initialDisplayedMonthMillis = fourYearsAgo,
                )
            },
) {
    // Runs once: applies the given time to the picker state.
    LaunchedEffect("update_time") {
        // The effect's key is a fixed string, so it is not relaunched on recomposition, and a
        // different time passed later is ignored while the dialog stays composed. A null time
        // keeps the state's existing selection, which by default is four years back.
        time?.let { dialogState.selectedDateMillis = it }
    }

    // Every accent entry uses the Accent color at 0.8 alpha. Headline, navigation and weekday text
    // use onPrimary on the primary container. The text-field colors style the picker's typed
    // date-entry mode.
    val colors =
        DatePickerDefaults.colors(
            containerColor = AppColors.current.primary,
            dividerColor = AppColors.current.outline,
            selectedDayContentColor = ColorPalette.LevelZero,
            selectedDayContainerColor = ColorPalette.Accent.copy(alpha = 0.8f),
            navigationContentColor = AppColors.current.onPrimary,
            headlineContentColor = AppColors.current.onPrimary,
            subheadContentColor = AppColors.current.onPrimary,
            currentYearContentColor = ColorPalette.Accent.copy(alpha = 0.8f),
            yearContentColor = ColorPalette.Accent.copy(alpha = 0.8f),
            selectedYearContentColor = ColorPalette.Accent.copy(alpha = 0.8f),
            selectedYearContainerColor = ColorPalette.Accent.copy(alpha = 0.8f),
            disabledSelectedYearContentColor = ColorPalette.Accent.copy(alpha = 0.8f),
            disabledSelectedYearContainerColor = ColorPalette.Accent.copy(alpha = 0.8f),
            disabledYearContentColor = ColorPalette.Accent.copy(alpha = 0.8f),
            todayDateBorderColor = ColorPalette.Accent.copy(alpha = 0.8f),
            todayContentColor = ColorPalette.Accent.copy(alpha = 0.8f),
            weekdayContentColor = AppColors.current.onPrimary,
            dateTextFieldColors =
                TextFieldDefaults.colors(
                    focusedPlaceholderColor = AppColors.current.onPrimary,
                    focusedIndicatorColor = ColorPalette.Accent.copy(alpha = 0.8f),
                    focusedTextColor = AppColors.current.onPrimary,
                    focusedContainerColor = AppColors.current.primary,
                    unfocusedPlaceholderColor = AppColors.current.onPrimary,
                    unfocusedContainerColor = AppColors.current.primary,
                    unfocusedIndicatorColor = ColorPalette.Accent.copy(alpha = 0.8f),
                    unfocusedTextColor = AppColors.current.onPrimary,
                    disabledContainerColor = AppColors.current.primary,
                    disabledIndicatorColor = ColorPalette.Accent.copy(alpha = 0.8f),
                ),
        )

    // Tapping outside or pressing back calls the same callback as Cancel, so the caller cannot
    // tell them apart. RoundedCornerShape with an Int argument takes a percentage, so the corners
    // are 8% of the shape's size.
    DatePickerDialog(
        onDismissRequest = onNegativeActionClick,
        confirmButton = {
            TextButton(onClick = { onPositiveActionClick(dialogState.selectedDateMillis) }) {
                // The label comes from the platform's string resources, so the system localizes
                // it.
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onNegativeActionClick) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        shape = RoundedCornerShape(8),
        colors = colors,
    ) {
        // The picker shares dialogState with the confirm button, so the day the user last picked
        // is the value confirm reports. The modifier applies only to the picker, not to the
        // dialog.
        DatePicker(
            state = dialogState,
            modifier = modifier,
            colors = colors,
        )
    }
}
