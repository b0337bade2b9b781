/*
 * Builds the profile edit screen in Compose. ProfileScreen collects the view model's state and
 * delete-request flows, picks at most one dialog, and hands the state and view model method
 * references to ProfileContent. ProfileContent resolves texts against the current context and lays
 * out a scaffold, and the container and form draw the avatar, name and birthday fields, and the
 * button or a spinner. Input leaves only through callbacks; the composables keep no form state
 * besides the scroll position.
 */
@file:JvmName("ProfileScreenKt")

package app.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.compose.material3.CircularProgressIndicator

import nl.garnolin.donaldduck.presentation.R

import avatar.AvatarButton
import button.ButtonContent
import buttonstyle.ButtonStyle
import confirmation.ProfileDeleteDialog
import dialog.DialogHost
import dialog.DialogModel
import app.dimens.horizontalPadding
import dimens.verticalSpacing
import image.AvatarImage
import imagesource.AvatarContent
import insets.insetsPadding
import scaffold.AppScaffold
import designsystem.windowInfo
import image.Style
import textfield.ClearableTextField
import toast.toDialog

/**
 * Texts in state are resolved with LocalContext.current: a null name or birthday becomes an empty
 * string, while a null inputError stays null so the name field shows no error. Clearing the
 * birthday reaches onBirthdayChange as null.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileContent(
	onBack: () -> Unit,
	title: String,
	onDelete: () -> Unit,
	dialog: DialogModel?,
	state: ProfileEditState,
	onBirthdayChange: (Long?) -> Unit,
	onDatePickerDismissed: () -> Unit,
	onNameChange: (CharSequence) -> Unit,
	onDobPick: () -> Unit,
	onPrimaryAction: () -> Unit,
	onAvatarClick: () -> Unit,
) {

	// onEvent does nothing, so scaffold events are dropped here; going back uses onStart.
	AppScaffold(
		onStart = onBack,
		topBar = {
			ProfileTopBar(title = title, state = state, onDelete = onDelete)
		},
		onEvent = {},
		// The form sits below the top bar (the scaffold's padding).
		content = {
			ProfileEditContainer(
				style = state.picture,
				name = state.name?.resolve(LocalContext.current).orEmpty(),
				birthday = state.birthday?.resolve(LocalContext.current).orEmpty(),
				inputError = state.inputError?.resolve(LocalContext.current),
				saveError = state.action.resolve(LocalContext.current),
				isLoading = state.isLoading,
				isActionEnabled = state.isActionEnabled,
				onNameChange = onNameChange,
				onDobPick = onDobPick,
				onBirthdayClear = { onBirthdayChange(null) },
				onAvatarClick = onAvatarClick,
				onPrimaryAction = onPrimaryAction,
				modifier = Modifier.padding(it),
			)
			if (state.showDatePicker) {
				// A picked value goes to onBirthdayChange and closing goes to
				// onDatePickerDismissed; state.timestamp is passed as the dialog's time.
				app.compose.PromptDialog(onBirthdayChange, onDatePickerDismissed, time = state.timestamp)
			}
			dialog?.let { DialogHost(it) }
		},
	)
}


/**
 * Fills the space given by modifier, which holds the scaffold padding, and places the form at the
 * top centre; the form gets a plain Modifier, so that padding is applied once.
 */
@Composable
internal fun ProfileEditContainer(
	style: Style?,
	name: String,
	birthday: String,
	inputError: String?,
	saveError: String?,
	isLoading: Boolean,
	isActionEnabled: Boolean,
	onNameChange: (String) -> Unit,
	onDobPick: () -> Unit,
	onBirthdayClear: () -> Unit,
	onAvatarClick: () -> Unit,
	onPrimaryAction: () -> Unit,
	modifier: Modifier,
) {
	BoxWithConstraints(
		modifier = modifier.fillMaxSize(),
		contentAlignment = Alignment.TopCenter,
	) {
		ProfileEditForm(
			style = style,
			name = name,
			birthday = birthday,
			inputError = inputError,
			saveError = saveError,
			isLoading = isLoading,
			isActionEnabled = isActionEnabled,
			onNameChange = onNameChange,
			onDobPick = onDobPick,
			onBirthdayClear = onBirthdayClear,
			onAvatarClick = onAvatarClick,
			onPrimaryAction = onPrimaryAction,
			modifier = Modifier,
		)
	}
}

