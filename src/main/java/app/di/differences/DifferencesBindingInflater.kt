/*
 * Binds an already inflated differences layout by looking up each child view by id and building a
 * FragmentDifferencesBinding from them. The lookups are nested, and each one runs only if the
 * previous required view was found. The mutable id always holds the last id tried, so when a
 * lookup fails, control falls out of the nesting and the thrown message names exactly that view.
 * Because the object is a (View) -> FragmentDifferencesBinding function, it can be passed wherever
 * such a binder function is expected.
 */
package app.di.differences

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.FragmentDifferencesBinding
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * Holds no state, so a single shared instance can bind any number of views.
 */
object DifferencesBindingInflater : (View) -> FragmentDifferencesBinding {

    override fun invoke(view: View): FragmentDifferencesBinding {
        // id is reassigned before each required lookup. For example, if bottom_image and
        // close_button are found but content is not, id equals R.id.content when the chain exits.
        // The error then names content rather than an earlier view.
        var id = R.id.bottom_image;
        val bottomImage = ViewBindings.findChildViewById<DuckDifferencesImageView>(view, /* id */ id);
        if (bottomImage != null) {
            id = R.id.close_button;
            val closeButton: ReaderButton? = ViewBindings.findChildViewById<ReaderButton>(view, /* id */ id);
            if (closeButton != null) {
                id = R.id.content;
                val content: ConstraintLayout? = ViewBindings.findChildViewById<ConstraintLayout>(view, /* id */ id);
                if (content != null) {
                    id = R.id.differences_found;
                    val differencesFound: DuckTextView? = ViewBindings.findChildViewById<DuckTextView>(view, /* id */ id);
                    if (differencesFound != null) {
                        id = R.id.differences_found_label;
                        val differencesFoundLabel: DuckTextView? = ViewBindings.findChildViewById<DuckTextView>(view, /* id */ id);
                        if (differencesFoundLabel != null) {
                            id = R.id.error_view;
                            val errorView: ErrorView? = ViewBindings.findChildViewById<ErrorView>(view, /* id */ id);
                            if (errorView != null) {
                                id = R.id.guideline;
                                val guideline: Guideline? = ViewBindings.findChildViewById<Guideline>(view, /* id */ id);
                                if (guideline != null) {
                                    // This lookup has no null check and leaves id unchanged, so a
                                    // missing horizontal_guideline never reaches the exception.
                                    val horizontalGuideline: Guideline? = ViewBindings.findChildViewById<Guideline>(view, /* id */ R.id.horizontal_guideline);
                                    id = R.id.loading_bar;
                                    val loadingBar: DuckProgressBar? = ViewBindings.findChildViewById<DuckProgressBar>(view, /* id */ id);
                                    if (loadingBar != null) {
                                        id = R.id.timer;
                                        val timer: TimerTextView? = ViewBindings.findChildViewById<TimerTextView>(view, /* id */ id);
                                        if (timer != null) {
                                            id = R.id.timer_label;
                                            val timerLabel: DuckTextView? = ViewBindings.findChildViewById<DuckTextView>(view, /* id */ id);
                                            if (timerLabel != null) {
                                                id = R.id.top_image;
                                                val topImage: DuckDifferencesImageView? = ViewBindings.findChildViewById<DuckDifferencesImageView>(view, /* id */ id);
                                                if (topImage != null) {
                                                    id = R.id.victory_subtitle;
                                                    val victorySubtitle: DuckTextView? = ViewBindings.findChildViewById<DuckTextView>(view, /* id */ id);
                                                    if (victorySubtitle != null) {
                                                        id = R.id.victory_title;
                                                        val victoryTitle: DuckTextView? = ViewBindings.findChildViewById<DuckTextView>(view, /* id */ id);
                                                        if (victoryTitle != null) {
                                                            // Reached only when all thirteen required lookups
                                                            // returned non-null views.
                                                            return FragmentDifferencesBinding(/* bottomImage */ bottomImage, /* closeButton */ closeButton, /* content */ content, /* differencesFound */ differencesFound, /* differencesFoundLabel */ differencesFoundLabel, /* errorView */ errorView, /* guideline */ guideline, /* loadingBar */ loadingBar, /* timer */ timer, /* timerLabel */ timerLabel, /* topImage */ topImage, /* victorySubtitle */ victorySubtitle, /* victoryTitle */ victoryTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // For an id unknown to these resources, it throws Resources.NotFoundException instead.
        val resourceName = view.getResources().getResourceName(id);
        throw NullPointerException(("Missing required view with ID: " + resourceName));
    }
}
