package app.dispatch3

/**
 * The size listener DuckPlaceholderView hands to ViewUtils.addPreDrawListener: the name its lines
 * build it by, for the multi-kind DispatchLambda, whose kind 14 lays the click
 * areas out.
 */
typealias ClickAreaBuilder = DispatchLambda
