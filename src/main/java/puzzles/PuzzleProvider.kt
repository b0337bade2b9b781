package puzzles

import app.discover.DiscoverApi

/**
 * Where a picture puzzle's post comes from: the content API. Held nowhere in the first commit;
 * written from its one user, the evbevan view model, which is given one (it loads its post through
 * its CachedRepository on the same API).
 */
class PuzzleProvider(val api: DiscoverApi)
