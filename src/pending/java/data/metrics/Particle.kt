/*
 * Holds one particle's fixed spawn parameters alongside its mutable animation state, which callers
 * update as it moves.
 */
package data.metrics

import particles.ParticleShape
import particles.Vector2

internal class Particle(
    val position: Vector2,
    val zIndex: Int,
    val size: Float,
    val weight: Float,
    val shape: ParticleShape,
    var lifetime: Long,
    val fadeOut: Boolean,
    val acceleration: Vector2,
    val drag: Float,
    val gravity: Float,
    val spin: Float,
    val friction: Float,
) {
    // particle animation
    val velocity = Vector2(x = 0f, y = 0f)
    var scale: Float = 0f
    var time: Float = 0F
    var frame: Int = 0
    var angle: Float = 60f
    /**
     * Starts fully opaque at 0xFF, the 0–255 maximum.
     */
    var alpha: Int = 0xFF
    /**
     * Starts at the constructor's size; only currentSize can change later.
     */
    var currentSize = size
    var alive = true
    val drift = Vector2(x = 0F, y = 0.02F)
}
