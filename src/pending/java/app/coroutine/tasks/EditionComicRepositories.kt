package app.coroutine.tasks

import app.domain.UseCase

class EditionComicRepositories(
    val editionRepository: UseCase,
    val comicRepository: UseCase,
) {
    /**
     * Volatile so a write from one thread is visible to others.
     */
    @Volatile
    var source: String = "unknown"
}
