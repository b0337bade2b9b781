package app.profile.compose

// The type of CollectionActions, the collection toggles' shared holder; no first-commit line calls
// a member of it.
interface ConstraintsListener
