package app.size

import android.view.View
import app.di2.LayoutIntrinsics
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolves the [Size] of a [View].
 *
 * @param view The view whose size will be resolved.
 */
internal class RealViewSizeResolver(
    val view: View,
) : SizeResolver {

    override suspend fun resolveSize(): Size {
        // Try to resolve the size without waiting for the next frame.
        LayoutIntrinsics.sizeOrNull(this)?.let { return it }

        // We need to wait for the next frame to get the size.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            // The listener is built and added before the cancellation handler is registered, so
            // the handler always has a registered listener to remove.
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // The remover gets the same observer and listener instance that was added, so a
            // cancelled wait can detach exactly that listener.
            continuation.invokeOnCancellation(
                ObserverRemover(
                    this,
                    viewTreeObserver,
                    preDrawListener
                )
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealViewSizeResolver &&
            view == other.view
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // The constant true adds the same term for every instance, so equal views give equal
        // hashes and this stays consistent with equals.
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String {
        return "RealViewSizeResolver(view=$view, subtractPadding=true)"
    }
}
