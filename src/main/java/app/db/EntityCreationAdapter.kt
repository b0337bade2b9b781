/*
 * Builds one parameterized SQL insert per kind and fills its placeholders from the matching
 * entity. createQuery and bind must stay aligned: the order of the columns in each statement is
 * the numbering of the placeholders that bind uses. Pages and rectangles go through two shared
 * helpers, bindPage and bindBounds. These write consecutive placeholders from a given start, so
 * the same code serves several tables.
 */
package app.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.edition3.EditionInfoEntity
import app.post2.PostAnswerEntity
import app.post2.PostClickAreaDecisionEntity
import app.post2.PostClickAreaEntity
import app.post2.PostImageEntity
import app.post2.PostInfoEntity
import app.post2.PostObjectivesEntity
import kz.bindTextOrNull
import kz.bindLongOrNull

/**
 * The insert adapters of DownloadsDatabase's downloaded content, by [kind]: 0 comics, 1 pages,
 * 2 panels (ComicRelationDao), 10 posts, 11 post_images, 12 post_click_areas, 13
 * post_click_areas_decisions, 14 post_objectives, 15 post_answers (RepositoryCaches), 16 editions
 * (EditionRelationLoader). A stored row of the same key is replaced; an id of 0 in a numbered
 * table lets the table number the row.
 */
class EntityCreationAdapter(val kind: Int) : EntityInsertAdapter<Any?>() {

