package listeners

import databinding.FragmentGezegdenplaatBinding
import events2.Playing
import navigation.defaultNavOptions
import navigation.navigateTo
import app.reader.navigation.ToItemPicker
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment

/**
 * The evbevan view's tap on the saying shown (EvbevanFragment's kind 23). The screen's result
 * listener takes an option picked in the item picker under EVBEVAN_FRAGMENT (DispatchLambda kind
 * 10): the tap opens that picker with the sayings, the one shown picked and the found ones struck
 * through, as the zoekplaat's object names open it (ZoekplaatUiEvents).
 */
class TextClickListener(val binding: FragmentGezegdenplaatBinding, val fragment: EvbevanFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 23) throw AssertionError(kind)
        val sayings = (fragment.getViewModel().uiState.value as? Playing)?.metadata?.areas ?: return
        val current = binding.evbevan.getCurrentItemText()
        val options = sayings.map { FilteringOption(it.question, it.question, it.question == current, false, it.isFound) }
        fragment.navigateTo(ToItemPicker("EVBEVAN_FRAGMENT", options.toTypedArray(), fragment.getString(R.string.pick_item_dialog_title)), defaultNavOptions)
    }
}
