/*
 * Converts achievements between remote response items, domain Achievement trees and flat
 * per-profile cache entities. Remote items go through toAchievement and then getRootAchievements,
 * which rebuilds the tree from the items whose parentId is null by looking up each child id in a
 * map of all items. Caching reverses this: toAchievementList flattens the tree, and each entity
 * stores its children only as an encoded list of ids. Reading the cache back creates id-only child
 * placeholders, which getRootAchievements then swaps for the full entries with those ids.
 */
package achievements.mapping

import app.achievement.AchievementEntity
import app.db.Bounds
import collection.toAchievementList
import app.util3.StringListCodec
import app.util.toRect
import model.Achievement
import app.achievement.model.AchievementConfiguration
import app.achievement.AchievementImage
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse
import nl.garnolin.donaldduck.domain.achievements.`Achievement$Type` as Type

object AchievementMapper {


    /**
     * Builds one tree node recursively. The node's own fields come from the map entry, and each
     * child is rebuilt from the map entry with the child's id. An id that has no entry gives null,
     * so that child is dropped from its parent. Null children stay null, and an empty list stays
     * empty.
     */
    private fun resolveAchievement(
        dataMap: Map<Int, Achievement>,
        currentId: Int
    ): Achievement? {
        val item = dataMap[currentId] ?: return null
        // Only the ids of these children are used, so data carried on the child objects is
        // replaced by the top-level entry with the same id.
        val itemChildren = item.children?.let { children ->
            val resolved = ArrayList<Achievement>()
            children.forEach {
                val res = resolveAchievement(dataMap, it.id)
                if (res != null) resolved.add(res)
            }
            resolved
        }

        return Achievement(
            id = item.id,
            title = item.title,
            description = item.description,
            bounds = item.bounds,
            images = item.images,
            children = itemChildren,
            progress = item.progress,
            configuration = item.configuration,
            notificationText = item.notificationText,
            type = item.type,
            rules = item.rules,
            achievedDate = item.achievedDate,
            parentId = item.parentId
        )
    }

    /**
     * Returns only the top-level nodes, in input order, and places every other reachable item
     * inside its parent. Example: item 1 (parentId null, children [2]) and item 2 (parentId 1)
     * give [1 with children [2]]. With duplicate ids, associateBy keeps the last item.
     */
    private fun getRootAchievements(achievements: ArrayList<Achievement>): ArrayList<Achievement> {
        // put the achievements into a map for easy retrieval
        val dataMap = achievements.associateBy { it.id }

        // level 1 achievements are achievements without parent
        val roots = achievements.filter { it.parentId == null }.map { it.id }

        // resolve the achievements levels by the hierarchy stored in the map of all achievements
        return roots.mapNotNullTo(ArrayList()) {
            resolveAchievement(dataMap, it)
        }
    }

    /**
     * Thin entry point for a whole response, with the same root-or-flat result as mapAchievements.
     */
    fun fromResponse(response: AchievementsResponse): ArrayList<Achievement> {
        return mapAchievements(response.achievements)
    }

    /**
     * Copies one response item into the domain model. Blank notification texts become null. A
     * missing type becomes UNKNOWN, and a type name that Type does not declare makes valueOf throw
     * IllegalArgumentException.
     */
    private fun toAchievement(achievement: AchievementsResponse.Achievement): Achievement {
        return Achievement(
            id = achievement.id,
            title = achievement.title,
            description = achievement.description,
            bounds = achievement.bounds?.toRect(),
            images = achievement.images.map { AchievementImage(it.url, it.tags) },
            children = achievement.children?.map {
                // Nested children get only identity, text, images, rules, notification and date
                // here. They are replaced later by the top-level items with the same ids, and a
                // nested child with no top-level counterpart is dropped.
                Achievement(
                    id = it.id,
                    title = it.title,
                    description = it.description,
                    bounds = it.bounds?.toRect(),
                    images = it.images.map { image ->
                        AchievementImage(
                            image.url,
                            image.tags
                        )
                    },
                    // children take the rules of their parent achievement
                    rules = AchievementRules(
                        ruleCount = achievement.rules.ruleCount,
                        ruleType = achievement.rules.ruleType,
                        ruleEntity = achievement.rules.ruleEntity,
                        sortKey = achievement.rules.sortKey
                    ),
                    notificationText = it.notificationText?.takeIf { x -> x.isNotBlank() },
                    achievedDate = it.achievedDate

                )
            },
            progress = achievement.progress?.let { AchievementProgress(progress = it.progress, count = it.count) },
            configuration = AchievementConfiguration(
                hidden = achievement.configuration.hidden,
                showProgressBar = achievement.configuration.showProgressBar,
                showRanks = achievement.configuration.showRanks,
                quiet = achievement.configuration.quiet,
                animation = achievement.configuration.animation
            ),
            notificationText = achievement.notificationText?.takeIf { it.isNotBlank() },
            type = Type.valueOf(achievement.type?.name ?: "UNKNOWN"),
            achievedDate = achievement.achievedDate,
            rules = AchievementRules(
                ruleCount = achievement.rules.ruleCount,
                ruleType = achievement.rules.ruleType,
                ruleEntity = achievement.rules.ruleEntity,
                sortKey = achievement.rules.sortKey
            ),
            parentId = achievement.parentId,
        )
    }

