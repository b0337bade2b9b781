/*
 * Groups one page with every panel whose pageInfoId equals that page's id, as loaded by Room.
 */
package app.db

import androidx.room.Embedded
import androidx.room.Relation

data class PageWithPanels(
    @Embedded val page: PageInfoEntity,
    @Relation(
        parentColumn = "id", // PageInfoEntity의 PK
        entityColumn = "pageInfoId", // PanelInfoEntity의 FK
    )
    val panels: List<PanelInfoEntity>
)
