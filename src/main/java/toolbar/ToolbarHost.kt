package toolbar

/**
 * A screen that says whether the host shows its toolbar above it (used by EditionOverviewFragment,
 * which shows it).
 */
interface ToolbarHost {
    fun showsToolbar(): Boolean
}
