package animation

/**
 * The type of app.ui's `instance` (ViewAnimationsKt), which the first commit declares and never
 * reads. Held nowhere in the first commit; nothing tells a member of it.
 */
interface AnimationHandle
