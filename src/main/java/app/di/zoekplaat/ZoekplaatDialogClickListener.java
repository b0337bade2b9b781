/*
 * Handles a dialog button press for ZoekplaatFragment by starting a ZoekplaatCoroutine in the view
 * model's scope and then dismissing the dialog. Kind 0 builds the coroutine with code 0, and every
 * other kind with code 3.
 */
package app.di.zoekplaat;

import android.content.DialogInterface;




import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment;

public final class ZoekplaatDialogClickListener implements DialogInterface.OnClickListener {

    public final ZoekplaatFragment fragment;

    public final int kind;

    public ZoekplaatDialogClickListener(ZoekplaatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ZoekplaatFragment zoekplaatFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ZoekplaatViewModel viewModel = zoekplaatFragment.getViewModel();
                // launch returns without waiting, so dismiss runs at once. The coroutine runs in
                // viewModelScope on the view model's dispatcher, so it outlives the dialog but is
                // cancelled when the view model is cleared. The pressed button index i is ignored.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getCoroutineDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ZoekplaatCoroutine(viewModel, 0).invoke(continuation));
                dialogInterface.dismiss();
                return;
            default:
                ZoekplaatViewModel viewModel2 = zoekplaatFragment.getViewModel();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), viewModel2.getCoroutineDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ZoekplaatCoroutine(viewModel2, 3).invoke(continuation));
                dialogInterface.dismiss();
                return;
        }
    }
}
