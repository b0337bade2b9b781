package predicates

/** The filter of the selected bottom navigation item's children: avatars.AvatarPredicate's kind 27. */
typealias ChildPredicate = avatars.AvatarPredicate
