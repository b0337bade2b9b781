/*
 * Inflates duck_quiz_answer, whose root view is itself the answer button, so the binding holds no
 * child views.
 */
package nl.garnolin.donaldduck.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.garnolin.donaldduck.style.R;

/** The views of the duck_quiz_answer layout: one button, the option (written by hand). */
public final class DuckQuizAnswerBinding implements ViewBinding {
    private final MaterialButton rootView;

    private DuckQuizAnswerBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }

    public static DuckQuizAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.duck_quiz_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DuckQuizAnswerBinding bind(View root) {
        // Does no id lookup, only a cast, so any view that is not a MaterialButton fails here with
        // a ClassCastException.
        return new DuckQuizAnswerBinding((MaterialButton) root);
    }
}
