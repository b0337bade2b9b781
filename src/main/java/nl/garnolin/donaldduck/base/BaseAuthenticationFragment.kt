package nl.garnolin.donaldduck.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.flow.AuthIntentFactory
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R

/**
 * The base of the sign-in screen's error screens (SessionExpiredFragment,
 * AuthorizationErrorFragment), shown at the route
 * of their "destination" argument. The authorization error tells which it is (signed in without
 * access: "no_subscription", or a login that failed or was refused) and its retry leads to the
 * login, as a tap on the session-expired screen does.
 */
abstract class BaseAuthenticationFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.signin_error_message)?.setText(
            if (arguments?.getString("destination") == "no_subscription") R.string.signin_no_access else R.string.signin_not_authorized,
        )
        view.findViewById<View>(R.id.signin_retry)?.setOnClickListener { onSessionExpiredClick(this) }
    }

    /** Leads from [fragment]'s screen to the login (the sign-in screen opened again at it). */
    fun onSessionExpiredClick(fragment: Fragment) {
        fragment.startActivity(AuthIntentFactory.create(fragment.requireContext(), "login"))
    }
}
