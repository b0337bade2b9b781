package resourceoptions

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cyvovia.SuduckuOptionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sudoku's options in a list: the selected one stands out, a tap tells which, a new list is told. */
@RunWith(RobolectricTestRunner::class)
class SuduckuOptionsAdapterTest {
    @Test fun optionsShowSelectionAndReportTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<ResourceItem>()
        val shown = mutableListOf<List<ResourceItem>>()
        val adapter = SuduckuOptionsAdapter({ tapped += it }, { shown += it })
        val list = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 2)
            this.adapter = adapter
        }
        activity.setContentView(list)
        val items = listOf(ResourceItem("http://img/1.png", false, true), ResourceItem("http://img/2.png", true, false))
        adapter.submitList(items)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 100)

        assertEquals(listOf(items), shown)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as SuduckuOptionView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView as SuduckuOptionView
        assertEquals(View.VISIBLE, first.binding.check.visibility)
        assertEquals(activity.getColor(nl.garnolin.donaldduck.style.R.color.green_puzzle), (second.binding.background.background as ColorDrawable).color)
        second.performClick()
        assertEquals(listOf(items[1]), tapped)
    }
}
