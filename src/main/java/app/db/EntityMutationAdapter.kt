/*
 * Builds and binds the delete and update statements for several tables through one adapter class,
 * with the tag given at construction choosing the case. Room's EntityDeleteOrUpdateAdapter
 * prepares the text from createQuery and calls bind for each entity it is given, so for every tag
 * the SQL and the bind branch must agree on the number and order of placeholders. Tags 0 to 13
 * each have their own case, and any other value, such as 14 or -1, falls to the editions update in
 * both methods. bind casts the entity to the type its tag expects, so an entity of another type
 * throws ClassCastException.
 */
package app.db

import app.customization.CustomizationEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import app.edition3.EditionInfoEntity
import app.post2.PostAnswerEntity
import app.post2.PostImageEntity
import app.post2.PostInfoEntity
import app.post2.PostObjectivesEntity
import profilestorage.ProfileEntity
import androidx.sqlite.SQLiteStatement

/**
 * tag is fixed for the life of the adapter, so one instance serves only one table and one
 * statement.
 */
class EntityMutationAdapter(val tag: Int) : EntityDeleteOrUpdateAdapter<Any?>() {

	override fun createQuery(): String {
		return when (tag) {
			// Deletes match on the primary key alone, so deleting an id that is not there changes
			// no rows.
			0 -> "DELETE FROM `comics` WHERE `id` = ?"
			1 -> "DELETE FROM `pages` WHERE `id` = ?"
			2 -> "DELETE FROM `panels` WHERE `id` = ?"
			// UPDATE OR IGNORE skips, without an error, a row whose new values break a constraint,
			// and the last placeholder is the old id that WHERE matches.
			3 -> "UPDATE OR IGNORE `comics` SET `id` = ?,`thumbnail_url` = ?,`total_media_size` = ?,`title` = ?,`subtitle` = ?,`description` = ?,`edition_info_id` = ?,`is_downloaded_separately` = ?,`timestamp` = ?,`interactive` = ? WHERE `id` = ?"
			4 -> "UPDATE OR IGNORE `pages` SET `id` = ?,`comic_info_id` = ?,`media_package_id` = ?,`media_package_url` = ?,`image_file_path` = ?,`is_end_node` = ? WHERE `id` = ?"
			5 -> "UPDATE OR IGNORE `panels` SET `id` = ?,`page_info_id` = ?,`image_file_path` = ?,`top_left_x` = ?,`top_left_y` = ?,`bottom_right_x` = ?,`bottom_right_y` = ? WHERE `id` = ?"
			6 -> "DELETE FROM `profiles` WHERE `id` = ?"
			// Unlike the other updates, OR ABORT stops the statement with an error on a constraint
			// conflict and undoes its changes.
			7 -> "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`date_of_birth` = ?,`avatar_id` = ?,`avatar_name` = ?,`avatar_url` = ?,`club_pass_member_id` = ?,`club_pass_qr_code` = ?,`club_pass_front_resource` = ?,`club_pass_back_resource` = ?,`club_pass_member_since` = ? WHERE `id` = ?"
			// OR REPLACE deletes any other row that conflicts on a unique key before this row is
			// written, and the row is found by internal_id rather than id.
			8 -> "UPDATE OR REPLACE `customization` SET `internal_id` = ?,`id` = ?,`image_url` = ?,`name` = ?,`dominant_color` = ?,`primary_accents` = ?,`secondary_accents` = ?,`tertiary_accents` = ?,`primary_neutrals` = ?,`secondary_meutrals` = ?,`theme` = ?,`profile_id` = ? WHERE `internal_id` = ?"
			9 -> "UPDATE OR IGNORE `post_objectives` SET `id` = ?,`post_id` = ?,`title` = ?,`location_x` = ?,`location_y` = ?,`direction` = ? WHERE `id` = ?"
			10 -> "UPDATE OR IGNORE `post_answers` SET `id` = ?,`post_id` = ?,`text` = ?,`is_correct` = ? WHERE `id` = ?"
			11 -> "UPDATE OR IGNORE `posts` SET `id` = ?,`title` = ?,`code` = ?,`category` = ?,`extra` = ?,`timestamp` = ?,`question` = ?,`palette` = ? WHERE `id` = ?"
			12 -> "UPDATE OR IGNORE `post_images` SET `id` = ?,`post_id` = ?,`image_id` = ?,`image_file_path` = ?,`position` = ?,`tags` = ?,`width` = ?,`height` = ? WHERE `id` = ?"
			13 -> "DELETE FROM `editions` WHERE `id` = ?"
			else -> "UPDATE OR IGNORE `editions` SET `id` = ?,`thumbnail_url` = ?,`total_media_size` = ?,`title` = ?,`subtitle` = ?,`description` = ?,`timestamp` = ?,`interactive` = ?,`cover_id` = ?,`cover_comic_info_id` = ?,`cover_media_package_id` = ?,`cover_media_package_url` = ?,`cover_image_file_path` = ?,`cover_is_end_node` = ? WHERE `id` = ?"
		}
	}

