package content

/**
 * The controller of the player screen (app.ui.ContentScreen) that MainActivity holds and hands it.
 * Nothing reads a member of it here; ActionDispatcher kind 14 reads source and update.
 */
class ContentController
