package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Held nowhere in the first commit; written from its callers (the shuffle puzzle's and Telvenix's
 * fragments: `val binding: XBinding? by viewModelProvider(XBinding::bind)`, read null-safe): the
 * binding of the fragment's view, made by [bind] from it; null while the fragment has no view.
 */
fun <F : Fragment, T : Any> F.viewModelProvider(bind: (View) -> T): ReadOnlyProperty<F, T?> = viewBinding(bind)
