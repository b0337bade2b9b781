package app.profile.compose

// Held nowhere in the first commit: the type of CollectionActions, the collection toggles' shared
// holder; no first-commit line calls a member of it.
interface ConstraintsListener
