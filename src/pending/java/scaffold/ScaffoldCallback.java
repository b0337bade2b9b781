package scaffold;

import bp.a_2;
import bp.n_2;

import app.paint.c_2;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

import functional.p_2;

/**
 * Replays EmptyStateView.EmptyState for kind 0, or EmptyStateSurface for any other kind, with the
 * captured arguments.
 */
public final class ScaffoldCallback implements n_2 {
    public final int kind;
    public final c_2 modifier;
    public final String title;
    public final String subtitle;
    public final p_2 style;
    public final Integer badgeCount;
    public final String contentDescription;
    public final String testTag;
    public final a_2 action;
    public final int changedFlags;

    public ScaffoldCallback(c_2 painter, String title, String subtitle, p_2 style, Integer badgeCount, String contentDescription, String testTag, a_2 action, int changedFlags, int kind) {
        this.kind = kind;
        // The field named modifier holds the painter argument.
        this.modifier = painter;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.badgeCount = badgeCount;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:

                r_2 composer = (r_2) o;
                ((Integer) o2).intValue();
                // Bit 0 is forced on before y_2.C, and the stored flags stay unchanged between
                // calls.
                int updatedFlags = y_2.C(this.changedFlags | 1);
                EmptyStateView.EmptyState(this.modifier, this.title, this.subtitle, this.style, this.badgeCount, this.contentDescription, this.testTag, this.action, composer, updatedFlags);
                return b0_2.a;
            default:

                r_2 composer2 = (r_2) o;
                ((Integer) o2).intValue();
                int updatedFlags2 = y_2.C(this.changedFlags | 1);
                EmptyStateView.EmptyStateSurface(this.modifier, this.title, this.subtitle, this.style, this.badgeCount, this.contentDescription, this.testTag, this.action, composer2, updatedFlags2);
                return b0_2.a;
        }
    }
}
