package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout activity_privo_van_qr_code: the close button, the member's QR code and the
 * image shown when it can't be had.
 */
class ActivityPrivoVanQrCodeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val readerButton: ReaderButton,
    @JvmField val qrCodeView: ImageView,
    @JvmField val errorImage: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Inflates the layout without a parent, as a generated binding does. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPrivoVanQrCodeBinding {
            val root = inflater.inflate(R.layout.activity_privo_van_qr_code, null, false) as ConstraintLayout
            return ActivityPrivoVanQrCodeBinding(
                root,
                root.requireViewById<ReaderButton>(R.id.reader_button),
                root.requireViewById<ImageView>(R.id.qr_code_view),
                root.requireViewById<ImageView>(R.id.error_image),
            )
        }
    }
}
