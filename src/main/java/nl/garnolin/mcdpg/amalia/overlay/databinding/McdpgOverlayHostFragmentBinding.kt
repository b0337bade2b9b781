package nl.garnolin.mcdpg.amalia.overlay.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import nl.garnolin.mcdpg.amalia.overlay.R

/**
 * The binding of layout mcdpg_overlay_host_fragment, written by hand, as
 * OverlayBottomSheetFragment uses it: a root with an id, the container of the hosted fragment.
 */
class McdpgOverlayHostFragmentBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater) = McdpgOverlayHostFragmentBinding(
            inflater.inflate(R.layout.mcdpg_overlay_host_fragment, null, false) as FrameLayout
        )
    }
}
