package nl.garnolin.donaldduck.presentation

/**
 * Destinations of the main graph that, like the tabs (PrimaryDestinations), show no up arrow in
 * MainActivity's toolbar. No destination of the graph is known to be one yet.
 */
object SecondaryDestinations {
    @JvmField
    val ids: List<Int> = emptyList()
}
