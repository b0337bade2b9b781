package app.wordfinder2;

import android.content.DialogInterface;


import fs.e0_2;

import ip.x_2;

import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;

public final class WordfinderDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final WordfinderFragment fragment;

    public WordfinderDialogClickListener(WordfinderFragment wordfinderFragment, int i) {
        this.which = i;
        this.fragment = wordfinderFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // which is fixed at construction and is not the button index passed to onClick. 0 starts
        // coroutine step 0, any other value step 4.
        switch (this.which) {
            case 0: {
                x_2[] properties = WordfinderFragment.bindingProperties;
                WordSearchViewModel viewModel = this.fragment.getViewModel();
                // The work is launched from the view model rather than the dialog, so dismissing
                // right after does not stop it.
                e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.viewModelScope, null, new WordfinderCoroutine(viewModel, null, 0), 2);
                dialog.dismiss();
                return;
            }
            default: {
                x_2[] properties = WordfinderFragment.bindingProperties;
                WordSearchViewModel viewModel = this.fragment.getViewModel();
                e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.viewModelScope, null, new WordfinderCoroutine(viewModel, null, 4), 2);
                dialog.dismiss();
                return;
            }
        }
    }
}
