package app.puzzle3

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The carousel's rows (home's DuckCarousel lists them): an item in the carousel's shape with its
 * title, a skeleton as the shape's placeholder; a tap reports the item and its view.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselAdapterTest {
    @Test fun itemsShowInTheCarouselsShapeAndReportTheirClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = mutableListOf<Any?>()
        val adapter = CarouselAdapter { item, _ -> clicked.add(item) }
        adapter.layoutStyle = CarouselShape.SQUARE
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        list.adapter = adapter
        activity.setContentView(list)
        val maze = DuckCarouselViewItem("m-1", "http://img/m.png", "Doolhof", 0, Game(Maze("m-1")))
        adapter.submitList(listOf(HomeItemWrapper(maze), SkeletonItem))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 400)

        assertEquals(listOf(CarouselShape.SQUARE.ordinal, CarouselShape.SQUARE.ordinal + CarouselShape.entries.size), (0..1).map(adapter::getItemViewType))
        val item = list.getChildAt(0)
        assertEquals("Doolhof", item.findViewById<DuckTextView>(R.id.title)!!.text.toString())
        item.performClick()
        assertEquals(listOf<Any?>(maze), clicked)
    }
}
