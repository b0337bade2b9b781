package function

/**
 * A handler of one value (CollectionAdapter's carousel handler).
 */
typealias ValueHandler = (Any?) -> Unit
