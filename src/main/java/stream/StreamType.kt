package stream

/** The stream loading's name of app.stream.StreamType. */
typealias StreamType = app.stream.StreamType
