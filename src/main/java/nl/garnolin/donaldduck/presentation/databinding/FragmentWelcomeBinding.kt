package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of fragment_welcome that WelcomeFragment binds: its root, which its upsell joins. */
class FragmentWelcomeBinding(private val root: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentWelcomeBinding(view as LinearLayout)
    }
}
