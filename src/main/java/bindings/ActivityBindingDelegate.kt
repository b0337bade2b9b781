package bindings

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of [activity]'s layout (AdventCalendarActivity:
 * `val binding: XBinding? by ActivityBindingDelegate(XInflater, this)`), made by [inflate] with the
 * activity's layout inflater on first read (the activity sets its root as content) and kept while
 * the activity lives.
 */
class ActivityBindingDelegate<A : ComponentActivity, T : Any>(
    inflate: (LayoutInflater) -> T,
    activity: A,
) : ReadOnlyProperty<A, T?> {
    private val property = viewBinding(inflate, activity)

    override fun getValue(thisRef: A, property: KProperty<*>): T? = this.property.getValue(thisRef, property)
}
