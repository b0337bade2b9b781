/*
 * Turns loaded collection data into page states and category subscriptions into toggle rows.
 * toCollectionState first picks both labels from the favourites flag. It then maps a Success to an
 * ItemsState of carousel items, a Failure to an ErrorItem carrying the error type, and any other
 * result to a SkeletonState. toCollectionItems maps each Category to a ToggleItem in input order
 * and returns the rows as an immutable list.
 */
package app.profile3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.analytics.CollectionViewItem;
import app.consent2.Category;
import app.puzzle3.PollActionModel;
import app.puzzle3.VideoActionModel;
import app.privovan.result.Failure;
import app.privovan.result.Result;
import app.privovan.result.Success;
import app.puzzle3.DuckCarouselViewItem;
import app.theme4.HomeItemWrapper;
import nl.garnolin.donaldduck.presentation.R;
import ui.text.StringResource;
import app.consent2.SubscriptionState;
import ui.text.LiteralText;
import ui.text.NoneText;

public abstract class CollectionMapper {
    public static final PageState toCollectionState(Result result, boolean favourites) {
        // With favourites true, both the page title and the "all" option use the favourites
        // strings; false selects the downloads strings.
        StringResource stringResource = new StringResource(favourites ? R.string.title_collection_favourites : R.string.title_collection_downloads);
        StringResource stringResource2 = new StringResource(favourites ? R.string.profile_favourites_carousel_all_title : R.string.profile_downloads_carousel_all_title);
        if (result instanceof Success) {
            // Success data must be an Iterable of CollectionViewItem; any other element type fails
            // with ClassCastException inside the loop.
            Iterable iterable = (Iterable) ((Success) result).getData();
            // Presizes the list to the input's size when it is a Collection, and to 10 otherwise.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                CollectionViewItem collectionViewItem = (CollectionViewItem) it.next();
                String id = collectionViewItem.getId();
                // Editions get a PollActionModel and every other item a VideoActionModel, both
                // keyed by the same id as the carousel item.
                arrayList.add(new HomeItemWrapper(new DuckCarouselViewItem(id, collectionViewItem.getImageUrl(), collectionViewItem.getTitle(), collectionViewItem.getProgress(), collectionViewItem.isEdition() ? new PollActionModel(id) : new VideoActionModel(id))));
            }
            return new ItemsState(stringResource, stringResource2, arrayList);
        } else if (result instanceof Failure) {
            return new ErrorItem(stringResource, stringResource2, ((Failure) result).getErrorType(), favourites);
        } else {
            return new SkeletonState(stringResource, stringResource2);
        }
    }

    public static final kotlinx.collections.immutable.ImmutableList toCollectionItems(List list) {
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Category category = (Category) it.next();
            // The toggle starts on only when the category's state is SUBSCRIBED. The PushSetting
            // carries the category id, and the subtitle is always NoneText.
            arrayList.add(new ToggleItem(new LiteralText(category.getName()), NoneText.INSTANCE, category.getSubscriptionState() == SubscriptionState.SUBSCRIBED, new PushSetting(category.getCategoryId()), null));
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(arrayList);
    }
}