@Composable
internal fun ProfileEditForm(
	style: Style?,
	name: String,
	birthday: String,
	inputError: String?,
	saveError: String?,
	isLoading: Boolean,
	isActionEnabled: Boolean,
	onNameChange: (String) -> Unit,
	onDobPick: () -> Unit,
	onBirthdayClear: () -> Unit,
	onAvatarClick: () -> Unit,
	onPrimaryAction: () -> Unit,
	modifier: Modifier,
) {
	Column(
		modifier = modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Avatar on the left, scrollable form on the right
		Row(
			modifier = Modifier.insetsPadding().fillMaxSize(),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The avatar is capped at 240dp wide on a large window and 164dp otherwise, and
			// aspectRatio(1f) keeps it square, e.g. at most 164 by 164 dp on a small window. A
			// null style gives a null image URL.
			AvatarButton(
				onAvatarClick,
				true,
				false,
				Modifier
					.padding(horizontal = horizontalPadding())
					.widthIn(max = if (windowInfo().isLarge) 240.dp else 164.dp)
					.aspectRatio(1f),
				AvatarContent(AvatarImage(style, style?.imageUrl)),
				false,
			)

			Column(
				modifier = Modifier.verticalScroll(rememberScrollState()),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				ClearableTextField(
					modifier = Modifier
						.padding(start = horizontalPadding(), end = horizontalPadding(), top = horizontalPadding()),
					value = name,
					hint = stringResource(R.string.profile_name_hint),
					label = stringResource(R.string.profile_name_title),
					error = inputError,
					onValueChange = onNameChange
				)

				// The birthday is never typed: a tap calls onDobPick, and any text change, such as
				// clearing, calls onBirthdayClear, which ProfileContent turns into a null
				// birthday.
				ClearableTextField(
					modifier = Modifier
						.padding(start = horizontalPadding(), end = horizontalPadding(), top = verticalSpacing()),
					value = birthday,
					hint = stringResource(R.string.date_of_birth_title),
					label = stringResource(R.string.profile_dob_title),
					onValueChange = { onBirthdayClear() },
					onClick = onDobPick
				)

				Spacer(Modifier.weight(1f))

				// While loading, the spinner takes the button's place, so the action cannot be
				// clicked then.
				if (isLoading) {
					CircularProgressIndicator(Modifier.padding(horizontalPadding()))
				} else {
					// The label is the action (the screen passes it as saveError; a failed save
					// is told in a dialog), or empty when it is null. Clicks are possible only
					// while isActionEnabled is true.
					ButtonContent(
						style = ButtonStyle.Primary,
						modifier = Modifier
							.padding(horizontalPadding())
							.testTag("primary_action"),
						content = saveError.orEmpty(),
						onClick = onPrimaryAction,
						enabled = isActionEnabled,
					)
				}
			}
		}
	}

}

/**
 * Both flows are collected with collectAsStateWithLifecycle, so collection stops while the
 * lifecycle is below STARTED and each new value recomposes the screen.
 */
@Composable
internal fun ProfileScreen(viewModel: ProfileEditViewModel) {
	val state by viewModel.uiState.collectAsStateWithLifecycle()
	val deleteRequest by viewModel.dialogState.collectAsStateWithLifecycle()

	// A pending delete confirmation takes precedence over a toast
	val dialog: DialogModel? = deleteRequest?.let {
		// Confirming calls onDeleteConfirmed and cancelling calls onDeleteCancelled. With a null
		// deleteRequest and a toast, the toast becomes a dialog that calls onDismissToast; with
		// neither, dialog is null and no DialogHost is composed.
		ProfileDeleteDialog(
			stringResource(R.string.profile_delete_title),
			stringResource(R.string.profile_delete_message),
			R.drawable.ic_delete,
			stringResource(R.string.profile_delete_negative_text),
			stringResource(R.string.profile_delete_neutral_text),
			viewModel::onDeleteConfirmed,
			viewModel::onDeleteCancelled
		)
	} ?: state.toast?.toDialog(LocalContext.current, viewModel::onDismissToast)

	// Primary button maps to save, delete to delete, and birthday changes to updateBirthday.
	ProfileContent(
		onBack = viewModel::onStart,
		title = state.title?.resolve(LocalContext.current).orEmpty(),
		onDelete = viewModel::delete,
		dialog = dialog,
		state = state,
		onBirthdayChange = viewModel::updateBirthday,
		onDatePickerDismissed = viewModel::onDatePickerDismissed,
		onNameChange = viewModel::updateName,
		onDobPick = viewModel::onBirthdayClick,
		onPrimaryAction = viewModel::save,
		onAvatarClick = viewModel::onAvatarClick
	)
}
