package app.maze3

import app.assets.findUnusedAssets
import app.assets.findVictoryScreenUrl
import app.feed.model.ImageItem
import app.maze2.Maze
import app.maze2.MazeDestination
import app.maze2.MazeNode

/**
 * A maze post as the first commit's post mapping reads it (PostMapper kind 20, waiting in
 * PostMapperWaiting.kt with an item class of other members): its first untagged image is the maze,
 * the "avatar" image is required and "avatar_alternate" may be absent; each click area is a node
 * named by its name, of its first tag's type ("transition" without one), its decisions the ways
 * out; the areas' texts keyed by name are the node messages.
 */
fun toMaze(item: ImageItem): Maze {
    val id = item.id
    val post = item.images
    val areas = item.interactiveAreas ?: error("Missing click areas for Maze ($id)!")
    val backgroundUrl = findUnusedAssets(post)?.firstOrNull()
        ?: throw IllegalArgumentException("Missing image for Maze ($id)!")
    val avatar = post?.firstOrNull { it.tags.contains("avatar") }?.uri
        ?: throw IllegalArgumentException("Missing avatar image for Maze ($id)!")
    val avatarWrong = post.firstOrNull { it.tags.contains("avatar_alternate") }?.uri
    val nodes = areas.map { area ->
        val name = area.name ?: throw IllegalArgumentException("Missing name for Maze ($id) area!")
        MazeNode(name, area.tags?.firstOrNull() ?: "transition", area.topLeft, area.bottomRight,
            area.decisions?.map { MazeDestination(it.destination, it.direction) } ?: emptyList())
    }
    val messages = LinkedHashMap<String, Any>()
    areas.filter { it.content != null }.forEach { messages[it.name ?: ""] = it.content ?: "" }
    return Maze(item.code ?: id, backgroundUrl, avatar, avatarWrong, findVictoryScreenUrl(post),
        ArrayList(nodes), messages, item.title, item.content)
}
