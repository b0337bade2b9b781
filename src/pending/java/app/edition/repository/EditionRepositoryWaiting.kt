// From src/main/java/app/edition/repository/EditionRepository.kt (saveEdition): the first commit's body,
// unchanged; the edition mapper's model (toEditionModel), EditionInfo and toPageInfoEntities are held nowhere,
// so the build's saveEdition stores the response as it comes.
    internal suspend fun saveEdition(result: EditionResponse) {
        // Maps the response to an edition model once, then stores it through localDataSource as
        // one EditionWithComics: the edition's info plus one entry per comic, in the comics'
        // order. The cover row takes the edition's id as its second field and false as its last.
        // Each comic entry carries the edition's id and starts with downloaded = false.
        // System.currentTimeMillis() is read separately for the edition and for each comic, so
        // their timestamps may differ. Offline availability comes from each item's
        // interactive.isAvailable(), and each comic's panels come from toPageInfoEntities called
        // with that comic's id and pages.
        editionMapper.toEditionModel(result).let { edition ->
            localDataSource.invoke(
                EditionWithComics(
                    editionInfo = EditionInfo(
                        id = edition.id,
                        thumbnailUrl = edition.thumbnailUrl,
                        totalMediaSize = edition.totalMediaSize,
                        title = edition.title,
                        subtitle = edition.subtitle,
                        description = edition.description,
                        cover = PageInfoEntity(
                            edition.cover.id,
                            edition.id,
                            edition.cover.imageUrl,
                            edition.cover.thumbnailUrl,
                            edition.cover.mediaUrl,
                            false
                        ),
                        timestamp = System.currentTimeMillis(),
                        offlineAvailable = edition.interactive.isAvailable()
                    ),
                    comics = edition.comics.map { comic ->
                        ComicInfoWithPagesAndPanels(
                            comicInfo = ComicInfoEntity(
                                id = comic.id,
                                thumbnailUrl = comic.thumbnailUrl,
                                totalMediaSize = comic.totalMediaSize,
                                title = comic.title,
                                subtitle = comic.subtitle,
                                description = comic.description,
                                editionId = edition.id,
                                downloaded = false,
                                timestamp = System.currentTimeMillis(),
                                offlineAvailable = comic.interactive.isAvailable()
                            ),
                            panels = toPageInfoEntities(comic.id, comic.pages)
                        )
                    }
                )
            )
        }
    }
