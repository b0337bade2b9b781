package com.pellatix.temptationsdk.data.model

/**
 * The supported content types
 *
 * @property contentType the string value of the content type
 */
enum class ContentType(val contentType: String) {
    /**
     * An Article
     */
    ARTICLE("article"),

    /**
     * A Section
     */
    SECTION("section"),

    /**
     * A Video
     */
    VIDEO("video"),

    /**
     * A Game Publication
     */
    GAME_PUBLICATION("game-publication"),

    /**
     * A podcast episode
     */
    PODCAST_EPISODE("podcast-episode"),

    /**
     * Sport center competition.
     */
    SPORTCENTER_COMPETITION("sportcenter-competition"),

    /**
     * Sport center live
     */
    SPORTCENTER_LIVE("sportcenter-live"),

    /**
     * Sport center match
     */
    SPORTCENTER_MATCH("sportcenter-match"),

    /**
     * Storefront
     */
    LFVP_STOREFRONT("lfvp-storefront"),

    /**
     * Search
     */
    LFVP_SEARCH("lfvp-search"),

    /**
     * Detail
     */
    LFVP_DETAIL("lfvp-detail"),

    /**
     * Trending filtered
     */
    LFVP_TRENDING_FILTERED("lfvp-trending_filtered"),

    /**
     * Swimlane Detail
     */
    LFVP_SWIMLANE_DETAIL("lfvp-swimlane_detail"),

    /**
     * Profile
     */
    LFVP_PROFILE("lfvp-profile"),

    /**
     * Collection
     */
    LFVP_COLLECTION("lfvp-collection"),

    /**
     * Live
     */
    LFVP_LIVE("lfvp-live"),

    /**
     * Player
     */
    LFVP_PLAYER("lfvp-player")
}
