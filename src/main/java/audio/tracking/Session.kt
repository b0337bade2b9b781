package audio.tracking

/**
 * The tracking session whose id AudioTrackingSession holds (its maker, a kind of app.flow's
 * TaskLambda, gives a random UUID's text).
 */
interface Session {
    @JvmInline
    value class Id(val value: String)
}
