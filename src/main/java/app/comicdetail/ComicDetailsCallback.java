/*
 * Binds a comic details fragment, a download item and an action code into a no-argument callback.
 * Invoking it asks the fragment's view model to act on the item, then returns Unit.
 */
package app.comicdetail;

import app.download.DownloadMetadata;

import kotlin.jvm.functions.Function0;

import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment;

public final class ComicDetailsCallback implements Function0 {
    public final ComicDetailsFragment fragment;
    public final DownloadMetadata item;
    public final int action;

    @Override
    public final Object invoke() {
        // 0 favourites the item and 1 starts its download. Any other code, negatives included,
        // handles its download state.
        switch (action) {
            case 0:
                fragment.getViewModel().favourite(item);
                break;
            case 1:
                fragment.getViewModel().startDownload(item);
                break;
            default:
                fragment.getViewModel().handleDownloadState(item);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ComicDetailsCallback(ComicDetailsFragment fragment, DownloadMetadata item, int action) {
        this.action = action;
        this.fragment = fragment;
        this.item = item;
    }
}
