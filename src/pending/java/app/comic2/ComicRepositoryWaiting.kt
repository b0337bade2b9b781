package app.comic2

import app.dispatch2.Dispatcher
import nl.garnolin.donaldduck.data.comic.ComicResponse
import storage.LocalStore

// ComicRepository: its comic mapper and file store constructor parameters, whose classes
// (app.dispatch2.Dispatcher, a multi-kind class, and storage.LocalStore) are not in the build yet,
// moved here unchanged with the lines of ComicMappingCoroutine that read the mapper. They go back
// when those classes come in:
//     class ComicRepository(val network: NetworkHolder, val comicMapper: Dispatcher, val fileStore: LocalStore)

// ComicMappingCoroutine, mode 0 (a comic response mapped to a comic by the comic mapper):
            0 -> repository.comicMapper.toComic(value as ComicResponse)

// ComicMappingCoroutine, mode 1, its first line (the mapper, read and not used):
                val mapper = repository.comicMapper
