/*
 * Achievement entry with a numeric id, optional icon and unlocked flag.
 */
package app.dispatch4

data class UnlockableMetadata(
    val id: Int,
    val icon: String?,
    val isUnlocked: Boolean,
)
