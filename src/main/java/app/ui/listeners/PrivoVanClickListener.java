/*
 * Click handler that forwards a tap to the profile-click action held by the given PrivoVanView,
 * with both kind values taking the same path.
 */
package app.ui.listeners;

import android.view.View;

import callbacks.ClickAction;

import nl.garnolin.donaldduck.components.cards.PrivoVanView;

public final class PrivoVanClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivoVanView view;

    public PrivoVanClickListener(PrivoVanView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The action is fetched from the view on each click rather than at construction, so a
        // later replacement takes effect; with none set the click does nothing, and the clicked
        // View argument is ignored.
        switch (this.kind) {
            case 0: {
                ClickAction clickAction = this.view.getOnProfileClicked();
                if (clickAction != null) {
                    clickAction.invoke();
                }
                return;
            }
            default: {
                ClickAction clickAction = this.view.getOnProfileClicked();
                if (clickAction != null) {
                    clickAction.invoke();
                }
                return;
            }
        }
    }
}
