/*
 * Wraps the static bind of the gezegdenplaat binding as a one-argument function object, so code
 * that expects a Function1 can turn an inflated View into that binding through the shared
 * BIND_VIEW instance.
 */
package app.di.zoekplaat

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import databinding.FragmentGezegdenplaatBinding as FragmentEvbevanBinding

// Function reference to FragmentEvbevanBinding.bind(View)
class EvbevanBindingFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The argument must be a View, or the cast throws ClassCastException before bind runs.
     */
    override operator fun invoke(view: Any?): Any? = FragmentEvbevanBinding.bind(view as View)

    companion object {

        @JvmField
        val BIND_VIEW = EvbevanBindingFunction(
            1,
            FragmentEvbevanBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Ldatabinding/FragmentGezegdenplaatBinding;",
            0
        )
    }
}
