package app.config3

// Lines of app/config3/PipOidcClient.kt moved aside unchanged (s9, signin), so that the rest of
// the object could come in; each goes back when what it names is in the build.

// PipOidcClient: the storage helper (app.analytics2.TaggedHolder here is a copy of Google's
// measurement library's multi-kind holder, left out of the build; no file reads this field)
import app.analytics2.TaggedHolder
    lateinit var storageHelper: TaggedHolder
        storageHelper = TaggedHolder(context)
