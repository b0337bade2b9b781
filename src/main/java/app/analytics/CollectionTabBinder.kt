/*
 * Builds a FragmentCollectionTabBinding from an inflated root view by finding its error view and
 * its recycler view by id. The shared INSTANCE lets this lookup be passed wherever a function from
 * View to the binding is expected.
 */
package app.analytics

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.databinding.FragmentCollectionTabBinding
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.R

/**
 * A function reference to FragmentCollectionTabBinding.bind, taking the root view (the first
 * commit's Kotlin function-reference base, kotlin.jvm.internal.FunctionReferenceImpl, is left out:
 * its arguments describe the reference and nothing reads them).
 */
class CollectionTabBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : (View) -> FragmentCollectionTabBinding {

    /**
     * The error view is looked up first and the recycler view second. missingId tracks the current
     * lookup, so the exception names the first id that is absent. The root must be a
     * ConstraintLayout or the cast throws.
     */
    override fun invoke(view: View): FragmentCollectionTabBinding {
        var missingId = R.id.no_collection_items_view
        val errorView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ErrorView?
        if (errorView != null) {
            missingId = R.id.recycler_view
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as RecyclerView?
            if (recyclerView != null) {
                view as ConstraintLayout
                return FragmentCollectionTabBinding(errorView, recyclerView)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        /**
         * The arity of 1 matches the single View parameter of invoke.
         */
        @JvmField
        val INSTANCE = CollectionTabBinder(
            1,
            FragmentCollectionTabBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lnl/garnolin/donaldduck/presentation/databinding/FragmentCollectionTabBinding;",
            0
        )
    }
}
