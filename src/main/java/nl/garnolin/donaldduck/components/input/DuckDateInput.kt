/*
 * Provides a titled date field that shows a UTC calendar date as zero-padded day, month and year,
 * with a clear button that blanks it. The date itself lives in a Calendar, while the text field
 * holds only its formatted copy, and the date getter treats a blank field as no date. The
 * constructor themes the view with the input-field style, inflates and binds the layout, then
 * applies title, hint and an optional initial date from XML attributes through the same setters
 * callers use.
 */
package nl.garnolin.donaldduck.components.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.datepicker.CalendarConstraints
import databinding.DuckDateInputBinding
import listeners.OnDateChangedListener
import app.ui.TypedArrays
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R

class DuckDateInput(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(ContextThemeWrapper(context, R.style.DuckInputField), attrs, 0, 0) {

    private val binding: DuckDateInputBinding
    private val calendar: Calendar
    var calendarConstraints: CalendarConstraints.Builder

    var onDateChangedListener: OnDateChangedListener? = null

    /**
     * After the clear button blanks the field this returns null even though the calendar still
     * holds the last date.
     */
    var date: Date?
        get() = if (binding.field.text.isNullOrBlank()) null else calendar.time
        set(value) {
            // A null value leaves both the field and the calendar as they were.
            if (value != null) {
                calendar.time = value
                updateDateText()
                binding.clear.visibility = View.VISIBLE
                // The listener is set again on every non-null assignment, and clearing hides the
                // button until a date is set again.
                binding.clear.setOnClickListener {
                    binding.field.text = null
                    binding.clear.visibility = View.GONE
                }
            }
        }

    var hint: CharSequence?
        get() = binding.field.hint
        set(value) {
            binding.field.hint = value
        }

    var title: CharSequence?
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // this.context is the themed wrapper, while a bare context here would be the unwrapped
        // constructor argument.
        LayoutInflater.from(this.context).inflate(R.layout.duck_date_input, this)
        binding = createBinding()

        calendarConstraints = CalendarConstraints.Builder()

        // Assigned before the attribute block below, because the date setter writes into this
        // calendar.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        val styledAttrs = this.context.theme.obtainStyledAttributes(attrs, R.styleable.DuckTextInput, 0, 0)
        TypedArrays.useAndRecycle(styledAttrs) { attributes ->
            title = attributes.getString(R.styleable.DuckTextInput_duck_input_title)
            hint = attributes.getString(R.styleable.DuckTextInput_duck_input_hint)
            date = attributes.getString(R.styleable.DuckTextInput_duck_input_value)?.let {
                // Expects month;day;year, and the first part goes straight into Calendar's
                // zero-based month, so "0;15;2000" gives 15 January 2000; any other part count
                // yields null, and a non-numeric part throws NumberFormatException.
                val dateString = it.split(";")
                val date = if (dateString.size == 3) {
                    calendar.set(dateString[2].toInt(), dateString[0].toInt(), dateString[1].toInt())
                    calendar.time
                } else {
                    null
                }
                date
            }
        }
    }

    private fun updateDateText() {
        // Calendar's month is zero-based, so one is added; 5 March 2021 passes "05", "03" and
        // "2021".
        binding.field.text = binding.field.context.getString(
            R.string.date_of_birth,
            calendar[Calendar.DAY_OF_MONTH].toString().padStart(2, '0'),
            (calendar[Calendar.MONTH] + 1).toString().padStart(2, '0'),
            calendar[Calendar.YEAR].toString()
        )
    }

    fun getText(): String = binding.field.text.toString()

    // Looks up the inflated child views; every one of them is required.
    private fun createBinding(): DuckDateInputBinding {
        // id moves forward before each lookup so the exception names the first missing view;
        // edit_container is required but not kept.
        var id = R.id.clear
        val clear = ViewBindings.findChildViewById<RippleShapeableImageView>(this, id)
        if (clear != null) {
            id = R.id.edit_container
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, id) != null) {
                id = R.id.field
                val field = ViewBindings.findChildViewById<DuckTextView>(this, id)
                if (field != null) {
                    id = R.id.title
                    val titleView = ViewBindings.findChildViewById<DuckTextView>(this, id)
                    if (titleView != null) {
                        return DuckDateInputBinding(this, clear, field, titleView)
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
