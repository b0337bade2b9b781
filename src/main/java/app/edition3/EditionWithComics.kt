/*
 * Pairs one edition with the comics, pages and panels loaded for it.
 */
package app.edition3

import app.db.ComicInfoWithPagesAndPanels

data class EditionWithComics(
    val edition: EditionInfoEntity,
    val comics: List<ComicInfoWithPagesAndPanels>
)
