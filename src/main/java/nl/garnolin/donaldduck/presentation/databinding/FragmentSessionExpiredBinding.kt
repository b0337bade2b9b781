package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of fragment_session_expired that SessionExpiredFragment binds: its root, tapped to log in again. */
class FragmentSessionExpiredBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSessionExpiredBinding(view)
    }
}
