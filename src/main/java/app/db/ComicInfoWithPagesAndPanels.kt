package app.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads pages whose comicInfoId equals comic.id; no pages gives an empty list.
 */
data class ComicInfoWithPagesAndPanels(
    @Embedded val comic: ComicInfoEntity,
    @Relation(
        entity = PageInfoEntity::class,
        parentColumn = "id", // ComicInfoEntity의 PK
        entityColumn = "comicInfoId", // PageInfoEntity의 FK
    )
    val pages: List<PageWithPanels>
)

/** The name ComicTransactionBlock and the comic DAO functions give this comic with its pages. */
typealias ComicWithPages = ComicInfoWithPagesAndPanels
