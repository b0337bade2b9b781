// ImageLoadListener's line that waits: the placeholder's image view (DuckPlaceholderView.imageView,
// held nowhere; the build's placeholder is the shimmer and its click areas).

// ImageLoadListener.onSuccess, after the placeholder is hidden:
        placeholderView.imageView.stopAnimation()
