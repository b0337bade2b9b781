/*
 * Collects save results for the profile edit screen and mirrors them into the view model's UI
 * state. A Loading result sets the loading flag, a Failure sets the profile save failed message,
 * and any other result clears both. Every other field of the current state is copied unchanged
 * into the new state.
 */
package app.compose.screens;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.privovan.result.Failure;
import app.privovan.result.Loading;
import app.privovan.result.Result;

import kotlin.Unit;

import nl.garnolin.donaldduck.presentation.R;

import kotlin.coroutines.Continuation;

import ui.text.StringResource;

public final class ProfileSaveFailureUpdater implements FlowCollector {
    public final ProfileEditViewModel viewModel;

    public ProfileSaveFailureUpdater(ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Result result = (Result) value;
        MutableStateFlow uiState = this.viewModel.getUiState();
        Object current;
        ViewState profileEditState;
        boolean isLoading;
        StringResource errorMessage;
        // retry until the state is replaced without a concurrent change
        do {
            current = uiState.getValue();
            profileEditState = (ViewState) current;
            isLoading = result instanceof Loading;
            // Null for anything but a Failure, so a later Loading or success result removes an
            // earlier error message.
            errorMessage = result instanceof Failure ? new StringResource(R.string.profile_save_failed_message) : null;
        } while (!uiState.compareAndSet(current, profileEditState.copy(profileEditState.getToolbar(), profileEditState.getPicture(), profileEditState.getName(), profileEditState.getBirthday(), profileEditState.getAction(), profileEditState.getInputError(), errorMessage, profileEditState.isActionEnabled(), profileEditState.getHasMenuItemActions(), profileEditState.isDatePickerOpen(), profileEditState.getTimestamp(), isLoading, profileEditState.getAvatarPickerVisible(), profileEditState.getShowHeading())));
        return Unit.INSTANCE;
    }
}
