package listeners

/** DuckDateInput's date listener; nothing calls it. */
fun interface OnDateChangedListener {
    fun onDateChanged(date: java.util.Date?)
}
