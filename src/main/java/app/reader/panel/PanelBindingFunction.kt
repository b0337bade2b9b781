/*
 * Builds a FragmentReadingPanelBinding from an inflated root View, as a function object that also
 * describes itself as a reference to the binding's bind method. It looks up the page indicator,
 * the skeleton and the view pager in that order. missingId holds the id currently being looked up,
 * so the first absent view is the one named in the thrown NullPointerException.
 */
package app.reader.panel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.coroutines4.ReaderViewItem
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentReadingPanelBinding

object PanelBindingFunction : FunctionReferenceImpl(1, FragmentReadingPanelBinding::class.java, "bind", "bind(Landroid/view/View;)Lnl/garnolin/donaldduck/presentation/databinding/FragmentReadingPanelBinding;", 0), (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val rootView = p1 as View
    var missingId = R.id.page_indicator
    val pageIndicator = ViewBindings.findChildViewById<DuckPageIndicator>(rootView, missingId)
    if (pageIndicator != null) {
        // The root must be a ConstraintLayout; a root of any other type throws ClassCastException
        // here.
        val constraintLayout = rootView as ConstraintLayout
        missingId = R.id.skeleton
        val skeleton = ViewBindings.findChildViewById<DuckReaderView>(rootView, missingId)
        if (skeleton != null) {
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<DuckViewPager<ReaderViewItem, RecyclerView.ViewHolder>>(rootView, missingId)
            if (viewPager != null) {
                return FragmentReadingPanelBinding(pageIndicator, skeleton, viewPager)
            }
        }
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
