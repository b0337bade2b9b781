/*
 * Keeps a listener holder on each view under a view tag and disposes those holders across a view
 * tree. getPoolingHolder creates and attaches a holder the first time a view is asked, so
 * disposePoolingListeners also leaves an empty holder on every descendant that had none.
 */
package app.views

import android.view.View
import androidx.customview.poolingcontainer.R
import app.ui2.ViewDescendantSequence
import sequences.SequenceIterable

object PoolingContainerUtils {

	@JvmField
	val listenerHolderTagId = R.id.pooling_container_listener_holder_tag

	@JvmField
	val isPoolingContainerTagId = R.id.is_pooling_container_tag

	// Walks the view and all its descendants and disposes their registered listeners, last added first.
	fun disposePoolingListeners(root: View) {
		SequenceIterable(ViewDescendantSequence(root, null, 1)).forEach { child ->
			val listeners = child.getPoolingHolder().listeners
			for (i in listeners.indices.reversed()) listeners[i].holder.dispose()
		}
	}

	fun View.getPoolingHolder(): PoolingContainerState {
		// The nullable cast lets a missing tag fall through to creating a new holder.
		return getTag(listenerHolderTagId) as PoolingContainerState? ?: run {
			PoolingContainerState().let { poolingState ->
				setTag(listenerHolderTagId, poolingState)
				poolingState
			}
		}
	}
}
