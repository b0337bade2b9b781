package app.ui.listeners

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridSpacingDecorationTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test fun theFirstColumnGetsTheLeftMarginAndOnlyTheLastRowABottomMargin() {
        val margin = context.resources.getDimension(nl.garnolin.donaldduck.style.R.dimen.default_horizontal_margin).toInt()
        val recycler = RecyclerView(context)
        recycler.layoutManager = GridLayoutManager(context, 2)
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 4
        }
        recycler.addItemDecoration(GridSpacingDecoration(includeEdge = true))
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 400, 800)

        val offsets = (0 until 4).map { i -> Rect().also { recycler.getDecoratedBoundsWithMargins(recycler.getChildAt(i), it) }.let { r ->
            val child = recycler.getChildAt(i); Rect(child.left - r.left, child.top - r.top, r.right - child.right, r.bottom - child.bottom) } }
        assertEquals(Rect(margin, 0, margin / 2, 0), offsets[0])
        assertEquals(Rect(0, 0, margin, 0), offsets[1])
        assertEquals(Rect(margin, margin / 2, margin / 2, margin), offsets[2])
    }
}
