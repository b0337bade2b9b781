package app.privovan.qr

import android.view.View
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.dispatch.ActionDispatcher
import coil.load
import errorstate.createErrorView
import image.applyDefaults
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity

// kind 0 toggles full screen brightness, any other kind renders the QR code state
internal class QrCodeStateHandler(
    private val kind: Int,
    private val activity: PrivoVanQrCodeActivity
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Throws if p1 is null or not a Boolean, so kind 0 must only receive Booleans.
                val value = p1 as Boolean
                val window = activity.window
                val attributes = activity.window.attributes
                // NONE hands brightness back to the system setting instead of pinning a level.
                attributes.screenBrightness = if (value) BRIGHTNESS_OVERRIDE_FULL else BRIGHTNESS_OVERRIDE_NONE
                // Changing the attributes object alone has no effect; assigning it back applies
                // it.
                window.attributes = attributes
            }
            else -> {
                when (val result = p1 as Result) {
                    is Success -> {
                        val image = result.image
                        // When the binding is null the image is not loaded and this result is
                        // dropped.
                        activity.binding?.let { binding ->
                            binding.qrCode.load(image) {
                                applyDefaults()
                                listener(ActionDispatcher(20, activity))
                            }
                        }
                    }
                    is Failure -> {
                        // Hides loading and the QR code so only the error shows; retry reruns the
                        // load.
                        activity.binding?.loadingBar?.visibility = View.GONE
                        activity.binding?.qrCodeContainer?.visibility = View.GONE
                        activity.binding?.errorView?.showError(
                            createErrorView(result.errorType, activity),
                            activity.viewModel::onRetryClicked
                        )
                    }
                    is Loading -> {
                        activity.binding?.qrCodeContainer?.visibility = View.GONE
                        activity.binding?.loadingBar?.visibility = View.VISIBLE
                        activity.binding?.errorView?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
