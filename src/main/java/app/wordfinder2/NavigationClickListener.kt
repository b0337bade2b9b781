/*
 * Handles the previous and next buttons of the wordfinder screen. Each moves the options pager one
 * page back or forward with smooth scrolling, reading the pager and its own button from the
 * binding passed in at construction.
 */
package app.wordfinder2

import android.view.View
import nl.garnolin.donaldduck.presentation.databinding.FragmentWordfinderBinding

sealed class NavigationClickListener(
    protected val binding: FragmentWordfinderBinding,
) : View.OnClickListener {

    class Previous(
        binding: FragmentWordfinderBinding,
    ) : NavigationClickListener(binding) {
        override fun onClick(v: View?) {
            // Clicks are ignored while this button is INVISIBLE; any other visibility, GONE
            // included, still lets the pager move.
            if (binding.previous.visibility != View.INVISIBLE) {
                binding.options.setCurrentItem(binding.options.currentItem - 1, true)
            }
        }
    }

    class Next(
        binding: FragmentWordfinderBinding,
    ) : NavigationClickListener(binding) {
        override fun onClick(v: View?) {
            if (binding.next.visibility != View.INVISIBLE) {
                binding.options.setCurrentItem(binding.options.currentItem + 1, true)
            }
        }
    }
}
