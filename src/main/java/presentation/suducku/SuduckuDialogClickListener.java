/*
 * Dialog button listener whose action depends on kind. Kinds 0 and 1 launch continueGame or
 * restartGame on the fragment's view model. Any other kind runs an ActionRunner target. Each path
 * dismisses the dialog.
 */
package presentation.suducku;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.homepage.ActionRunner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;

public final class SuduckuDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The kind decides how target is cast: 0 and 1 expect a SuduckuFragment, and any other value
     * expects an ActionRunner.
     */
    public final int kind;
    public final Object target;

    public SuduckuDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SuduckuFragment suduckuFragment = (SuduckuFragment) this.target;
                SuduckuViewModel viewModel = suduckuFragment.getViewModel();
                // The coroutine runs in the view model's scope on its dispatcher, so it outlives
                // the dialog and is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> SuduckuGameActionKt.continueGame(viewModel, continuation));
                // launch returns at once, so the dialog closes without waiting for the game action
                // to finish.
                dialog.dismiss();
                return;
            case 1:
                SuduckuFragment suduckuFragment2 = (SuduckuFragment) this.target;
                SuduckuViewModel viewModel2 = suduckuFragment2.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), viewModel2.getDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> SuduckuGameActionKt.restartGame(viewModel2, continuation));
                dialog.dismiss();
                return;
            default:
                ActionRunner action = (ActionRunner) this.target;
                // The dialog is dismissed before the action runs, so an action that opens other UI
                // starts with this dialog already closing.
                dialog.dismiss();
                action.invoke();
                return;
        }
    }
}
