package items

/**
 * A row of the Compose collection list (app.profile.compose's ItemRowComposable), with the member
 * its row actions read: the id handed to the change, remove and select callbacks.
 */
class ListItem(@JvmField val id: String)
