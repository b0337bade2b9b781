package login;

import app.auth2.AsyncChannel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SignInRunner implements Function0 {
    
    public final int kind;
    
    public final LoginViewModel viewModel;

    public SignInRunner(LoginViewModel LoginViewModel, int i) {
        super();
        this.kind = i;
        this.viewModel = LoginViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both clear the view model state. Any other kind sends Unit to errorState
        // with a null first argument.
        switch (this.kind) {
            case 0:
                viewModel.clearState();
                break;
            case 1:
                viewModel.clearState();
                break;
            default:
                AsyncChannel tagView = viewModel.errorState;
                Unit unit = Unit.INSTANCE;
                tagView.update(null, unit);
                return unit;
        }
        return Unit.INSTANCE;
    }
}
