/*
 * Handles both dialog choices in the word finder. The which value fixed at construction picks
 * between starting a load (0) and restarting after a finished game (any other value), and the
 * button index that Android passes in is ignored. In either case a coroutine is launched in the
 * view model's scope on its dispatcher, and the dialog is dismissed at once without waiting for
 * that coroutine.
 */
package app.wordfinder2;

import android.content.DialogInterface;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;

public final class WordfinderDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final WordfinderFragment fragment;

    public WordfinderDialogClickListener(WordfinderFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (this.which) {
            case 0: {
                WordSearchViewModel viewModel = this.fragment.getViewModel();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new WordfinderCoroutine.LoadAction(viewModel).invoke(continuation));
                dialog.dismiss();
                return;
            }
            default: {
                WordSearchViewModel viewModel = this.fragment.getViewModel();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new WordfinderCoroutine.FinishedRestartAction(viewModel).invoke(continuation));
                dialog.dismiss();
                return;
            }
        }
    }
}
