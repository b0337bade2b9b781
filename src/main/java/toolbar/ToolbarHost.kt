package toolbar

/**
 * A screen that says whether the host shows its toolbar above it (held nowhere in the first
 * commit; written from EditionOverviewFragment, which shows it).
 */
interface ToolbarHost {
    fun showsToolbar(): Boolean
}
