package listeners

/** DuckDateInput's date listener, held nowhere: no first-commit line calls it. */
fun interface OnDateChangedListener {
    fun onDateChanged(date: java.util.Date?)
}
