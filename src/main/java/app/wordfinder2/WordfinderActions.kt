/*
 * Handles untyped data sent to the wordfinder fragment, choosing by runtime type. A
 * FilteringOption jumps the pager to the page with the same label, a list opens the item picker
 * with those options, and a pair of strings opens the instructions popup. Any other value, null
 * included, does nothing. Both navigations go through navigateTo with defaultNavOptions.
 */
package app.wordfinder2

import binding.TextOptionAdapter
import navigation.defaultNavOptions
import navigation.navigateTo
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

class WordfinderActions(private val fragment: WordfinderFragment) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        fragment.apply {
            when (data) {
                is FilteringOption -> {
                    val currentPair = pagerAdapter as TextOptionAdapter
                    // The label is matched to the page texts regardless of case, so option
                    // "Animals" finds a page titled "animals". indexOfFirst gives -1 when no page
                    // matches.
                    val pageIndex = currentPair.currentList.indexOfFirst { it.text.lowercase() == data.label.lowercase() }

                    // if it's valid, we can navigate
                    if (pageIndex != -1) {
                        // The jump has no animation, and a null binding skips it.
                        binding?.pager?.setCurrentItem(pageIndex, false)
                    }
                }

                is List<*> -> {
                    val items = data as List<FilteringOption>
                    val title = requireContext().getString(R.string.pick_item_dialog_title)
                    navigateTo(ToItemPickerArgs(title = title, options = items.toTypedArray()), defaultNavOptions)
                }

                is Pair<*, *> -> {
                    // The pair's first value becomes the popup description and its second the
                    // image URL, while the popup title is always the fixed instructions string.
                    val (instructionsTitle, instructionsText) = data as Pair<String?, String?>
                    // The popup opens when at least one of the two values is non-null; when both
                    // are null nothing happens.
                    if (instructionsTitle != null || instructionsText != null) {
                        val item = PopupItem(
                            title = getString(R.string.title_instructions),
                            description = instructionsTitle,
                            imageUrl = instructionsText
                        )
                        navigateTo(ToInstructionsPopupArgs(item), defaultNavOptions)
                    }
                }
            }
        }
    }
}
