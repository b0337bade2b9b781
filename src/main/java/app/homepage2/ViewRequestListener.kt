package app.homepage2

/**
 * The listener type that the homepage layout's item builders
 * (HomepageLayoutViewItem) take beside a Context; no line calls a member of it.
 */
interface ViewRequestListener
