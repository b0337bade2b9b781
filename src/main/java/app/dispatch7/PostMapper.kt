/*
 * Turns one input into one output, with the mapping chosen by the integer kind fixed at
 * construction, so an instance can be passed wherever a one-argument function is expected. Most
 * kinds take an ImageItem and build a puzzle model from it in the same way: the id is code or else
 * id, the main image comes from findUnusedAssets, and the end and popup images come from
 * findVictoryScreenUrl and findPopupImageUrl. The other kinds halve a number, test a list for
 * emptiness, read one field or only check the argument's type. In the ImageItem kinds, missing
 * required data throws IllegalStateException or IllegalArgumentException instead of producing a
 * partial model.
 */
package app.dispatch7

import auth.AuthErrorCode
import app.privovan.result.Result
import app.privovan.result.Success
import app.customization.CustomizationEntity
import app.comic.model.SimpleClickArea
import app.differences.DifferenceInfo
import app.differences.DifferencesItem
import app.feed.model.ImageItem
import evbevan.EvbevanArea
import evbevan.EvbevanItem
import app.assets.findBackgroundUrl
import app.assets.findPopupImageUrl
import app.assets.findUnusedAssets
import app.assets.findVictoryScreenUrl
import app.maze2.Maze
import app.backgrounds.SuduckuItem
import ui.shuffle.ShuffleItem
import app.maze2.MazeDestination
import app.maze2.MazeNode
import memory.metadata.MemoryMetadata
import app.telvenix.TelvenixItem

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class PostMapper(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts p1 to the type its kind expects, so an argument of another type throws
     * ClassCastException; any kind without its own branch reaches the else branch and is treated
     * as a list.
     */
    override fun invoke(p1: Any?): Any? {
        // Kind 20 uses this shared empty list for an area that has no decisions.
        val empty = emptyList<Nothing>()
        // The kinds that only check their argument's type return this Unit.
        val unit = Unit
        when (kind) {
            // Halves a Float: 3f gives 1.5f.
            4 -> return 0.5f * (p1 as Float)
            10 -> {
                // The cast is only a type check; the value is not used.
                p1 as AuthErrorCode
                return unit
            }

            // Kinds 11 to 13 behave alike: a non-String throws, and any String gives Unit.
            11 -> {
                p1 as String
                return unit
            }

            12 -> {
                p1 as String
                return unit
            }

            13 -> {
                p1 as String
                return unit
            }

            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
            14 -> return (p1 as Int) / 2
            // Gives the same result as kind 14.
            15 -> return (p1 as Int) / 2
            17 -> {
                // The cast is unchecked at runtime, so only the List type is checked, not the
                // element type.
                val elements = p1 as List<Any>
                return elements.isEmpty()
            }

            18 -> {
                val imageItem = p1 as ImageItem
                val id = imageItem.id
                val images = imageItem.images
                // A null code falls back to the item's id; the other ImageItem kinds follow the
                // same rule.
                val code = imageItem.code ?: id
                val topImage = findUnusedAssets(images)
                // The first unused asset becomes the puzzle image; a null list and an empty list
                // both end in the error below.
                val backgroundUrl = topImage?.firstOrNull()
                if (backgroundUrl != null) {
                    val victoryScreenUrl = findVictoryScreenUrl(images)
                    val content = imageItem.content
                    return ShuffleItem(
                        id = code,
                        drawable = backgroundUrl,
                        endImage = victoryScreenUrl,
                        title = content,
                        resource = findPopupImageUrl(images)
                    )
                }
                // error throws IllegalStateException with the item id in the message.
                error("Missing image for shuffle puzzle $id")
            }

            19 -> {
                val imageItem = p1 as ImageItem
                val post = imageItem.images
                val topImage = findUnusedAssets(post)
                val code = imageItem.code ?: imageItem.id
                if (topImage != null) {
                    val backgroundUrl = topImage.firstOrNull()
                    if (backgroundUrl != null) {
                        // The first asset becomes the drawable with the differences and the last
                        // the one without, so a single-asset list gives both the same URL.
                        val topUrl = topImage.last()
                        val victoryScreenUrl = findVictoryScreenUrl(post)
                        // An empty area list counts as missing, so check throws
                        // IllegalStateException for both null and empty.
                        val interactiveAreas = imageItem.interactiveAreas?.takeIf { it.isNotEmpty() }
                        check(interactiveAreas != null) { "Failed to get interactive bounds" }
                        // Each area keeps its order and corners, and every difference starts as
                        // not yet found.
                        val differences = interactiveAreas.map { area ->
                            DifferenceInfo(
                                area = SimpleClickArea(area.topLeft, area.bottomRight),
                                found = false
                            )
                        }
                        val title = imageItem.content
                        return DifferencesItem(
                            id = code,
                            drawableWithoutDifferences = topUrl,
                            drawableWithDifferences = backgroundUrl,
                            endImage = victoryScreenUrl,
                            differences = differences,
                            title = title,
                            resource = findPopupImageUrl(post)
                        )
                    }
                }
                // Reached when findUnusedAssets returns null or an empty list.
                error("Failed to get top image for differences")
            }

            20 -> {
                val imageItem = p1 as ImageItem
                val post = imageItem.images
                val id = imageItem.id
                // Unlike kind 19, an empty area list is accepted here and gives a maze with no
                // nodes; only null fails.
                val interactiveAreas = imageItem.interactiveAreas

                if (interactiveAreas != null) {
                    val postId2 = imageItem.code ?: id
                    val topImage = findUnusedAssets(post)
                    val backgroundUrl = topImage?.firstOrNull()
                    if (backgroundUrl != null) {
                        // The first asset tagged "avatar" is required, while the
                        // "avatar_alternate" one may be absent and then stays null.
                        val findAvatarUrl1 = post?.firstOrNull { it.tags.contains("avatar") }
                            ?.uri
                            ?: throw IllegalArgumentException("Missing avatar image for Maze ($id)!")
                        val findAvatarUrl2 = post?.firstOrNull { it.tags.contains("avatar_alternate") }
                            ?.uri
                        val victoryScreenUrl = findVictoryScreenUrl(post)
                        val destList = interactiveAreas.map { area ->
                            val name = area.name
                                ?: throw IllegalArgumentException("Missing name for Maze ($id) area!")
                            // An area with no tags, or an empty tag list, gets the type
                            // "transition".
                            val type = area.tags?.firstOrNull() ?: "transition"
                            // An area without decisions gets the shared empty destination list.
                            val mazeDestinations = area.decisions
                                ?.map { MazeDestination(it.destination, it.direction) }
                                ?: empty
                            MazeNode(name, type, area.topLeft, area.bottomRight, mazeDestinations)
                        }

                        // Info texts keyed by area name, only for areas that have content.
                        val destinations = interactiveAreas
                            .filter { it.content != null }
                            .associateBy({ it.name ?: "" }) { it.content ?: "" }

                        // Every area's name was already checked for null while the nodes were
                        // built, so each message key is a real area name; when two areas with
                        // content share a name, associateBy keeps the later one's text, and
                        // LinkedHashMap keeps area order.
                        return Maze(
                            id = postId2,
                            maze = backgroundUrl,
                            avatar = findAvatarUrl1,
                            avatarWrong = findAvatarUrl2,
                            finishUri = victoryScreenUrl,
                            nodes = ArrayList(destList),
                            messages = LinkedHashMap<String, Any>(destinations),
                            title = imageItem.content,
                            resource = findPopupImageUrl(post)
                        )
                    } else {
                        // A missing image throws IllegalArgumentException, while missing click
                        // areas below throw IllegalStateException.
                        throw IllegalArgumentException("Missing image for Maze ($id)!")
                    }
                } else {
                    error("Missing click areas for Maze ($id)!")
                }
            }

            23 -> {
                val imageItem = p1 as ImageItem
                val id = imageItem.id
                val hint = imageItem.images

                // The elvis covers both a null asset list and an empty one.
                val imageUrl = findUnusedAssets(hint)?.firstOrNull() ?: error("Missing image for telvenix puzzle $id")
                val victoryScreenUrl = findVictoryScreenUrl(hint)
                val code = imageItem.code ?: id
                val content = imageItem.content
                return TelvenixItem(
                    id = code,
                    drawable = imageUrl,
                    endImage = victoryScreenUrl,
                    title = content,
                    resource = findPopupImageUrl(hint)
                )
            }

            22 -> {
                val imageItem = p1 as ImageItem
                val images = imageItem.images
                val code = imageItem.code ?: imageItem.id
                // This kind keeps the whole unused-asset list rather than its first element, so an
                // empty list passes and gives a SuduckuItem with no images.
                val backgroundUrl = findUnusedAssets(images)
                    ?: error("Failed to get images for suducku")
                val findBackgroundUrl = findBackgroundUrl(images)
                val victoryScreenUrl = findVictoryScreenUrl(images)
                val title = imageItem.content
                return SuduckuItem(
                    id = code,
                    images = ArrayList(backgroundUrl),
                    background = findBackgroundUrl,
                    endImage = victoryScreenUrl,
                    title = title,
                    resource = findPopupImageUrl(images)
                )
            }

            24 -> {
                val imageItem = p1 as ImageItem
                val hint = imageItem.images
                val id = imageItem.id
                val code = imageItem.code ?: id

                val imageUrl = findUnusedAssets(hint)?.firstOrNull()
                    ?: throw IllegalArgumentException("Missing image for Evbevan ($id)!")
                val victoryScreenUrl = findVictoryScreenUrl(hint)
                val interactiveAreas = imageItem.interactiveAreas?.takeIf { it.isNotEmpty() }
                // require throws IllegalArgumentException when the areas are either null or empty.
                require(interactiveAreas != null) { "Invalid post item for Evbevan ($id)!" }
                // Areas without a title are skipped.
                val areas = interactiveAreas.mapNotNull {
                    val topLeft = it.topLeft
                    val title = it.title
                    val bottomRight = it.bottomRight
                    // A null title or content becomes an empty question or answer before the area
                    // is built.
                    val text = title ?: ""
                    val content = it.content ?: ""
                    val area = EvbevanArea(
                        topLeft = topLeft,
                        bottomRight = bottomRight,
                        question = text,
                        answer = content,
                        isFound = false
                    )
                    // A blank title such as "  " also drops the area, not only a null one.
                    if (title.isNullOrBlank()) null else area
                }
                val content = imageItem.content
                return EvbevanItem(
                    id = code,
                    uri = imageUrl,
                    finishUri = victoryScreenUrl,
                    title = content,
                    areas = areas,
                    resource = findPopupImageUrl(hint)
                )
            }

            25 -> {
                val imageItem = p1 as ImageItem
                val images = imageItem.images
                // The card back is the first asset tagged "card_back", or an empty string when
                // there is none.
                val cardBackImage = images?.firstOrNull { it.tags.contains("card_back") }?.uri ?: ""
                // takeIf turns an empty unused-asset list into null, so the fallback below gets a
                // chance.
                val fromTaggedImages = findUnusedAssets(images)?.takeIf(List<*>::isNotEmpty)
                // As a fallback, assets tagged "right" or "left" are taken in list order, and an
                // empty result again becomes null.
                val imagePaths1 = images?.filter { discoverImage -> discoverImage.tags.contains("right") || discoverImage.tags.contains("left") }
                    ?.map { discoverImage -> discoverImage.uri }
                    ?.takeIf { it.isNotEmpty() }

                val postId = imageItem.code ?: imageItem.id
                // Unused assets are preferred over the left/right ones; if both are missing, error
                // throws IllegalStateException.
                val imagePaths = fromTaggedImages
                    ?: imagePaths1
                    ?: error("Failed to get images for memory game")
                val backgroundUrl = findBackgroundUrl(images)
                val victoryScreenUrl = findVictoryScreenUrl(images)
                val content = imageItem.content
                val popupImageUrl = findPopupImageUrl(images)
                return MemoryMetadata(
                    id = postId,
                    images = ArrayList(imagePaths),
                    backCover = cardBackImage,
                    background = backgroundUrl,
                    endImage = victoryScreenUrl,
                    title = content,
                    resource = popupImageUrl
                )
            }

            27 -> {
                // The cast allows null, and a null entity gives null.
                val elem = p1 as CustomizationEntity?
                return elem?.backgroundId
            }

            28 -> {
                val value = p1 as Result<*>
                // Any Result other than Success gives 0L.
                return if (value is Success) 1000L else 0L
            }

            // Kinds 0 to 3, 5 to 9, 16, 19, 21 and 26 wait in PostMapperWaiting.kt and land here.
            else -> {
                // Gives the same result as kind 17: true only for an empty list.
                val elements = p1 as List<Any>
                return elements.isEmpty()
            }
        }
    }
}
