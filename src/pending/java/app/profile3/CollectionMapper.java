package app.profile3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.puzzle3.CarouselViewItem;
import app.puzzle3.PollActionModel;
import app.puzzle3.VideoActionModel;
import app.analytics.CollectionViewItem;
import app.consent2.Category;
import consent.SubscriptionState;
import app.theme4.HomeItemWrapper;
import nl.garnolin.donaldduck.presentation.R;
import app.privovan.result.Failure;
import app.privovan.result.Result;
import app.privovan.result.Success;
import ui.text.LiteralText;
import ui.text.NoneText;
import ui.text.StringResource;

public abstract class CollectionMapper {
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

    /**
     * Builds one toggle per category, checked only when its state is SUBSCRIBED. Each toggle is
     * keyed by categoryId. An empty list gives no toggles.
     */
    public static final as.b_2 toCollectionItems(List list) {
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Category category = (Category) it.next();
            arrayList.add(new ToggleItem(new LiteralText(category.name), NoneText.NONE, category.subscriptionState == SubscriptionState.SUBSCRIBED, new PushSetting(category.categoryId), null));
        }
        return ip.j0_2.I(arrayList);
    }
}
