package ui.callback.dispatch

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment as NavControllerProvider
import app.reader.navigation.ToInstructionsPopup as ToHoedzoekerDirections
import nav.NavigationHelper
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment

/**
 * One handler per key: 0 opens the panel, 1 shows a message, 2 opens the popup item, 3 reports an
 * error, 4 opens a puzzle, 5 opens a recommendation, and any other key finishes the activity.
 * Keys 4 and 5 wait in ReadingPageEventHandlerWaiting.kt; until they come back they throw.
 */
class ReadingPageEventHandler(
    @JvmField val value: ReadingPageFragment,
    @JvmField val key: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (this.key) {
            0 -> {
                p1 as Unit
                // While navigation is blocked for this fragment, the panel is not opened.
                if (!NavigationHelper.isNavigationBlocked(this.value)) {
                    NavigationHelper.navigate(this.value, ActionOnlyNavDirections(R.id.page_to_panel), null)
                }
                Unit
            }

            1 -> {
                val text = p1 as String
                val toOpBezoekBij = R.id.to_op_bezoek_bij
                val navOptions = NavigationHelper.defaultNavOptions
                val navController = NavControllerProvider.findNavController(this.value)
                val destination = navController.currentDestination
                // Only navigate when the current destination offers this action
                if (destination != null && destination.getAction(toOpBezoekBij) != null) {
                    val bundle = Bundle()
                    // Only the message comes from the caller; "title" is always null and
                    // "hasPointer" is always true.
                    bundle.putString("title", null)
                    bundle.putBoolean("hasPointer", true)
                    bundle.putString("message", text)
                    navController.navigate(toOpBezoekBij, bundle, navOptions, null)
                }
                Unit
            }

            2 -> {
                val item = p1 as PopupItem
                NavigationHelper.navigate(this.value, ToHoedzoekerDirections(item), NavigationHelper.defaultNavOptions)
                Unit
            }

            3 -> {
                val type = p1 as ErrorType
                // This is a safe cast, so if the host is not a ReaderActivity the error is not
                // shown and nothing is thrown.
                val activity = this.value.requireActivity() as? ReaderActivity
                activity?.showError(type)
                Unit
            }

            4, 5 -> throw AssertionError(this.key)

            else -> {
                // The argument must be Unit. Any key not listed above closes the host activity.
                p1 as Unit
                this.value.requireActivity().finish()
                Unit
            }
        }
}
