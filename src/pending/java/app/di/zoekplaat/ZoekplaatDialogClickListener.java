package app.di.zoekplaat;

import android.content.DialogInterface;


import fs.e0_2;

import ip.x_2;

import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment;

/**
 * Kind 0 launches ZoekplaatCoroutine with mode 0, and any other kind launches it with mode 3. In
 * both cases the coroutine is launched before the dialog is dismissed.
 */
public final class ZoekplaatDialogClickListener implements DialogInterface.OnClickListener {

    public final ZoekplaatFragment fragment;

    public final int kind;

    public ZoekplaatDialogClickListener(ZoekplaatFragment zoekplaatFragment, int i) {
        this.kind = i;
        this.fragment = zoekplaatFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        ZoekplaatFragment zoekplaatFragment = this.fragment;
        switch (i2) {
            case 0:
                x_2[] kPropertyRefArr = ZoekplaatFragment.bindingProperties;
                ZoekplaatViewModel viewModel = zoekplaatFragment.getViewModel();
                e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.viewModelScope, null, new ZoekplaatCoroutine(viewModel, null, 0), 2);
                dialogInterface.dismiss();
                return;
            default:
                x_2[] kPropertyRefArr2 = ZoekplaatFragment.bindingProperties;
                ZoekplaatViewModel viewModel2 = zoekplaatFragment.getViewModel();
                e0_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), viewModel2.viewModelScope, null, new ZoekplaatCoroutine(viewModel2, null, 3), 2);
                dialogInterface.dismiss();
                return;
        }
    }
}
