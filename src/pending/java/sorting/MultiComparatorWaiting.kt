// MultiComparator kinds moved aside unchanged: they name classes held nowhere (views.ViewPropertyHolder,
// ranking.RankedItem, recycler.IndexedItem, recycler.PrefetchTask, path.DeveloperLambda,
// edition.EditionEntry, edition.AppModule). Each goes back into compare's when with what it names.
// (Imports: ui.common.UiUtils, edition.AppModule, edition.EditionEntry, path.DeveloperLambda,
// ranking.RankedItem, recycler.IndexedItem, recycler.PrefetchTask, androidx.core.view.ViewCompat,
// views.ViewPropertyHolder, java.util.WeakHashMap)

// MultiComparator.compare, kind 0:
            0 -> {
                // View z-order compare (reversed z-index)
                val av = a as View
                val bv = b as View
                val viewMap: WeakHashMap<*, *> = ViewPropertyHolder.viewMap
                val az = ViewCompat.getZ(av)
                val bz = ViewCompat.getZ(bv)
                // The higher z value returns -1, so the topmost view comes first.
                return if (az > bz) -1 else if (az < bz) 1 else 0
            }

// MultiComparator.compare, kind 7:
            7 -> {
                val ca = a as RankedItem
                val cb = b as RankedItem
                // The arguments are swapped, so a higher rank sorts first.
                return cb.rank() - ca.rank()
            }

// MultiComparator.compare, kinds 12, 13, 14:
            12 -> {
                val ca = a as IndexedItem
                val cb = b as IndexedItem
                return ca.index - cb.index
            }
            13 -> {
                val ca = a as PrefetchTask
                val cb = b as PrefetchTask
                // Tasks that have a recyclerView always come before tasks without one, whatever
                // their urgency or score.
                if (ca.recyclerView == null != (cb.recyclerView == null)) {
                    return if (ca.recyclerView != null) -1 else 1
                }
                // Urgent tasks come first. Within the same urgency, a higher score wins, then a
                // smaller distance wins.
                if (ca.urgent == cb.urgent) {
                    val sub = cb.score - ca.score
                    if (sub != 0) {
                        return sub
                    } else {
                        return ca.distance - cb.distance
                    }
                }
                return if (ca.urgent) -1 else 1
            }
            14 -> {
                val ca = a as DeveloperLambda
                val cb = b as DeveloperLambda
                return UiUtils.compareNullable(ca.order, cb.order)
            }

// MultiComparator.compare, kinds 18 and else:
            18 -> {
                val ca = a as EditionEntry
                val cb = b as EditionEntry
                return UiUtils.compareNullable(ca.order, cb.order)
            }
            else -> {
                // default: cast to AppModule comparisons
                val ca = a as AppModule
                // Any kind outside 0 to 18 falls through to here, so an unexpected kind fails with
                // ClassCastException unless both arguments are AppModule.
                val cb = b as AppModule
                return UiUtils.compareNullable(ca.order, cb.order)
            }

