package theming

/** The shades of a generated palette, as the system's accent and neutral colours number them. */
object ColorNames {
    val colorIndices: List<Int> = listOf(0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000)
}
