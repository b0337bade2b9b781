package bottomnav

/** The name under which app.ui3.DuckBottomNavigation's own lines cast the bar to itself. */
typealias AppBottomNavigation = app.ui3.DuckBottomNavigation
