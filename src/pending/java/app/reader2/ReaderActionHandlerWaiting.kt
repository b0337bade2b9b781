package app.reader2

// ReaderActionHandler kinds 0 and the zoom gesture's (the else branch), moved aside unchanged so
// that kind 1 comes in: kind 0 resizes DuckReaderView's placeholder image through
// `DuckPlaceholderView.imageView`, held nowhere (the placeholder holds a shimmer and a click-area
// container only); the zoom kind is a decompiled Compose gesture over `zs.ZoomGestureNode`,
// `zs.GestureUpdateTask`, `b2.Offset` and `fs.launch`, held nowhere. No file makes a
// ReaderActionHandler of any kind. Imports they need:
// import androidx.constraintlayout.widget.ConstraintSet
// import b2.Offset
// import fs.launch
// import nl.garnolin.donaldduck.components.reading.DuckReaderView
// import zs.GestureUpdateTask
// import zs.ZoomGestureNode

// ReaderActionHandler.invoke, kind 0 (first branch of the when):
            0 -> {
                // Drops the dimension ratio of the placeholder image and gives it the new size.
                val view = owner as DuckReaderView
                // These casts throw ClassCastException when the arguments have other types.
                val newX = p0 as Int
                val newY = p1 as Int
                val placeholderView2 = view.placeholderView
                val imageView = placeholderView2.imageView
                val imageViewId = imageView.id
                val constraintSet = ConstraintSet()
                constraintSet.clone(placeholderView2)
                // Clearing the ratio lets the explicit width and height set below apply instead of
                // one being derived from the other.
                constraintSet.setDimensionRatio(imageViewId, null)
                constraintSet.applyTo(placeholderView2)
                val layoutParams = imageView.layoutParams
                layoutParams.width = newX
                layoutParams.height = newY
                // Reassigning layoutParams makes the view lay out again with the new size.
                imageView.layoutParams = layoutParams
                return Unit
            }

// ReaderActionHandler.invoke, the else branch:
            else -> {
                val node = owner as ZoomGestureNode
                val centroid = p0 as Offset
                val pan = p1 as Offset
                val boundingBox = p2 as Float
                val clip = p3 as Long
                // The node's coroutineScope is only usable while attached, so gesture updates
                // arriving while detached are dropped.
                if (node.isAttached) {
                    node.coroutineScope.launch(block = GestureUpdateTask(node, pan, boundingBox, centroid, clip, null))
                }
                return Unit
            }
        }
