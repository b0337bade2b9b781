package nl.garnolin.donaldduck.presentation.authentication.login

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth.flow.AuthIntentFactory
import app.callback.ResultCallback
import app.coroutines3.IdentitySessionManager
import kotlinx.coroutines.launch
import navigator.OnboardingNavigator
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.presentation.databinding.FragmentLoginBinding

/*
 * What the login screen does with its view model's settings, loading, loaded, error and authError
 * (LoginFragment's observers call them).
 */

private val LoginFragment.model get() = ViewModelProvider(this)[LoginViewModel::class.java]

private val LoginFragment.state get() = (requireActivity() as AuthenticationActivity).viewModel as IdentitySessionManager

/**
 * Starts the sign-in SDK's login screen (through the sign-in state) with [useDarkModeTheme], once
 * (a signed-in user goes on at once). While the screen is resumed after that, a login that ended
 * with a session (the SDK's screen may end before its code exchange does) goes on to main.
 */
internal fun LoginFragment.onLoginSettings(useDarkModeTheme: Boolean) {
    val model = model
    viewLifecycleOwner.lifecycleScope.launch {
        if (state.isLoggedIn()) {
            model.loaded.value = true
        } else if (!model.started) {
            model.started = true
            model.loading.value = true
            state.launchIdentityUi(requireActivity(), useDarkModeTheme, ResultCallback { model.onResult(it) })
        }
    }
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (model.started && state.isLoggedIn()) model.loaded.value = true
        }
    }
}

/** Shows the progress while the login runs. */
internal fun LoginFragment.onLoading(loading: Boolean) {
    val binding = FragmentLoginBinding.bind(requireView())
    binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    binding.status.setText(R.string.signin_login_busy)
    if (loading) binding.retry.visibility = View.GONE
}

/** Signed in: the app starts at its main screen (once) and the sign-in screen ends. */
internal fun LoginFragment.onLoaded(loggedIn: Boolean) {
    val activity = requireActivity()
    if (loggedIn && !activity.isFinishing) {
        OnboardingNavigator(activity.applicationContext).openMain(null)
        activity.finish()
    }
}

/** The user closed the login: the screen stays, and its button starts the login again. */
internal fun LoginFragment.onLoginError(error: Throwable) {
    val binding = FragmentLoginBinding.bind(requireView())
    binding.progress.visibility = View.GONE
    binding.retry.visibility = View.VISIBLE
    binding.retry.setOnClickListener {
        model.started = false
        onLoginSettings(model.settings.value ?: false)
    }
}

/** A login that failed or was refused opens the not-authorized error. */
internal fun LoginFragment.onAuthenticationError(error: Throwable) {
    startActivity(AuthIntentFactory.create(requireContext(), "not_authorized"))
}
