/*
 * Shows the intro login screen and passes WelcomeViewModel events to handler methods. Pay wall and
 * upsell values open their views, a temptation error is passed on, and a temptation action fires
 * with its value ignored.
 */
package nl.garnolin.donaldduck.presentation.authentication.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import analytics2.Screen
import analytics2.PageType
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentWelcomeBinding

class WelcomeFragment : BaseFragment(R.layout.fragment_welcome) {

    private val binding: FragmentWelcomeBinding by viewBinding(FragmentWelcomeBinding::bind)
    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * A new Screen is built on every read, always with the screen name "intro login".
     */
    override val analyticsScreen: Screen
        get() = Screen(
            "intro login",
            PageType.OTHER,
            null
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is bound to viewLifecycleOwner. Subscriptions therefore end with the view
        // and are made again on every onViewCreated, without piling up across back stack returns.
        viewModel.apply {
            payWall.observe(viewLifecycleOwner) { showTemptationPayWall(it) }
            upsell.observe(viewLifecycleOwner) { showUpsellView(it) }
            temptationError.observe(viewLifecycleOwner) { onTemptationError(it) }
            temptationAction.observe(viewLifecycleOwner) { onTemptationAction() }
        }
    }
}
