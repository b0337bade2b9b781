package destinations

/**
 * An activity whose toolbar shows the current screen's title; screens read it to name themselves
 * (for example in the screen names they track).
 */
interface ToolbarTitleProvider {
    fun getToolbarTitle(): String
}
