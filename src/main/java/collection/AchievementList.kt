package collection

import model.Achievement

/**
 * The achievements of a forest in pre-order, each root followed by its whole subtree: [A(B, C), D]
 * becomes [A, B, C, D]. A null children list is a leaf.
 */
fun toAchievementList(achievements: List<Achievement>): ArrayList<Achievement> {
    val list = ArrayList<Achievement>()
    fun add(node: Achievement) {
        list.add(node)
        node.children?.forEach { add(it) }
    }
    achievements.forEach { add(it) }
    return list
}
