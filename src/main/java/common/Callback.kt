package common

/**
 * A handler of one value (CollectionAdapter's item and item-action handlers). Held nowhere;
 * written from the adapter, whose profile variant passes the view model's handlers as it.
 */
typealias Callback = (Any?) -> Unit
