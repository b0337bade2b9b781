// QrCodeStateHandler (app/privovan/qr/QrCodeStateHandler.kt): its kind rendering a QR code
// result, moved aside unchanged with the imports it names: it draws on another version of the
// activity's layout (the binding's `qrCode`, `loadingBar`, `qrCodeContainer` and `errorView`, with
// `ErrorView.showError`; the build's layout has qrCodeView and errorImage), a Success's `image`,
// `image.applyDefaults` and `app.dispatch.ActionDispatcher` kind 20 as a Coil listener, held nowhere;
// no file makes the handler.

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.dispatch.ActionDispatcher
import coil.load
import errorstate.createErrorView
import image.applyDefaults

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
