/*
 * Shows the authentication error screen and reacts to AuthorizationErrorViewModel events. A pay
 * wall value goes to showTemptationPayWall, a temptation action calls onTemptationAction and
 * ignores the emitted value, and a temptation error goes to onTemptationError. Observers are bound
 * to viewLifecycleOwner, so they end with the view and are made again for each new one.
 */
package nl.garnolin.donaldduck.presentation.authentication.unauthorized

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import nl.garnolin.donaldduck.base.BaseAuthenticationFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentAuthenticationErrorBinding

class AuthorizationErrorFragment : BaseAuthenticationFragment(R.layout.fragment_authentication_error) {

    private val binding: FragmentAuthenticationErrorBinding by
    viewBinding(FragmentAuthenticationErrorBinding::bind)
    private val viewModel: AuthorizationErrorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            payWall.observe(viewLifecycleOwner) { showTemptationPayWall(it) }
            temptationAction.observe(viewLifecycleOwner) { onTemptationAction() }
            temptationError.observe(viewLifecycleOwner) { onTemptationError(it) }
        }
    }
}
