package app.db

import app.dao.deleteComicWithPages
import app.dao.insertComicWithPages

/** Suspending block run for one comic; [variant] 0 inserts it, any other value deletes it. */
class ComicTransactionBlock(
	val dao: ComicRelationDao,
	val comic: ComicWithPages,
	val variant: Int,
) : suspend () -> Unit {

	override suspend fun invoke() {
		// Only 0 inserts; any other value, negatives included, deletes the comic.
		when (variant) {
			0 -> insertComicWithPages(dao, comic)
			else -> deleteComicWithPages(dao, comic)
		}
	}
}
