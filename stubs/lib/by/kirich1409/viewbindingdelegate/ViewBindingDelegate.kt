// Stands in for the view binding property delegate library (by.kirich1409.viewbindingdelegate), which JitPack alone serves.
// Written from the app's calls: `by viewBinding(XBinding::bind)` in a fragment (the binding made from the fragment's view),
// `by viewBinding(XBinding::inflate)` or `by viewBinding(XBinding::inflate, this)` in an activity (the binding inflated with
// the activity's layout inflater; the activity sets its root as content). A binding is made the first time it is read and
// released when the lifecycle it belongs to (the fragment's view, the activity) is destroyed. A fragment's binding reads
// null while the fragment has no view (its callers read it null-safe: "the binding is null when no view exists").
package by.kirich1409.viewbindingdelegate

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The binding of [thisRef]'s current view, made on first read and kept until the lifecycle of that view is destroyed. */
abstract class LifecycleViewBindingProperty<in R : Any, T> : ReadOnlyProperty<R, T> {
    private var binding: T? = null
    private var lifecycle: Lifecycle? = null

    protected abstract fun lifecycleOwner(thisRef: R): LifecycleOwner

    protected abstract fun create(thisRef: R): T

    protected open fun hasView(thisRef: R): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (!hasView(thisRef)) return null as T
        binding?.let { if (lifecycle?.currentState != Lifecycle.State.DESTROYED) return it }
        val owner = lifecycleOwner(thisRef).lifecycle
        val created = create(thisRef)
        // Read while its view is being destroyed (onDestroyView): made from the view that is still there, not kept.
        if (owner.currentState == Lifecycle.State.DESTROYED) return created
        binding = created
        lifecycle = owner
        owner.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (lifecycle === owner.lifecycle) {
                    binding = null
                    lifecycle = null
                }
            }
        })
        return created
    }
}

private class FragmentViewBindingProperty<in F : Fragment, T>(
    private val bind: (View) -> T,
) : LifecycleViewBindingProperty<F, T>() {
    override fun hasView(thisRef: F): Boolean = thisRef.view != null

    override fun lifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner

    override fun create(thisRef: F): T = bind(thisRef.requireView())
}

private class ActivityViewBindingProperty<in A : ComponentActivity, T>(
    private val inflate: (LayoutInflater) -> T,
) : LifecycleViewBindingProperty<A, T>() {
    override fun lifecycleOwner(thisRef: A): LifecycleOwner = thisRef

    override fun create(thisRef: A): T = inflate(thisRef.layoutInflater)
}

/** The binding of this fragment's view, made by [bind] from it (from onViewCreated to onDestroyView; null without a view). */
fun <F : Fragment, T : Any> F.viewBinding(bind: (View) -> T): ReadOnlyProperty<F, T> =
    FragmentViewBindingProperty(bind)

/** The binding of this activity's layout, made by [inflate] with the activity's layout inflater. */
fun <A : ComponentActivity, T : Any> A.viewBinding(inflate: (LayoutInflater) -> T): ReadOnlyProperty<A, T> =
    ActivityViewBindingProperty(inflate)

/** [viewBinding] of [activity] (the activity named as an argument). */
fun <A : ComponentActivity, T : Any> viewBinding(inflate: (LayoutInflater) -> T, activity: A): ReadOnlyProperty<A, T> =
    activity.viewBinding(inflate)
