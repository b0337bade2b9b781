/*
 * Hosts the login screen. It sends the LoginViewModel's settings, loading, loaded, error and
 * authError LiveData to matching handler methods, and routes the system back button into the
 * WebView's history. In onViewCreated, the observers and back callback are tied to
 * viewLifecycleOwner. onDestroyView drops the WebView reference and clears handler messages tagged
 * with the observer created there.
 */
package nl.garnolin.donaldduck.presentation.authentication.login

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import analytics2.Screen
import analytics2.PageType
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentLoginBinding
import nl.garnolin.donaldduck.util.mainHandler

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    private val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)
    private val viewModel: LoginViewModel by viewModels()
    private var email: String? = null
    private var webView: WebView? = null

    /**
     * Token of the callbacks that are removed from the shared handler in [onDestroyView]
     */
    private lateinit var backPressedObserver: BackPressedObserver
    /**
     * Starts enabled, so back presses go through the WebView's history first while this view is
     * alive.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentWebView = webView
            if (currentWebView != null && currentWebView.canGoBack()) {
                currentWebView.goBack()
            } else {
                // The callback must disable itself before re-dispatching. Otherwise the dispatcher
                // would call it again, and the press would never reach the next callback or the
                // activity's default behaviour.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override val analyticsScreen: Screen
        get() = Screen(
            "login",
            PageType.OTHER,
            null
        )

    @Suppress("KDocMissingDocumentation")
    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
        // Clears all pending main-handler work tagged with this view's observer token, so none of
        // it runs after the view is gone.
        mainHandler().removeCallbacksAndMessages(backPressedObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new observer is made for each view, and it must be assigned here before onDestroyView
        // reads it, because the field is lateinit.
        backPressedObserver = BackPressedObserver(this)

        with(viewModel) {
            settings.observe(viewLifecycleOwner) { onLoginSettings(it) }
            loading.observe(viewLifecycleOwner) { onLoading(it) }
            loaded.observe(viewLifecycleOwner) { onLoaded(it) }
            error.observe(viewLifecycleOwner) { onLoginError(it) }
            authError.observe(viewLifecycleOwner) { onAuthenticationError(it) }
        }
        requireActivity().onBackPressedDispatcher.apply {
            // Registering with viewLifecycleOwner removes the callback when the view is destroyed,
            // so it cannot pile up when the fragment returns from the back stack.
            addCallback(viewLifecycleOwner, backPressedCallback)
        }
    }
}
