package content

/**
 * Held nowhere in the first commit; written from its callers: the controller of the player screen
 * (app.ui.ContentScreen) that MainActivity holds and hands it. No caller in the build reads a
 * member of it; the members that ActionDispatcher kind 14 (waiting) reads, source and update,
 * come with that caller.
 */
class ContentController
