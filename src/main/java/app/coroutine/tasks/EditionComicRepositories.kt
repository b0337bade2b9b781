/*
 * Bundles two dagger Lazy repositories with a source label that is marked volatile, so a write on
 * one thread is seen by the others.
 */
package app.coroutine.tasks

import dagger.Lazy

class EditionComicRepositories(
    val editionRepository: Lazy<*>,
    val comicRepository: Lazy<*>,
) {
    @Volatile
    var source: String = "unknown"
}
