package app.di.zoekplaat

import navigation.defaultNavOptions
import navigation.navigateTo
import app.reader.navigation.ToItemPicker
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

/**
 * The payload type depends on kind: 0 takes a FilteringOption, 1 a Pair of nullable strings, and
 * any other value a List of FilteringOption. A mismatched payload throws ClassCastException.
 * (The zoekplaat screen makes all three: 1 for its instructions, the default on a tap on an object's
 * name, 0 with the object picked.)
 */
class ZoekplaatUiEvents(
    val fragment: ZoekplaatFragment,
    val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(payload: Any) {
        when (kind) {
            0 -> {
                val filter = payload as FilteringOption
                // Does nothing once the binding or its content view is gone.
                fragment.binding?.evbevan?.selectItem(filter.label)
            }

            1 -> {
                val (title, content) = payload as Pair<*, *>
                // The instructions popup opens only when title or content is present; if both are
                // null, nothing happens.
                if (title != null || content != null) {
                    fragment.navigateTo(
                        ToInstructionsPopupDirections(
                            PopupItem(
                                fragment.getString(R.string.title_instructions),
                                title as String?,
                                content as String?
                            )
                        ),
                        defaultNavOptions
                    )
                }
            }

            else -> {
                val filters = payload as List<FilteringOption>
                val title = fragment.requireContext().getString(R.string.pick_item_dialog_title)
                fragment.navigateTo(
                    ToItemPicker(
                        "ZOEKPLAAT_FRAGMENT",
                        filters.toTypedArray(),
                        title,
                    ),
                    defaultNavOptions
                )
            }
        }
    }
}