	/**
	 * bind only fills parameters, and the Room base class prepares and steps the statement.
	 */
	override fun bind(statement: SQLiteStatement, entity: Any?) {
		when (tag) {
			0 -> {
				// The delete cases bind only the key: tags 0, 1, 2, 6 and 13 each fill their one
				// placeholder with the entity's id.
				val castedEntity = entity as ComicInfoEntity
				statement.bindText(1, castedEntity.id)
			}

			1 -> {
				val castedEntity = entity as PageInfoEntity
				statement.bindText(1, castedEntity.id)
			}

			2 -> {
				val castedEntity = entity as PanelInfoEntity
				statement.bindText(1, castedEntity.id)
			}

			3 -> {
				val castedEntity = entity as ComicInfoEntity
				// The SET list writes the entity's own id back into id, and the same value is
				// bound again as the last parameter for WHERE, so the row keeps its key. For a
				// comic that makes 10 SET values plus 1 key, 11 placeholders in all.
				statement.bindText(1, castedEntity.id)
				statement.bindText(2, castedEntity.thumbnailUrl)
				statement.bindLong(3, castedEntity.totalMediaSize.toLong())
				statement.bindText(4, castedEntity.title)
				statement.bindText(5, castedEntity.subtitle)
				statement.bindText(6, castedEntity.description)
				// A null editionInfoId is written as SQL NULL.
				val _tmpEditionInfoId: String? = castedEntity.editionInfoId
				if (_tmpEditionInfoId == null) {
					statement.bindNull(7)
				} else {
					statement.bindText(7, _tmpEditionInfoId)
				}
				// Booleans are written as 1 for true and 0 for false.
				val _tmp: Int = if (castedEntity.isDownloadedSeparate) 1 else 0
				statement.bindLong(8, _tmp.toLong())
				statement.bindLong(9, castedEntity.timestamp)
				val _tmp_1: Int = if (castedEntity.interactive) 1 else 0
				statement.bindLong(10, _tmp_1.toLong())
				statement.bindText(11, castedEntity.id)
			}

			4 -> {
				val castedEntity = entity as PageInfoEntity
				statement.bindText(1, castedEntity.id)
				statement.bindText(2, castedEntity.comicInfoId)
				statement.bindText(3, castedEntity.mediaPackageId)
				statement.bindText(4, castedEntity.mediaPackageUrl)
				statement.bindText(5, castedEntity.imageFilePath)
				// is_end_node uses the same 1/0 form that ComicRelationDao reads back with a != 0
				// test.
				val _tmp_2: Int = if (castedEntity.isEndNode) 1 else 0
				statement.bindLong(6, _tmp_2.toLong())
				statement.bindText(7, castedEntity.id)
			}

			5 -> {
				val castedEntity = entity as PanelInfoEntity
				statement.bindText(1, castedEntity.id)
				statement.bindText(2, castedEntity.pageInfoId)
				statement.bindText(3, castedEntity.imageFilePath)
				// The four corners go to top_left_x, top_left_y, bottom_right_x and bottom_right_y
				// in that order, and the id then fills the eighth placeholder for WHERE.
				val _tmpClickArea: Bounds = castedEntity.clickArea
				statement.bindFloat(4, _tmpClickArea.topLeftX)
				statement.bindFloat(5, _tmpClickArea.topLeftY)
				statement.bindFloat(6, _tmpClickArea.bottomRightX)
				statement.bindFloat(7, _tmpClickArea.bottomRightY)
				statement.bindText(8, castedEntity.id)
			}

			6 -> {
				val castedEntity = entity as ProfileEntity
				statement.bindText(1, castedEntity.id)
			}

			7 -> {
				val castedEntity = entity as ProfileEntity
				// Each nullable profile field is bound as NULL when absent. The five privoVan
				// properties fill the club_pass_ columns in order: member id, QR code, front, back
				// and member since.
				statement.bindText(1, castedEntity.id)
				val _tmpName: String? = castedEntity.name
				if (_tmpName == null) {
					statement.bindNull(2)
				} else {
					statement.bindText(2, _tmpName)
				}
				val _tmpDateOfBirth: String? = castedEntity.dateOfBirth
				if (_tmpDateOfBirth == null) {
					statement.bindNull(3)
				} else {
					statement.bindText(3, _tmpDateOfBirth)
				}
				val _tmpAvatarId: String? = castedEntity.avatarId
				if (_tmpAvatarId == null) {
					statement.bindNull(4)
				} else {
					statement.bindText(4, _tmpAvatarId)
				}
				val _tmpAvatarName: String? = castedEntity.avatarName
				if (_tmpAvatarName == null) {
					statement.bindNull(5)
				} else {
					statement.bindText(5, _tmpAvatarName)
				}
				val _tmpAvatarUrl: String? = castedEntity.avatarUrl
				if (_tmpAvatarUrl == null) {
					statement.bindNull(6)
				} else {
					statement.bindText(6, _tmpAvatarUrl)
				}
				val _tmpPrivoVanMemberId: String? = castedEntity.privoVanMemberId
				if (_tmpPrivoVanMemberId == null) {
					statement.bindNull(7)
				} else {
					statement.bindText(7, _tmpPrivoVanMemberId)
				}
				val _tmpPrivoVanQrCode: String? = castedEntity.privoVanQrCode
				if (_tmpPrivoVanQrCode == null) {
					statement.bindNull(8)
				} else {
					statement.bindText(8, _tmpPrivoVanQrCode)
				}
				val _tmpPrivoVanFrontResource: String? = castedEntity.privoVanFrontResource
				if (_tmpPrivoVanFrontResource == null) {
					statement.bindNull(9)
				} else {
					statement.bindText(9, _tmpPrivoVanFrontResource)
				}
				val _tmpPrivoVanBackResource: String? = castedEntity.privoVanBackResource
				if (_tmpPrivoVanBackResource == null) {
					statement.bindNull(10)
				} else {
					statement.bindText(10, _tmpPrivoVanBackResource)
				}
				val _tmpPrivoVanMemberSince: String? = castedEntity.privoVanMemberSince
				if (_tmpPrivoVanMemberSince == null) {
					statement.bindNull(11)
				} else {
					statement.bindText(11, _tmpPrivoVanMemberSince)
				}
				statement.bindText(12, castedEntity.id)
			}

			8 -> {
				val castedEntity = entity as CustomizationEntity
				// internalId is bound twice, first to set internal_id and last for WHERE, and the
				// SQL column id takes backgroundId.
				statement.bindLong(1, castedEntity.internalId.toLong())
				val _tmpBackgroundId: String? = castedEntity.backgroundId
				if (_tmpBackgroundId == null) {
					statement.bindNull(2)
				} else {
					statement.bindText(2, _tmpBackgroundId)
				}
				val _tmpImageUrl: String? = castedEntity.imageUrl
				if (_tmpImageUrl == null) {
					statement.bindNull(3)
				} else {
					statement.bindText(3, _tmpImageUrl)
				}
				val _tmpName: String? = castedEntity.name
				if (_tmpName == null) {
					statement.bindNull(4)
				} else {
					statement.bindText(4, _tmpName)
				}
				val _tmpDominantColor: String? = castedEntity.dominantColor
				if (_tmpDominantColor == null) {
					statement.bindNull(5)
				} else {
					statement.bindText(5, _tmpDominantColor)
				}
				val _tmpPrimaryAccents: String? = castedEntity.primaryAccents
				if (_tmpPrimaryAccents == null) {
					statement.bindNull(6)
				} else {
					statement.bindText(6, _tmpPrimaryAccents)
				}
				val _tmpSecondaryAccents: String? = castedEntity.secondaryAccents
				if (_tmpSecondaryAccents == null) {
					statement.bindNull(7)
				} else {
					statement.bindText(7, _tmpSecondaryAccents)
				}
				val _tmpTertiaryAccents: String? = castedEntity.tertiaryAccents
				if (_tmpTertiaryAccents == null) {
					statement.bindNull(8)
				} else {
					statement.bindText(8, _tmpTertiaryAccents)
				}
				val _tmpPrimaryNeutrals: String? = castedEntity.primaryNeutrals
				if (_tmpPrimaryNeutrals == null) {
					statement.bindNull(9)
				} else {
					statement.bindText(9, _tmpPrimaryNeutrals)
				}
				val _tmpSecondaryNeutrals: String? = castedEntity.secondaryNeutrals
				if (_tmpSecondaryNeutrals == null) {
					statement.bindNull(10)
				} else {
					statement.bindText(10, _tmpSecondaryNeutrals)
				}
				val _tmpTheme: String? = castedEntity.theme
				if (_tmpTheme == null) {
					statement.bindNull(11)
				} else {
					statement.bindText(11, _tmpTheme)
				}
				statement.bindText(12, castedEntity.profileId)
				statement.bindLong(13, castedEntity.internalId.toLong())
			}

			9 -> {
				val castedEntity = entity as PostObjectivesEntity
				statement.bindText(1, castedEntity.id)
				statement.bindText(2, castedEntity.postId)
				statement.bindText(3, castedEntity.title)
				// The nullable Int coordinates go to location_x and location_y as integers, or as
				// NULL when absent.
				val _tmpX: Int? = castedEntity.x
				if (_tmpX == null) {
					statement.bindNull(4)
				} else {
					statement.bindLong(4, _tmpX.toLong())
				}
				val _tmpY: Int? = castedEntity.y
				if (_tmpY == null) {
					statement.bindNull(5)
				} else {
					statement.bindLong(5, _tmpY.toLong())
				}
				val _tmpDirection: String? = castedEntity.direction
				if (_tmpDirection == null) {
					statement.bindNull(6)
				} else {
					statement.bindText(6, _tmpDirection)
				}
				statement.bindText(7, castedEntity.id)
			}

			10 -> {
				val castedEntity = entity as PostAnswerEntity
				// The Int id is bound as a long both to set id and in WHERE, and rightAnswer
				// becomes is_correct as 1 or 0.
				statement.bindLong(1, castedEntity.id.toLong())
				statement.bindText(2, castedEntity.postId)
				statement.bindText(3, castedEntity.answer)
				val _tmp: Int = if (castedEntity.rightAnswer) 1 else 0
				statement.bindLong(4, _tmp.toLong())
				statement.bindLong(5, castedEntity.id.toLong())
			}

			11 -> {
				val castedEntity = entity as PostInfoEntity
				statement.bindText(1, castedEntity.id)
				statement.bindText(2, castedEntity.title)
				val _tmpCode: String? = castedEntity.code
				if (_tmpCode == null) {
					statement.bindNull(3)
				} else {
					statement.bindText(3, _tmpCode)
				}
				val _tmpCategory: String? = castedEntity.category
				if (_tmpCategory == null) {
					statement.bindNull(4)
				} else {
					statement.bindText(4, _tmpCategory)
				}
				val _tmpExtra: String? = castedEntity.extra
				if (_tmpExtra == null) {
					statement.bindNull(5)
				} else {
					statement.bindText(5, _tmpExtra)
				}
				// timestamp is bound as a long as it stands, while code, category, extra, question
				// and palette may each be NULL.
				statement.bindLong(6, castedEntity.timestamp)
				val _tmpQuestion: String? = castedEntity.question
				if (_tmpQuestion == null) {
					statement.bindNull(7)
				} else {
					statement.bindText(7, _tmpQuestion)
				}
				val _tmpPalette: String? = castedEntity.palette
				if (_tmpPalette == null) {
					statement.bindNull(8)
				} else {
					statement.bindText(8, _tmpPalette)
				}
				statement.bindText(9, castedEntity.id)
			}

			12 -> {
				val castedEntity = entity as PostImageEntity
				// id and imageId are Ints widened to Long, path fills image_file_path, and width
				// and height are bound as integers.
				statement.bindLong(1, castedEntity.id.toLong())
				statement.bindText(2, castedEntity.postId)
				statement.bindLong(3, castedEntity.imageId.toLong())
				statement.bindText(4, castedEntity.path)
				statement.bindText(5, castedEntity.position)
				statement.bindText(6, castedEntity.tags)
				statement.bindLong(7, castedEntity.width.toLong())
				statement.bindLong(8, castedEntity.height.toLong())
				statement.bindLong(9, castedEntity.id.toLong())
			}

			13 -> {
				val castedEntity = entity as EditionInfoEntity
				statement.bindText(1, castedEntity.id)
			}

			else -> {
				// This branch is reached for tag 14 and for any other tag outside 0 to 13.
				val castedEntity = entity as EditionInfoEntity
				statement.bindText(1, castedEntity.id)
				statement.bindText(2, castedEntity.thumbnailUrl)
				statement.bindLong(3, castedEntity.totalMediaSize.toLong())
				statement.bindText(4, castedEntity.title)
				statement.bindText(5, castedEntity.subtitle)
				statement.bindText(6, castedEntity.description)
				statement.bindLong(7, castedEntity.timestamp)
				val _tmp_3: Int = if (castedEntity.interactive) 1 else 0
				statement.bindLong(8, _tmp_3.toLong())
				// The cover page is stored inline in the editions row: its six fields fill the
				// cover_ columns at placeholders 9 to 14, with the same 1/0 form for is_end_node,
				// and the edition id fills the fifteenth placeholder for WHERE.
				val _tmpCover: PageInfoEntity = castedEntity.cover
				statement.bindText(9, _tmpCover.id)
				statement.bindText(10, _tmpCover.comicInfoId)
				statement.bindText(11, _tmpCover.mediaPackageId)
				statement.bindText(12, _tmpCover.mediaPackageUrl)
				statement.bindText(13, _tmpCover.imageFilePath)
				val _tmp_4: Int = if (_tmpCover.isEndNode) 1 else 0
				statement.bindLong(14, _tmp_4.toLong())
				statement.bindText(15, castedEntity.id)
			}
		}
	}
}
