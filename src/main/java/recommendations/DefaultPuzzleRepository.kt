/*
 * Holds a tags repository and puzzle loader, and on close releases the tags repository under this
 * class's name.
 */
package recommendations

import app.puzzle2.PuzzleGameLoader
import app.tags.TagsRepository

class DefaultPuzzleRepository(
    private val tagsRepository: TagsRepository,
    private val dataSource: PuzzleGameLoader
) : AutoCloseable {

    override fun close() {
        tagsRepository.release("DefaultPuzzleRepository")
    }

}
