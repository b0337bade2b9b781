package app.playback.actions

/**
 * Used by app.player.audio's TypeTagIcon, and CurrentAudioInfoKt's title label, which reads it as
 * the item's audio type: the kind of tag drawn in front of the player's title. Only [REPLICA] and
 * [PAYLOADS] have an icon (the label's ordinals 0 and 1 get the inline tag); [NONE], ordinal 2, has
 * none.
 */
enum class TypeTagKind {
    REPLICA,
    PAYLOADS,
    NONE,
}
