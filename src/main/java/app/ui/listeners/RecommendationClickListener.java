/*
 * Click handler that reports a tapped recommendation section to the RecommendationView's onClick
 * function, passing the section's route and a flag for edition recommendations. Both kind values
 * run the same code, and nothing is sent while the view has no onClick function set.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function2;
import app.ui.ReaderScreen;

import app.model2.EditionRecommendation;
import app.model2.ProfileSection;

import nl.garnolin.donaldduck.components.cards.RecommendationView;

public final class RecommendationClickListener implements View.OnClickListener {
    public final ProfileSection item;
    public final int kind;
    public final RecommendationView view;

    public RecommendationClickListener(RecommendationView view, ProfileSection item, int kind) {
        this.kind = kind;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Function2 listener = this.view.getOnClick();
                if (listener != null) {
                    // The ProfileSection field is read through the ReaderScreen type, so
                    // ProfileSection is a ReaderScreen subtype; instanceof checks the runtime
                    // class, so an EditionRecommendation item yields invoke(route, true). The
                    // listener is fetched on every click, so a later replacement applies.
                    ReaderScreen screen = this.item;
                    // The second argument is true only for an EditionRecommendation; every other
                    // section passes false. (The section's id is its route.)
                    listener.invoke(screen.getRoute(), screen instanceof EditionRecommendation);
                }
                return;
            }
            default: {
                Function2 listener = this.view.getOnClick();
                if (listener != null) {
                    ReaderScreen screen = this.item;
                    listener.invoke(screen.getRoute(), screen instanceof EditionRecommendation);
                }
                return;
            }
        }
    }
}
