package animation

/**
 * The type of app.ui's `instance` (ViewAnimationsKt), which is declared and never read; it has no
 * members.
 */
interface AnimationHandle
