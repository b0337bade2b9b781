package app.model2

/**
 * What a recommendation offers to read: the recommendation view's header and button label go by it,
 * in this order (comic, edition, then the edition categories that app.util3's toCategory maps to
 * it).
 */
enum class RecommendationType {
    COMIC,
    EDITION,
    DETECTIVE,
    GOOFY_GEEFT_LES,
    WOUDLOPERS_HANDBOEK,
    OP_BEZOEK_BIJ,
}
