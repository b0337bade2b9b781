package app.comic.store

import app.db.Bounds

/** A row of edition_interaction_choices: one choice of an interaction node of an edition. */
data class EditionInteractionDecisionEntity(
    val id: Long,
    val interactionId: Long,
    override val targetNode: String,
    override val description: String,
    override val clickArea: Bounds,
    override val panelId: String?,
    override val type: String,
    override val requiredAchievements: String?,
) : InteractionDecision()
