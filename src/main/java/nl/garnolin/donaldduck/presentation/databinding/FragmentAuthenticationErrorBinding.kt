/*
 * Wraps an inflated fragment_authentication_error view, resolving its message text and retry
 * button by id.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R

/** The views of fragment_authentication_error: the error's message and its retry. */
class FragmentAuthenticationErrorBinding(
    private val root: View,
    val message: TextView,
    val retry: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * The view types come from the constructor's parameters; an absent signin_error_message or
         * signin_retry throws a NullPointerException at bind.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAuthenticationErrorBinding(
            view,
            view.findViewById(R.id.signin_error_message)!!,
            view.findViewById(R.id.signin_retry)!!,
        )
    }
}
