package app.di.zoekplaat

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.garnolin.donaldduck.presentation.databinding.FragmentEvbevanBinding

// Function reference to FragmentEvbevanBinding.bind(View)
class EvbevanBindingFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, FragmentEvbevanBinding> {

    override operator fun invoke(view: View) = FragmentEvbevanBinding.bind(view)

    companion object {

        // Single shared instance. The arity of 1 and the owner, name and signature values identify
        // bind(View), and the reference reports them as its own.
        @JvmField
        val BIND_VIEW = EvbevanBindingFunction(
            1,
            FragmentEvbevanBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnl/garnolin/donaldduck/presentation/databinding/FragmentEvbevanBinding;",
            0
        )
    }
}
