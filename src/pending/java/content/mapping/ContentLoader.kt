/*
 * Loads one post by its slug from the database and turns the stored record into either a full
 * image item or a quiz summary, each wrapped in Success. The query runs on the database's own
 * dispatcher, and a post that is not found gives a failure with Empty. Both builders read the same
 * fetched PostMetadata, so any field they share is mapped the same way in both.
 */
package content.mapping

import app.util3.StringListCodec
import app.comic.model.Coordinate
import app.comic.model.Decision
import app.comic.model.Metadata2
import app.comic.model.Objectives
import comic.PostClickArea
import coroutines.Dispatcher
import coroutines.withDispatcher
import app.feed.model.DiscoverImage
import app.feed.model.ImageItem
import feed.Position
import app.feed.model.QuizInComicItem
import app.feed.model.Unanswered2
import nl.garnolin.donaldduck.domain.info.Direction
import outcome.Outcomes
import app.post2.PostMetadata
import postdata.PostQuery
import reference.ReferenceType
import tagmanager.ContainerConfig
import app.privovan.result.Empty
import app.privovan.result.Success
import storage.Database
import ui.common.UiUtils

class ContentLoader(
    val repository: ContainerConfig,
    val slug: String,
    val kind: Int
) {
    // Kind 0 builds the full item, any other kind the quiz summary.
    suspend fun load(): Any {
        // The cast assumes the repository's source is a Database; any other source type throws
        // ClassCastException before a query is made.
        val database = repository.source as Database
        // A null query result means the slug matched nothing, and the elvis return makes sure
        // neither builder ever sees a null record.
        val fetchResult2 = withDispatcher(database.dispatcher as Dispatcher, PostQuery(database, slug, null, 1)) as PostMetadata?
            ?: return Outcomes.failure(Empty)
        return when (kind) {
            0 -> buildFull(fetchResult2)
            else -> buildSummary(fetchResult2)
        }
    }

    private fun buildFull(fetchResult2: PostMetadata): Any {
        // Every field starts empty or null; the template only serves as the base that copyDefault
        // fills below.
        val template = ImageItem(
            "", null, null, emptyList(), null, null, null, emptyList(), emptyList(), null, emptyList(),
            null, null, null, null
        )
        val entityInfo = fetchResult2.metadata
        val id = entityInfo.id
        val title = entityInfo.title
        val detailPageTitle = entityInfo.category
        val comicCode = entityInfo.code
        val palette = entityInfo.palette
        // The palette is decoded only when stored, so a missing palette stays null rather than
        // becoming an empty list.
        val p1 = if (palette != null) StringListCodec.decode(palette) else null

        // Each stored click area becomes one PostClickArea, in the order the query returned them.
        val clickAreas = fetchResult2.clickAreas.map { entityClickAreaFull ->
            val entityClickArea = entityClickAreaFull.metadata
            val clickArea = entityClickArea.clickArea
            // The two corners come straight from the stored box: (x1, y1) is the top left and (x2,
            // y2) the bottom right.
            val topLeft = Coordinate(clickArea.x1, clickArea.y1)
            val bottomRight = Coordinate(clickArea.x2, clickArea.y2)
            var p4: ReferenceType? = null
            val entityAnswer = entityClickArea.content
            // A hint is parsed only from non-null content, and the raw content is also passed on
            // unchanged further down.
            if (entityAnswer != null)
                p4 = UiUtils.parseHint(entityAnswer)
            PostClickArea(
                topLeft,
                bottomRight,
                p4,
                null,
                null,
                entityClickArea.objectiveId,
                entityClickArea.content,
                entityClickArea.name,
                entityClickArea.tags?.let { p -> StringListCodec.decode(p) },
                entityClickAreaFull.decisions?.map {
                    // Direction.valueOf needs an exact constant name and throws
                    // IllegalArgumentException otherwise. A null decisions list stays null instead
                    // of becoming empty.
                    Decision(it.id, Direction.valueOf(it.direction))
                }
            )
        }
        // Unlike decisions, an objective's direction is optional, and a null direction gives a
        // null Direction in Metadata2.
        val objectives = fetchResult2.objectives.map { entityObjective ->
            Objectives(
                entityObjective.id,
                entityObjective.title,
                Metadata2(
                    entityObjective.direction?.let { p2 -> Direction.valueOf(p2) },
                    entityObjective.x,
                    entityObjective.y
                )
            )
        }
        // Position.valueOf throws on unknown names, and tags are decoded without a null check, so
        // every image row must carry them.
        val images = fetchResult2.images.map { DiscoverImage(it.imageId, Position.valueOf(it.position), it.path, it.width, it.height, StringListCodec.decode(it.tags)) }
        // 14382 marks which fields are kept from the template.
        val item = ImageItem.copyDefault(template, id, title, comicCode, clickAreas, objectives, detailPageTitle, images, null, p1, 14382)
        return Success(item)
    }

    private fun buildSummary(fetchResult2: PostMetadata): Any {
        val entityInfo = fetchResult2.metadata
        val id = entityInfo.id
        val title = entityInfo.title
        val detailPageTitle = entityInfo.category
        val images = fetchResult2.images.map { DiscoverImage(it.imageId, Position.valueOf(it.position), it.path, it.width, it.height, StringListCodec.decode(it.tags)) }
        // A missing question becomes an empty string, so QuizInComicItem always gets a non-null
        // question.
        val question = entityInfo.question ?: ""
        // Each answer row keeps its text and its rightAnswer flag, in query order.
        val answers = fetchResult2.answers.map { Unanswered2(it.answer, it.rightAnswer) }
        return Success(QuizInComicItem(id, emptyList(), title, detailPageTitle, images, question, answers))
    }
}
