/*
 * Click handler for a HoedzoekerDialogFragment that cancels the fragment's dialog when clicked.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import nl.garnolin.donaldduck.presentation.reader.dialogs.HoedzoekerDialogFragment;

public final class HoedzoekerClickListener implements View.OnClickListener {
    public final int mode;
    public final HoedzoekerDialogFragment fragment;

    public HoedzoekerClickListener(HoedzoekerDialogFragment fragment, int n) {
        this.mode = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed at construction, but mode 1 and every other value reach the same step:
        // cancel the fragment's dialog.
        switch (this.mode) {
            default: {
                DialogFragment dialogFragment = this.fragment;
                Dialog dialog = dialogFragment.getDialog();
                // getDialog() is null when the fragment holds no dialog, so the click then does
                // nothing instead of failing.
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            case 1: 
        }
        DialogFragment dialogFragment = this.fragment;
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.cancel();
            return;
        }
    }
}