    /**
     * When the list is empty or no item has a null parentId, the hierarchy is empty and the whole
     * list is returned flat.
     */
    fun mapAchievements(achievements: List<AchievementsResponse.Achievement>): ArrayList<Achievement> {
        // resolve the hierarchy of the mapped achievements
        val hierarchicalDataMap =
            getRootAchievements(achievements.mapTo(ArrayList()) { toAchievement(it) })

        // fall back to the flat list when no root achievements were found
        return hierarchicalDataMap.ifEmpty {
            // The items are converted a second time here because the first converted list is
            // consumed inside getRootAchievements.
            achievements.mapTo(ArrayList()) { toAchievement(it) }
        }
    }

    /**
     * Flattens the tree first so that descendants get their own rows as well as the roots.
     * internalId combines item and profile, so id 7 for profile "p1" gives "7_p1" and the same
     * achievement can be stored once per profile. The type is stored by enum name and the bounds
     * by their two corners.
     */
    fun toCacheEntities(
        profileId: String,
        achievements: List<Achievement>
    ): ArrayList<AchievementEntity> {
        // make sure no item in the hierarchy structures are left out
        val list = toAchievementList(achievements)
        return list.mapTo(ArrayList()) { node ->
            AchievementEntity(
                internalId = "${node.id}_$profileId",
                profileId = profileId,
                id = node.id,
                parentId = node.parentId,
                title = node.title,
                description = node.description,
                progress = node.progress,
                children = node.children
                    ?.let { children ->
                        StringListCodec.encode(
                            children.map { child ->
                                "${child.id}"
                            }
                        )
                    },
                images = node.images,
                configuration = node.configuration,
                achievedDate = node.achievedDate,
                rules = node.rules,
                type = node.type.name,
                notificationText = node.notificationText,
                bounds = node.bounds?.let { area ->
                    Bounds(area.topLeft.x, area.topLeft.y, area.bottomRight.x, area.bottomRight.y)
                }
            )
        }
    }

    /**
     * Reverses toCacheEntities. An unknown stored type name makes valueOf throw, and a child id
     * that is not numeric makes toInt throw NumberFormatException.
     */
    fun fromCacheEntities(entities: List<AchievementEntity>): ArrayList<Achievement> {
        val achievements = entities.mapTo(ArrayList()) { entity ->
            Achievement(
                id = entity.id,
                title = entity.title,
                description = entity.description,
                bounds = entity.bounds?.toRect(),
                images = entity.images.map { AchievementImage(it.url, it.tags) },
                // children are restored as id-only achievements and resolved by getRootAchievements
                children = entity.children
                    ?.let { encoded ->
                        StringListCodec.decode(encoded)
                            .map { it.toInt() }
                            .map { Achievement(it) }
                    },
                progress = entity.progress?.let {
                    AchievementProgress(
                        progress = it.progress,
                        count = it.count
                    )
                },
                configuration = entity.configuration?.let { model ->
                    AchievementConfiguration(
                        hidden = model.hidden,
                        showProgressBar = model.showProgressBar,
                        showRanks = model.showRanks,
                        quiet = model.quiet,
                        animation = model.animation
                    )
                },
                type = Type.valueOf(entity.type),
                achievedDate = entity.achievedDate,
                rules = entity.rules?.let { model ->
                    AchievementRules(
                        ruleCount = model.ruleCount,
                        ruleType = model.ruleType,
                        ruleEntity = model.ruleEntity,
                        sortKey = model.sortKey
                    )
                },
                notificationText = entity.notificationText,
                parentId = entity.parentId
            )
        }

        // Rebuilds the hierarchy from parentId and the child ids, so only root entities come back
        // at the top level.
        return getRootAchievements(achievements)
    }



}
