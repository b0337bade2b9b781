package presentation.suducku;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.homepage.ActionRunner;

import app.launcher.CoroutineLauncher;

import app.reflect.KPropertyRef;

import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;

/**
 * The target type depends on kind: 0 and 1 expect a SuduckuFragment, others an ActionRunner. A
 * mismatch throws ClassCastException.
 */
public final class SuduckuDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SuduckuDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SuduckuFragment suduckuFragment = (SuduckuFragment) this.target;
                KPropertyRef[] kPropertyRefArr = SuduckuFragment.bindingProperties;
                SuduckuViewModel viewModel = suduckuFragment.getViewModel();
                // Starts game action 0 in the view model's scope, then dismisses. The coroutine is
                // not tied to the dialog.
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(viewModel), viewModel.scope, null, new SuduckuGameAction(viewModel, null, 0), 2);
                dialog.dismiss();
                return;
            case 1:
                SuduckuFragment suduckuFragment2 = (SuduckuFragment) this.target;
                KPropertyRef[] kPropertyRefArr2 = SuduckuFragment.bindingProperties;
                SuduckuViewModel viewModel2 = suduckuFragment2.getViewModel();
                // Same as kind 0, but with game action 3.
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(viewModel2), viewModel2.scope, null, new SuduckuGameAction(viewModel2, null, 3), 2);
                dialog.dismiss();
                return;
            default:
                ActionRunner action = (ActionRunner) this.target;
                // Dismisses before running the action, so the dialog is already closing when the
                // action runs.
                dialog.dismiss();
                action.invoke();
                return;
        }
    }
}
