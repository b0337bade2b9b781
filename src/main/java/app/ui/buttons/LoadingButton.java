/*
 * Button state during a download that carries a percentage. It always uses the downloading id and
 * leaves every resource getter at ButtonState's null. Unlike the singleton states, instances
 * compare by value: equals and hashCode use only percentage, so two Loading(40) objects are equal.
 */
package app.ui.buttons;

import nl.garnolin.donaldduck.style.R;

public final class LoadingButton extends ButtonState {

    public final int percentage;
    public final int buttonId;

    /**
     * Any int is accepted, including negative values and values above 100.
     */
    public LoadingButton(int percentage) {
        this.percentage = percentage;
        this.buttonId = R.id.downloading;
    }

    @Override
    public final int getButtonId() {
        return buttonId;
    }

    public final String toString() {
        // For example, percentage 40 prints as Loading(percentage=40).
        return "Loading(percentage=" + percentage + ")";
    }

    public final int hashCode() {
        return Integer.hashCode(percentage);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingButton)) {
            return false;
        }
        LoadingButton lhs = (LoadingButton) other;
        return percentage == lhs.percentage;
    }
}
