package app.util3

/**
 * Where a settings or profile menu row leads (NavigationItem.destination). The profile view model
 * turns each target into the screen it opens.
 */
interface Destination
