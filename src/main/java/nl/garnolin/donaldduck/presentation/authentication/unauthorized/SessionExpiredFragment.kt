/*
 * Shows the session-expired screen without a view model and passes the tap handling to
 * onSessionExpiredClick.
 */
package nl.garnolin.donaldduck.presentation.authentication.unauthorized

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import nl.garnolin.donaldduck.base.BaseAuthenticationFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentSessionExpiredBinding

class SessionExpiredFragment : BaseAuthenticationFragment(R.layout.fragment_session_expired) {

    private val binding: FragmentSessionExpiredBinding by
    viewBinding(FragmentSessionExpiredBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root view calls the handler with this fragment. The listener is
        // set again for each new view and lives only as long as that root.
        binding?.root?.setOnClickListener { onSessionExpiredClick(this) }
    }
}
