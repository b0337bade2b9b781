package callbacks

/**
 * A reference to a profile view-model handler of a collection row's item (CollectionAdapter's
 * profile constructor: the card and title-bar handlers).
 */
typealias ProfileItemReference = (Any?) -> Unit
