/*
 * Keeps an emitter's settings and timing counters, and supplies random particle scale factors.
 */
package data.metrics

import java.util.Random
import randomness.RandomSource

internal class ParticleEmitter(val emitterConfig: Measurement, val spawnInterval: Float) {
    private val random = Random()
    var elapsed = 0f
    var accumulator = 0f

    /**
     * nextFloat's [0,1) becomes [-1,1), is halved and shifted by 1, giving [0.5,1.5).
     */
    fun randomScale(randomSource: RandomSource) = ((random.nextFloat() * 2f - 1f) * 0.5f) + 1f
}
