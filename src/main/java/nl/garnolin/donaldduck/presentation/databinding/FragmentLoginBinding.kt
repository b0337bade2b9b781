/*
 * Wraps an inflated fragment_login view and its progress bar, status text and retry button; bind
 * looks each up by id and throws a NullPointerException through !! if any of them is absent.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R

/** The views of fragment_login that the login binds: its progress, status text and retry button. */
class FragmentLoginBinding(
    private val root: View,
    val progress: ProgressBar,
    val status: TextView,
    val retry: Button,
) : ViewBinding {
    /**
     * Returns the view passed to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentLoginBinding(
            view,
            view.findViewById(R.id.signin_login_progress)!!,
            view.findViewById(R.id.signin_login_status)!!,
            view.findViewById(R.id.signin_login_retry)!!,
        )
    }
}
