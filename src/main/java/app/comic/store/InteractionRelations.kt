package app.comic.store

// The rows RelationQuery reads (named as app.callbacks.CoroutineUtils reads them): an interaction
// with its pages and decisions,
// a page's click areas with their metadata.

data class ComicInteractionEntity(
    val comicMetadata: ComicInteractionInfoEntity,
    val pages: List<ComicInteractionPageEntity>,
    val decisions: List<ComicInteractionDecisionEntity>,
)

data class EditionInteractionEntity(
    val editionMetadata: EditionInteractionInfoEntity,
    val pages: List<EditionInteractionPageEntity>,
    val decisions: List<EditionInteractionDecisionEntity>,
)

data class ComicClickAreaNode(val entity: ComicClickAreaEntity, val items: List<ComicClickAreaMetadataEntity>)

data class EditionClickAreaNode(val entity: EditionClickAreasEntity, val items: List<EditionClickAreaMetadataEntity>)
