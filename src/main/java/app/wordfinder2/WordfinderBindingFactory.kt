/*
 * Exposes the binding function that wraps an already inflated wordfinder view in a
 * FragmentWordfinderBinding.
 */
package app.wordfinder2

import android.view.View
import nl.garnolin.donaldduck.presentation.databinding.FragmentWordfinderBinding

object WordfinderBindingFactory {
    val BINDER: (View) -> FragmentWordfinderBinding = FragmentWordfinderBinding::bind
}
