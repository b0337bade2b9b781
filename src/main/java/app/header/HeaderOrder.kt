package app.header

/**
 * Used by its user (ConfigViewModel.publishSettings sorts
 * the headers with it): headers in the order of their names, as loadConfiguration sorts them.
 */
object HeaderOrder : Comparator<Header> {
    override fun compare(a: Header, b: Header): Int = a.header.compareTo(b.header)
}
