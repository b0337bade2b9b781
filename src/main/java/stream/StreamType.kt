package stream

/** The stream loading's name of the build's app.stream.StreamType. */
typealias StreamType = app.stream.StreamType
