/*
 * Inflates the profile overview layout without attaching it to a parent and wraps its root in
 * ActivityProfileOverviewBinding. INSTANCE is one shared reference, declared with arity 1 as the
 * binding's inflate method.
 */
package profile.overview

import android.view.LayoutInflater
import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityProfileOverviewBinding

class ProfileOverviewBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {
    override operator fun invoke(p0: Any?): ActivityProfileOverviewBinding {
        // A null root throws NullPointerException with the message rootView; a root that is not a
        // FragmentContainerView fails the cast below.
        val view = (p0 as LayoutInflater).inflate(R.layout.activity_profile_overview, null, false)
            ?: throw NullPointerException("rootView")
        val rootView = view as FragmentContainerView
        return ActivityProfileOverviewBinding(rootView)
    }

    companion object {
        @JvmField
        val INSTANCE = ProfileOverviewBindingInflater(
            1,
            ActivityProfileOverviewBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lnl/garnolin/donaldduck/presentation/databinding/ActivityProfileOverviewBinding;",
            0
        )
    }
}
