package app.dispatch3

/** The name DuckPlaceholderView calls DispatchLambda by (its selector 14, the click areas). */
typealias ClickAreaBuilder = DispatchLambda
