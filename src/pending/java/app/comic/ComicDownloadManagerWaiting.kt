// From src/main/java/app/comic/ComicDownloadManager.kt (saveComic): the first commit's body, unchanged;
// the build's saveComic stores the response as it comes while the comic mapper's model (Dispatcher.toComic) waits.
    /**
     * Persists the comic and its pages in the database, keeping the thumbnail URL already stored for it.
     */
    suspend fun saveComic(comicPages: ComicResponse) {
        val dataSource = comicDataSource
        // Reads the stored row before it is replaced so its thumbnail URL survives the save. With
        // no stored comic, or an empty flow, the thumbnail is null.
        val activeDownload = dataSource.observeComic(comicPages.id).firstOrNull()
        val thumbnailUrl = activeDownload?.comicInfo?.thumbnailUrl
        val comic = comicMapper.map(comicPages)
        // The mapped response fills every field except the thumbnail. The current time is taken at
        // save.
        val comicInfo = ComicInfoEntity(
            comic.id,
            comic.title,
            comic.number,
            comic.description,
            comic.coverUrl,
            comic.publishDate,
            thumbnailUrl,
            true,
            System.currentTimeMillis(),
            BooleanMapping.isTrue(comic.interactive)
        )
        val pages = PageMapping.toEntities(comic.id, comic.pages)
        val comicWithPages = ComicInfoWithPagesAndPanels(comicInfo, pages)
        val dao = dataSource.dao as ComicRelationDao
        // The comic and its pages are written together in one insert task.
        r3.a_2.m(ComicInsertTask(dao, comicWithPages, null, 1), dao.db)
    }
