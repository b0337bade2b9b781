package bindingdelegate

import android.view.LayoutInflater
import androidx.activity.ComponentActivity

/**
 * An activity's view binding, inflated by [inflate] with the activity's layout inflater the first
 * time it is read (in onCreate, before setContentView), then kept for the activity's life.
 */
fun <T> viewBinding(inflate: (LayoutInflater) -> T, activity: ComponentActivity): Lazy<T?> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(activity.layoutInflater) }
