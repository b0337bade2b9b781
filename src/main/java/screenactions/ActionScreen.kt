package screenactions

/**
 * Held nowhere in the first commit; written from its one implementer, AchievementsOverviewFragment
 * (whose class line names it and which overrides [onAction] with an empty body). No file of the
 * first commit calls [onAction].
 */
interface ActionScreen {
    fun onAction()
}
