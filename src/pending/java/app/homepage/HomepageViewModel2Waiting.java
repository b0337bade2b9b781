// HomepageViewModel2's member moved aside unchanged. Its other members are back in the interface
// under the names and types of DiscoverViewModel, which implements them (bindTile: handleAction,
// loadState: trackBackgroundChange, updateItems: trackCardServed, loadSection: updateGiveawayItem,
// selectCategory: trackLoadMore; votePoll and openReader as named). This one is DiscoverViewModel's
// refreshDiscover(refreshedBySwipe): under that name it cannot stand in the interface, because
// HomepageViewModel, which delegates the interface, has its own non-suspending
// refreshDiscover(fromBackground) (Kotlin: a non-suspend function cannot override a suspend one).
// (Imports: app.coroutines2.SelectionEffectLambda)

// From HomepageViewModel2:
    Object toggleSelection(boolean enabled, SelectionEffectLambda selectionEffectLambda);
