package puzzles

import app.discover.DiscoverApi

/**
 * Where a picture puzzle's post comes from: the content API. Used by the evbevan view model, which
 * is given one (it loads its post through its CachedRepository on the same API).
 */
class PuzzleProvider(val api: DiscoverApi)
