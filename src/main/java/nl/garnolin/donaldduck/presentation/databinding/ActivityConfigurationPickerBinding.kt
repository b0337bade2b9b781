/*
 * Inflates activity_configuration_picker and looks up its title, pager, page indicator and three
 * buttons by id, handing them to the binding so callers use typed fields instead of findViewById.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.reading.DuckPageIndicator
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout activity_configuration_picker: the title, the pager of pages (pairs of a
 * title and content), its indicator and the three buttons.
 */
class ActivityConfigurationPickerBinding(
    private val rootView: LinearLayout,
    val textTitle: TextView,
    val viewPager: DuckViewPager<Pair<*, *>, RecyclerView.ViewHolder>,
    val linePageIndicator: DuckPageIndicator,
    val buttonPlaySoundAgain: Button,
    val buttonDeleteAccount: Button,
    val buttonSave: Button,
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout that all the other views sit inside.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityConfigurationPickerBinding {
            // A null parent with attachToRoot false inflates the layout unattached; the cast fails
            // if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_configuration_picker, null, false) as LinearLayout
            // Each lookup is forced with !!, so a view absent from the layout throws a
            // NullPointerException here rather than later, when the field is used.
            return ActivityConfigurationPickerBinding(
                root,
                root.findViewById<TextView>(R.id.text_title)!!,
                root.findViewById<DuckViewPager<Pair<*, *>, RecyclerView.ViewHolder>>(R.id.view_pager)!!,
                root.findViewById<DuckPageIndicator>(R.id.line_page_indicator)!!,
                root.findViewById<Button>(R.id.button_play_sound_again)!!,
                root.findViewById<Button>(R.id.button_delete_account)!!,
                root.findViewById<Button>(R.id.button_save)!!,
            )
        }
    }
}
