package common

/**
 * A handler of one value (CollectionAdapter's item and item-action handlers); the adapter's
 * profile variant passes the view model's handlers as it.
 */
typealias Callback = (Any?) -> Unit
