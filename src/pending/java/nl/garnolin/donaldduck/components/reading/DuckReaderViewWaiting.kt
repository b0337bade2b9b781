// DuckReaderView's pieces, moved aside unchanged so that the rest of the page view comes in. The
// click-area pieces read DuckPlaceholderView.clickAreaView (with interactiveListener) and
// clickAreas.getCurrentArea, held nowhere. Each goes back when what it names is in.

// DuckReaderView, init (before the overlay's touch listener): the reader's clicks on its areas:
        // Reader clicks are forwarded only when the image has more than one visible area.
        readerView.setOnClickListener { view ->
            readerVisibleAreas.takeUnless { it.count <= 1 }?.run { invokeAreasCallback(view) }
        }

// DuckReaderView.handleReaderState, first: the click area view:
        // The click area view is shown and wired only for more than one area, matching the reader
        // click rule.
        if (areas.count > 1) {
            placeholderView.clickAreaView.isVisible = true
            placeholderView.clickAreaView.interactiveListener = ::invokeAreasCallback
        } else {
            placeholderView.clickAreaView.isVisible = false
            placeholderView.clickAreaView.interactiveListener = null
        }


// DuckReaderView, member:
    private fun invokeAreasCallback(areaView: View) {
        // The second argument is always 0 here.
        onClickPositionEvent?.invoke(placeholderView.clickAreas.getCurrentArea(areaView), 0)
    }

