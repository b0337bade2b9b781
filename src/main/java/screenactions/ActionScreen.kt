package screenactions

/**
 * A screen that takes actions. Its one implementer is AchievementsOverviewFragment, which overrides
 * [onAction] with an empty body; nothing calls [onAction].
 */
interface ActionScreen {
    fun onAction()
}
