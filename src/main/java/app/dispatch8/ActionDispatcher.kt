/*
 * Routes one-argument callbacks by the integer kind. Each branch casts the captured target and the
 * argument to the types that kind expects, performs one navigation or state action, and returns
 * Unit. Kind 5 publishes debug rows, kind 14 turns a profile-detail result into navigation, and
 * kind 18 hands a chosen avatar back and pops the screen. Any kind without a branch throws
 * IllegalStateException.
 */
package app.dispatch8

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.debugitems.DebugItem
import kotlinx.collections.immutable.toImmutableList
import profile.debug.ui.DebugViewModel
import avatar.AvatarOption
import kotlin.jvm.functions.Function1
import app.profile.ProfileDetailResult
import navigation.defaultNavOptions
import navigation.navigateBack
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.detail.ProfileDetailFragment
import nl.garnolin.donaldduck.presentation.profile.detail.avatar.AvatarSelectionFragment
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity

/** Single-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver. */
class ActionDispatcher(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * The casts to generic types, such as DataStoreKey<Set<String>>, List<ListItem> and
     * Function1, are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            5 -> {
                val viewModel = target as DebugViewModel
                viewModel.items.value = (arg as List<DebugItem>).toImmutableList()
                Unit
            }
            14 -> {
                val fragment = target as ProfileDetailFragment
                val result = arg as ProfileDetailResult
                // Branches on the enum constant's position, so reordering ProfileDetailResult
                // changes the action each value triggers: 0 opens avatar selection, 1 signals the
                // parent and pops, and 2 starts the profile overview activity.
                when (result.ordinal) {
                    0 -> {
                        val destinationId = R.id.to_avatar
                        val bundle = bundleOf()
                        val options = defaultNavOptions
                        val controller = NavHostFragment.findNavController(fragment)
                        val destination = controller.currentDestination
                        // Navigation happens only when the current destination defines the
                        // to_avatar action. If this screen is no longer current, the call does
                        // nothing instead of letting NavController reject an action it cannot
                        // resolve.
                        if (destination != null && destination.getAction(destinationId) != null) {
                            controller.navigate(destinationId, bundle, options, null)
                        }
                    }
                    1 -> {
                        // An empty bundle under "profileDetailsRequest" acts as a bare signal to
                        // the parent's result listener; navigating back follows.
                        fragment.parentFragmentManager.setFragmentResult("profileDetailsRequest", Bundle.EMPTY)
                        navigateBack(fragment)
                    }
                    2 -> {
                        val intent = ProfileOverviewActivity.getIntent(fragment.requireContext())
                        fragment.startActivity(intent)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            18 -> {
                val fragment = target as AvatarSelectionFragment
                val avatar = arg as AvatarOption
                // The chosen option travels under "AVATAR" in the "AVATAR_REQ_KEY" result.
                // bundleOf throws IllegalArgumentException unless AvatarOption is a type a Bundle
                // can hold.
                fragment.parentFragmentManager.setFragmentResult("AVATAR_REQ_KEY", bundleOf("AVATAR" to avatar))
                navigateBack(fragment)
                Unit
            }
            else -> throw IllegalStateException("ActionDispatcher kind $kind waits (ActionDispatcherWaiting.kt)")
        }
    }
}
