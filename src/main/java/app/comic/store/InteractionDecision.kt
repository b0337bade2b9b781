package app.comic.store

import app.db.Bounds

/**
 * A stored decision of an interactive comic or edition: the click area that leads to the target
 * node, with what the decision needs and shows.
 */
abstract class InteractionDecision {
    abstract val targetNode: String
    abstract val description: String
    abstract val clickArea: Bounds
    abstract val panelId: String?
    abstract val type: String
    abstract val requiredAchievements: String?
}
