// HomeItemCallback.areItemsTheSame, its carousel branch, moved aside unchanged: Carousel is held
// nowhere (the carousel rows wait with their cards). Carousels match by equality meanwhile.

// From HomeItemCallback.areItemsTheSame:
                oldItem.item is Carousel && newItem.item is Carousel -> {
                    val o = oldItem.item as Carousel
                    val n = newItem.item as Carousel
                    o.title == n.title
                }
