package nl.garnolin.donaldduck.presentation.privovan.qr

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import app.activity.base.InjectedActivityBase
import dagger.hilt.android.AndroidEntryPoint
import nl.garnolin.donaldduck.presentation.databinding.ActivityPrivoVanQrCodeBinding
import app.privovan.qr.PrivoVanQrCodeViewModel
import app.privovan.result.Success
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class PrivoVanQrCodeActivity : InjectedActivityBase(1) {
    private val binding: ActivityPrivoVanQrCodeBinding? by viewBinding(
        ActivityPrivoVanQrCodeBinding::inflate,
        this
    )
    private val viewModel: PrivoVanQrCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding?.root)

        // The screen stays on while the QR code is shown, so the code does not disappear during
        // scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding?.let { binding ->
            binding.readerButton.setOnClickListener {
                viewModel.onCtaClicked()
            }
        }

        // The view model's close request ends
        // the screen, as PrivoVanBenefitsActivity's closeEvents do; leaving clears the view model,
        // which tracks the close.
        viewModel.closeEvents.observe(this) {
            finish()
        }

        // Only a loaded code carries an image; while loading (or on failure) the view is cleared.
        viewModel.getContent().observe(this) { qrCode ->
            binding?.qrCodeView?.setImageBitmap((qrCode as? Success<*>)?.data as Bitmap?)
        }

        viewModel.getErrors().observe(this) { infoMessage ->
            if (infoMessage == null) return@observe
            binding?.let { binding ->
                binding.errorImage.visibility = View.VISIBLE
                binding.qrCodeView.visibility = View.GONE
            }
        }
    }
}
