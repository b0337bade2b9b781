package app.reading.overlay

import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView

// DoubleTapListener.onSingleTapConfirmed, the kinds other than 0 (the overlay views), moved aside
// unchanged until InternalDuckOverlayView is in the build.
            else -> {
                imageView as InternalDuckOverlayView
                val logger = InternalDuckOverlayView.DEFAULT_FLAG
                val pappemail = mapEventToImage(imageView, e, false, ActionHandler(7, imageView))

                if (pappemail != null) {
                    val pointF = pappemail.first
                    // Edges are inclusive; where areas overlap, the first one in the list wins.
                    val key = imageView.areas.firstOrNull { pointF.x >= it.left && pointF.x <= (it.left + it.width) && pointF.y >= it.top && pointF.y <= (it.top + it.height) }
                    if (key != null) {
                        imageView.areaClickListener?.invoke(key, pointF)
                        return true
                    }
                }

                // A tap that misses every area is still consumed.
                return true
            }
