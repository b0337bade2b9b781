package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_header_configuration_dialog that HeaderConfigurationDialogFragment
 * uses: the switch that turns the log level header on and the list of headers.
 */
class FragmentHeaderConfigurationDialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val enabledSwitch: CompoundButton,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentHeaderConfigurationDialogBinding = FragmentHeaderConfigurationDialogBinding(
            view as ConstraintLayout,
            view.requireViewById(R.id.checkbox),
            view.requireViewById(R.id.items),
        )
    }
}
