package tabs

/**
 * A fragment that is a tab of MainActivity's bottom navigation: back on it goes to the first tab
 * instead of popping the navigation stack.
 */
interface TabFragment
