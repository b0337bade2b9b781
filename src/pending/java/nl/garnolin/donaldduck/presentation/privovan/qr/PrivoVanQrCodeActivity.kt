package nl.garnolin.donaldduck.presentation.privovan.qr

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import app.activity.base.InjectedActivityBase
import dagger.hilt.android.AndroidEntryPoint
import nl.garnolin.donaldduck.presentation.databinding.ActivityPrivoVanQrCodeBinding
import app.privovan.qr.PrivoVanQrCodeViewModel
import app.content2.ComposeUtils

@AndroidEntryPoint
class PrivoVanQrCodeActivity : InjectedActivityBase() {
    private val binding: ActivityPrivoVanQrCodeBinding? by ComposeUtils.newCallbackHolder(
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

        viewModel.content.observe(this) { qrCode ->
            binding?.qrCodeView?.setImageBitmap(qrCode)
        }

        viewModel.errors.observe(this) { infoMessage ->
            if (infoMessage == null) return@observe
            binding?.let { binding ->
                binding.errorImage.visibility = View.VISIBLE
                binding.qrCodeView.visibility = View.GONE
            }
        }
    }
}
