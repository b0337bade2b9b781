package app.profile.compose

// The type of CollectionActions, the collection toggles' shared holder; nothing calls a member of
// it.
interface ConstraintsListener
