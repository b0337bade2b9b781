package recommendations

import app.puzzle.PuzzleDataSource
import app.tags.TagsRepository

class DefaultPuzzleRepository(
    private val tagsRepository: TagsRepository,
    private val dataSource: PuzzleDataSource
) : AutoCloseable {

    /**
     * Releases under this class's name.
     */
    override fun close() {
        tagsRepository.release("DefaultPuzzleRepository")
    }

}
