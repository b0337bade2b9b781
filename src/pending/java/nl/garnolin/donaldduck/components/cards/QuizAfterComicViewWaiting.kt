// QuizAfterComicView's line moved aside unchanged so that the rest of the view came in: the image
// request's listener (listeners.RequestListenerDispatcher kind 28, held nowhere; what its kind does
// with the shimmer and the image is not told). It goes back when the dispatcher is in.
// (Import: listeners.RequestListenerDispatcher)

// QuizAfterComicView.loadImage, after builder.size(...):
            builder.listener = RequestListenerDispatcher(28, this)
