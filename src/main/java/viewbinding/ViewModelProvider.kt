package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The binding of the fragment's view, made by [bind] from it; null while the fragment has no view
 * (used by the shuffle puzzle and Telvenix's fragments: `val binding: XBinding? by
 * viewModelProvider(XBinding::bind)`, read null-safe).
 */
fun <F : Fragment, T : Any> F.viewModelProvider(bind: (View) -> T): ReadOnlyProperty<F, T?> = viewBinding(bind)
