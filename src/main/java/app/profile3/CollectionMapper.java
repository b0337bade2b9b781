package app.profile3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.consent2.Category;
import app.consent2.SubscriptionState;
import ui.text.LiteralText;
import ui.text.NoneText;

public abstract class CollectionMapper {
    /**
     * Builds one toggle per category, checked only when its state is SUBSCRIBED. Each toggle is
     * keyed by categoryId. An empty list gives no toggles.
     */
    public static final kotlinx.collections.immutable.ImmutableList toCollectionItems(List list) {
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Category category = (Category) it.next();
            arrayList.add(new ToggleItem(new LiteralText(category.getName()), NoneText.INSTANCE, category.getSubscriptionState() == SubscriptionState.SUBSCRIBED, new PushSetting(category.getCategoryId()), null));
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(arrayList);
    }
}
