/*
 * Acts as a function reference to FragmentReadingPageBinding.bind. It looks up the page indicator,
 * the skeleton reader view and the view pager inside a root view, then builds the binding from
 * them. BIND is the shared instance to pass wherever a View-to-binding function is expected. The
 * lookups stop at the first missing view, and that view's id is named in the thrown exception.
 */
package ui.callback.dispatch

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.coroutines4.ReaderViewItem
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentReadingPageBinding

class ReadingPageBinder(
    arity: Int,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
        arity,
        owner,
        name,
        signature,
        flags,
    ),
    (Any?) -> Any? {
    companion object {
        /**
         * The arity and JVM signature here describe a one-argument bind(View) that returns
         * FragmentReadingPageBinding.
         */
        val BIND = ReadingPageBinder(1, FragmentReadingPageBinding::class.java, "bind", "bind(Landroid/view/View;)Lnl/garnolin/donaldduck/presentation/databinding/FragmentReadingPageBinding;", 0)
    }

    override fun invoke(p1: Any?): Any? {
        // The argument must be a View; null or any other type fails at this cast.
        val view = p1 as View
        // i always holds the id currently being looked up, so the message below names whichever
        // view was missing.
        var i = R.id.page_indicator
        val pageIndicator = ViewBindings.findChildViewById<View>(view, i) as DuckPageIndicator?
        if (pageIndicator != null) {
            val view2 = view as ConstraintLayout
            i = R.id.skeleton
            val skeleton = ViewBindings.findChildViewById<View>(view, i) as DuckReaderView?
            if (skeleton != null) {
                i = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<View>(view, i) as DuckViewPager<ReaderViewItem, RecyclerView.ViewHolder>?
                if (viewPager != null) {
                    return FragmentReadingPageBinding(
                        pageIndicator,
                        skeleton,
                        viewPager,
                    )
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
