package particles

/** Told by a [ParticleSystemView] when its particles have all finished. */
interface OnParticleSystemUpdateListener {
    fun onParticleSystemFinished()
}
