package nl.garnolin.donaldduck.presentation.reader

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.activity.base.InjectedActivityBase
import errorstate.createErrorView
import nl.garnolin.donaldduck.components.error.ErrorView
import errorstate.currentFragment
import insets.setWindowInsetsListener
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityReaderBinding
import personalized.KeyEventHandler
import app.reader3.ReaderActivityArgs
import app.reader3.ReaderViewModel
import app.video.VideoViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class ReaderActivity: InjectedActivityBase(4) {

    override fun isFullScreen(): Boolean = true

    private val binding by viewBinding(ActivityReaderBinding::inflate)

    private val viewModel: ReaderViewModel by viewModels()
    private val speechViewModel: VideoViewModel by viewModels()

    private val navArgs: ReaderActivityArgs by navArgs()
    private val navigationController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)
        // Runs after setContentView so the lazy lookup finds the NavHostFragment. The activity's
        // nav args become the start destination's arguments. The graph stands in res/xml (the
        // build's aapt 1 knows no res/navigation).
        navigationController.setGraph(R.xml.navigation_reader, navArgs.toBundle())

        // As back: the panel reader turns to the page reader, the page reader leaves the screen.
        binding?.readerButton?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Full-screen content draws under the status bar, so the button's top margin tracks the
        // top inset to stay reachable.
        binding?.readerButton?.setWindowInsetsListener { topInsetPixels, _, _ ->
            (binding?.readerButton?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = topInsetPixels
        }

        viewModel.run {
            navigationEvents.observe(this@ReaderActivity) { directions ->
                navigationController.navigate(directions)
            }
            // Errors from both view models go to the same error view.
            messages.observe(this@ReaderActivity, ::showError)
        }
        speechViewModel.events.observe(this) { showError(it as? ErrorType) }
    }

    /**
     * The visible fragment handles the key first. If it is not a KeyEventHandler or returns false,
     * the default handling runs.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val currentFragment = currentFragment()
        return (
            (
                currentFragment as? KeyEventHandler
                )?.onKeyDown(keyCode) ?: false
            ) || super.onKeyUp(keyCode, event)
    }

    //region Helper functions

    fun showError(type: ErrorType?) {
        // A null error type is ignored. The error view's action leaves the screen as back does.
        type?.let { errorType ->
            binding?.errorView?.let { errorView ->
                ErrorView.updateView(errorView, errorType.createErrorView(this)) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    //endregion
}
