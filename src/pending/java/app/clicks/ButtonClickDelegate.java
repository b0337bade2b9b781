/*
 * Click listener that relays each click to whatever onClickListener the MiniDownloadButton holds
 * at click time, so a listener set after this delegate was created still receives it. When none is
 * set, the click is dropped.
 */
package app.clicks;

import android.view.View;

import nl.garnolin.donaldduck.components.buttons.download.MiniDownloadButton;

public final class ButtonClickDelegate implements View.OnClickListener {
    /**
     * A value of 0 picks the first branch; every other value falls to default.
     */
    public final int variant;
    public final MiniDownloadButton button;

    public ButtonClickDelegate(MiniDownloadButton miniDownloadButton, int variant) {
        this.variant = variant;
        this.button = miniDownloadButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both variants forward the click to the button's listener.
        switch (this.variant) {
            case 0:
                View.OnClickListener onClickListener = this.button.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                break;
            default:
                View.OnClickListener onClickListener2 = this.button.onClickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                    break;
                }
                break;
        }
    }
}
