// app.profile3.CollectionMapper: toCollectionState, moved aside unchanged (ItemsState, ErrorItem,
// SkeletonState and the carousel models it builds do not all compile yet).
    /**
     * Success maps to ItemsState, Failure to ErrorItem, and any other result to SkeletonState. The
     * favourites flag picks between favourites titles and downloads titles.
     */
    public static final PageState toCollectionState(Result result, boolean favourites) {
        StringResource stringResource = new StringResource(favourites ? R.string.title_collection_favourites : R.string.title_collection_downloads);
        StringResource stringResource2 = new StringResource(favourites ? R.string.profile_favourites_carousel_all_title : R.string.profile_downloads_carousel_all_title);
        if (result instanceof Success) {
            // The Success value must be an Iterable of CollectionViewItem, otherwise the casts
            // throw ClassCastException.
            Iterable iterable = (Iterable) ((Success) result).value;
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                CollectionViewItem collectionViewItem = (CollectionViewItem) it.next();
                String str = collectionViewItem.id;
                // Editions get a PollActionModel and other items get a VideoActionModel. Both are
                // keyed by the item id.
                arrayList.add(new HomeItemWrapper(new CarouselViewItem(str, collectionViewItem.imageUrl, collectionViewItem.title, collectionViewItem.progress, collectionViewItem.isEdition ? new PollActionModel(str) : new VideoActionModel(str))));
            }
            return new ItemsState(stringResource, stringResource2, arrayList);
        } else if (result instanceof Failure) {
            return new ErrorItem(stringResource, stringResource2, ((Failure) result).errorType, favourites);
        } else {
            return new SkeletonState(stringResource, stringResource2);
        }
    }

