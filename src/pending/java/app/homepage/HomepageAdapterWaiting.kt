// HomepageAdapter kinds moved aside unchanged: the view types whose cards, holders, bindings or
// click handlers are not in the build yet: the non-post Skeleton (the carousels' title bar,
// image, QA, quiz, poll, birthday and reader cards, the tiles and the carousels are back). Until a kind comes back an item of that kind is unknown to
// getItemViewType (it throws, as for any unknown item), and mapContent maps its feed item to the
// empty row meanwhile. Each piece goes back into its function with what it names.
// HomepageAdapter (lines 64-64)

// HomepageAdapter (lines 66-81)
            is Skeleton -> if (viewItem.isPost) 21 else 11

// HomepageAdapter (lines 151-308)

// HomepageAdapter (lines 317-317)

// HomepageAdapter (lines 319-328)

// HomepageAdapter (lines 358-358)

// HomepageAdapter (lines 360-381)


// HomepageAdapter.onBindViewHolder, the screen tile's image listener (nb.a_2 kind 26, a shortened
// name held nowhere), moved aside unchanged; the tile's image loads without it:
                    listener(nb.a_2(holder, context, 26))

