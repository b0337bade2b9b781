package app.ui

import model.Achievement

/**
 * Flattens the forest in pre-order, with each root followed by its whole subtree. For example,
 * [A(B, C), D] becomes [A, B, C, D].
 */
fun List<Achievement>.flattenNodes(): ArrayList<Achievement> {
    val list = ArrayList<Achievement>()
    forEach { list.addNodeRecursive(it) }
    return list
}

// Depth-first: the node itself, then all of its descendants.
fun ArrayList<Achievement>.addNodeRecursive(node: Achievement) {
    this.add(node)
    // A null children list is treated as a leaf.
    node.children?.forEach { this.addNodeRecursive(it) }
}
