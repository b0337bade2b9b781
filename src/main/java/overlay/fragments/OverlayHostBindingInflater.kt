/*
 * Inflates the overlay host layout binding from a LayoutInflater; O in OverlayBottomSheetFragment
 * calls it through invoke.
 */
package overlay.fragments

import android.view.LayoutInflater
import kotlin.jvm.functions.Function1
import nl.garnolin.mcdpg.amalia.overlay.databinding.McdpgOverlayHostFragmentBinding

object OverlayHostBindingInflater : Function1<LayoutInflater, McdpgOverlayHostFragmentBinding> {
    override fun invoke(layoutInflater: LayoutInflater): McdpgOverlayHostFragmentBinding =
        McdpgOverlayHostFragmentBinding.inflate(layoutInflater)
}
