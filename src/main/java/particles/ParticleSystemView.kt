package particles

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer of a screen where its particles (the homepage's confetti) are drawn; it tells its
 * [OnParticleSystemUpdateListener] when they have finished.
 */
class ParticleSystemView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var listener: OnParticleSystemUpdateListener? = null
        private set

    fun setOnParticleSystemUpdateListener(listener: OnParticleSystemUpdateListener?) {
        this.listener = listener
    }
}
