/*
 * Runs one action on an untyped target, picked by a kind code fixed at construction. The target is
 * cast to the type that kind expects, so a mismatched target fails with ClassCastException. Each
 * kind returns its own result: true, Unit or the initializer's HTTP client.
 */
package app.pages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import app.forceupdate.ForceUpdateViewModel
import ui.text.StringResource
import nl.garnolin.donaldduck.data.common.coil.CoilInitializer

/** Runs the action that [kind] selects on [target]. */
class ActionDispatcher(
    val kind: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as StripViewItem).let { node ->
                    node.textSubstitution = null
                    // Clearing the substitution does not refresh the node by itself. These three
                    // invalidations make its semantics, layout and drawing pick up the cleared
                    // state.
                    node.invalidateSemantics()
                    node.invalidateMeasurement()
                    node.invalidateDraw()
                    true
                }
            }

            6 -> {
                (target as ForceUpdateViewModel).let { viewModel ->
                    viewModel.storeNavigator.let { storeNavigator ->
                        Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .apply {
                                data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                                // Limiting the intent to this package means it resolves only when
                                // that store app is installed. Otherwise startActivity throws
                                // ActivityNotFoundException, which is handled below.
                                setPackage("com.android.vending")
                            }
                            .let { intent ->
                                try {
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the
                                    // navigator's context is not an activity.
                                    storeNavigator.context.startActivity(intent)
                                } catch (ignored: ActivityNotFoundException) {
                                    // When no store app can open the intent, the force-update
                                    // error message is shown, and the kind still returns Unit.
                                    viewModel.messages.show(
                                        null,
                                        StringResource(nl.garnolin.donaldduck.presentation.R.string.force_update_error_message)
                                    )
                                }
                            }
                    }
                    Unit
                }
            }

            // Returns the initializer's okHttpClient property as the action's result.
            21 -> {
                (target as CoilInitializer).okHttpClient
            }

            // The other kinds wait in ActionDispatcherWaiting.kt.
            else -> throw AssertionError("ActionDispatcher kind $kind")
        }
    }

}
