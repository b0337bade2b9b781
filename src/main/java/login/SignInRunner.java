/*
 * Runs one LoginViewModel action, chosen by the kind fixed at construction, as a no-argument
 * callback that returns Unit.
 */
package login;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SignInRunner implements Function0<Unit> {
    
    public final int kind;
    
    public final LoginViewModel viewModel;

    public SignInRunner(LoginViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 and 1 both clear the view model state. Any other kind sets errorState to Unit.
        switch (this.kind) {
            case 0:
                viewModel.clearState();
                break;
            case 1:
                viewModel.clearState();
                break;
            default:
                MutableStateFlow errorState = viewModel.getErrorState();
                Unit unit = Unit.INSTANCE;
                // MutableStateFlow ignores a set that equals its current value, so once errorState
                // already holds Unit, later calls here emit nothing new to collectors.
                errorState.setValue(unit);
                return unit;
        }
        return Unit.INSTANCE;
    }
}