    /**
     * Each string's column list sets the placeholder positions. Adding or reordering a column
     * means changing both the list and the bind index in the same kind, or values land in the
     * wrong columns.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `comics` (`id`,`thumbnail_url`,`total_media_size`,`title`,`subtitle`,`description`,`edition_info_id`,`is_downloaded_separately`,`timestamp`,`interactive`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `pages` (`id`,`comic_info_id`,`media_package_id`,`media_package_url`,`image_file_path`,`is_end_node`) VALUES (?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `panels` (`id`,`page_info_id`,`image_file_path`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (?,?,?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `posts` (`id`,`title`,`code`,`category`,`extra`,`timestamp`,`question`,`palette`) VALUES (?,?,?,?,?,?,?,?)"
        // Only the first placeholder of kinds 11, 12, 13 and 15 is wrapped in nullif, so only
        // their numeric id is compared to 0. Kinds with text ids bind the id as given.
        11 -> "INSERT OR REPLACE INTO `post_images` (`id`,`post_id`,`image_id`,`image_file_path`,`position`,`tags`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        12 -> "INSERT OR REPLACE INTO `post_click_areas` (`id`,`post_id`,`content_type`,`title`,`objective_id`,`content`,`name`,`tags`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
        13 -> "INSERT OR REPLACE INTO `post_click_areas_decisions` (`id`,`click_area_id`,`destination`,`direction`) VALUES (nullif(?, 0),?,?,?)"
        14 -> "INSERT OR REPLACE INTO `post_objectives` (`id`,`post_id`,`title`,`location_x`,`location_y`,`direction`) VALUES (?,?,?,?,?,?)"
        15 -> "INSERT OR REPLACE INTO `post_answers` (`id`,`post_id`,`text`,`is_correct`) VALUES (nullif(?, 0),?,?,?)"
        16 -> "INSERT OR REPLACE INTO `editions` (`id`,`thumbnail_url`,`total_media_size`,`title`,`subtitle`,`description`,`timestamp`,`interactive`,`cover_id`,`cover_comic_info_id`,`cover_media_package_id`,`cover_media_package_url`,`cover_image_file_path`,`cover_is_end_node`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalArgumentException("No insert adapter of kind $kind")
    }

    /**
     * The entity is cast to the kind's class before anything is bound, so an entity of the wrong
     * class throws ClassCastException and leaves the statement unbound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> with(entity as ComicInfoEntity) {
                statement.bindText(1, id)
                statement.bindText(2, thumbnailUrl)
                statement.bindLong(3, totalMediaSize.toLong())
                statement.bindText(4, title)
                statement.bindText(5, subtitle)
                statement.bindText(6, description)
                // editionInfoId may be absent for a comic that belongs to no edition, so it goes
                // through the nullable binder.
                statement.bindTextOrNull(7, editionInfoId)
                statement.bindBoolean(8, isDownloadedSeparate)
                statement.bindLong(9, timestamp)
                statement.bindBoolean(10, interactive)
            }
            // The pages row is exactly a page's six columns, so bindPage starting at 1 fills
            // placeholders 1 to 6.
            1 -> bindPage(statement, entity as PageInfoEntity, 1)
            2 -> with(entity as PanelInfoEntity) {
                statement.bindText(1, id)
                statement.bindText(2, pageInfoId)
                statement.bindText(3, imageFilePath)
                // The rectangle starts at 4 and fills placeholders 4 to 7, top_left_x through
                // bottom_right_y.
                bindBounds(statement, clickArea, 4)
            }
            10 -> with(entity as PostInfoEntity) {
                statement.bindText(1, id)
                statement.bindText(2, title)
                statement.bindTextOrNull(3, code)
                statement.bindTextOrNull(4, category)
                statement.bindTextOrNull(5, extra)
                statement.bindLong(6, timestamp)
                statement.bindTextOrNull(7, question)
                statement.bindTextOrNull(8, palette)
            }
            11 -> with(entity as PostImageEntity) {
                // The id is widened to long so that an id of 0 reaches nullif as the number 0.
                statement.bindLong(1, id.toLong())
                statement.bindText(2, postId)
                statement.bindLong(3, imageId.toLong())
                statement.bindText(4, path)
                statement.bindText(5, position)
                statement.bindText(6, tags)
                statement.bindLong(7, width.toLong())
                statement.bindLong(8, height.toLong())
            }
            12 -> with(entity as PostClickAreaEntity) {
                statement.bindLong(1, id.toLong())
                statement.bindText(2, postId)
                statement.bindText(3, postImageContentType)
                statement.bindTextOrNull(4, postImageTitle)
                statement.bindTextOrNull(5, objectiveId)
                statement.bindTextOrNull(6, content)
                statement.bindTextOrNull(7, name)
                statement.bindTextOrNull(8, tags)
                // Starting at 9, the rectangle fills placeholders 9 to 12, the last four of this
                // statement's twelve.
                bindBounds(statement, bounds, 9)
            }
            13 -> with(entity as PostClickAreaDecisionEntity) {
                statement.bindLong(1, id.toLong())
                // clickAreaId is bound as a long, the numeric id of the post_click_areas row that
                // this decision belongs to.
                statement.bindLong(2, clickAreaId)
                statement.bindText(3, destination)
                statement.bindText(4, direction)
            }
            14 -> with(entity as PostObjectivesEntity) {
                statement.bindText(1, id)
                statement.bindText(2, postId)
                statement.bindText(3, title)
                // x and y may be null; the safe call converts only a present value to long.
                statement.bindLongOrNull(4, x?.toLong())
                statement.bindLongOrNull(5, y?.toLong())
                statement.bindTextOrNull(6, direction)
            }
            15 -> with(entity as PostAnswerEntity) {
                statement.bindLong(1, id.toLong())
                statement.bindText(2, postId)
                statement.bindText(3, answer)
                statement.bindBoolean(4, rightAnswer)
            }
            else -> with(entity as EditionInfoEntity) {
                // Every kind not matched above lands here. Of those, createQuery accepts only 16,
                // so this branch fills the fourteen editions columns.
                statement.bindText(1, id)
                statement.bindText(2, thumbnailUrl)
                statement.bindLong(3, totalMediaSize.toLong())
                statement.bindText(4, title)
                statement.bindText(5, subtitle)
                statement.bindText(6, description)
                statement.bindLong(7, timestamp)
                statement.bindBoolean(8, interactive)
                // The cover page takes placeholders 9 to 14, cover_id through cover_is_end_node.
                // These are the same six fields, in the same order, as the pages row of kind 1.
                bindPage(statement, cover, 9)
            }
        }
    }

    /**
     * Writes six consecutive placeholders from first. Kinds 1 and 16 both rely on this order, so
     * it must match both the pages columns and the cover_ columns.
     */
    private fun bindPage(statement: SQLiteStatement, page: PageInfoEntity, first: Int) {
        statement.bindText(first, page.id)
        statement.bindText(first + 1, page.comicInfoId)
        statement.bindText(first + 2, page.mediaPackageId)
        statement.bindText(first + 3, page.mediaPackageUrl)
        statement.bindText(first + 4, page.imageFilePath)
        statement.bindBoolean(first + 5, page.isEndNode)
    }

    private fun bindBounds(statement: SQLiteStatement, bounds: Bounds, first: Int) {
        // Each Float coordinate is widened to Double for bindDouble. The widening is exact, so
        // 0.25f is stored as 0.25.
        statement.bindDouble(first, bounds.topLeftX.toDouble())
        statement.bindDouble(first + 1, bounds.topLeftY.toDouble())
        statement.bindDouble(first + 2, bounds.bottomRightX.toDouble())
        statement.bindDouble(first + 3, bounds.bottomRightY.toDouble())
    }
}
