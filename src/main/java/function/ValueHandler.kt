package function

/**
 * A handler of one value (CollectionAdapter's carousel handler). Held nowhere; written from the
 * adapter.
 */
typealias ValueHandler = (Any?) -> Unit
