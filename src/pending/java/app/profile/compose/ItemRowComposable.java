/*
 * Renders one row of a lazy list. invoke receives the item scope, the row position, a Composer and
 * changed bits, then looks up the ListItem at that position in items and passes its fields to
 * CollectionPageLayout.CollectionPage. The click, remove and select actions are CopyTextAction and
 * ClearTextAction objects cached in the composition and rebuilt only when their callback or
 * element changes.
 */
package app.profile.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.ui.NavControllerProvider;

import app.buttons.DownloadStatus;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import items.ListItem;

import styles.Style;

import resources.StringResources;

import app.collection.CollectionPageLayout;

import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier.Companion;

import sizing.ScreenSize;

import strings.StringsKt;

public final class ItemRowComposable implements Function4 {

    /**
     * Captured values
     */
    public final List items;
    /**
     * Given, with the element, to both CopyTextAction objects: the row's clickable action and
     * CollectionPage's click action.
     */
    public final Function2 onChange;
    /**
     * Wrapped in the kind 0 ClearTextAction, which CollectionPage receives as its remove action.
     */
    public final Function1 onRemove;
    /**
     * Wrapped in the kind 1 ClearTextAction, which CollectionPage receives as its select action.
     */
    public final Function1 onSelect;

    public ItemRowComposable(List list, Function2 suspendFunction2, Function1 Function1, Function1 ComposableFunction12) {
        items = list;
        onChange = suspendFunction2;
        onRemove = Function1;
        onSelect = ComposableFunction12;
    }

    @Override
    public Object invoke(Object item, Object compose, Object composer, Object changed) {
        return renderItem(item, compose, composer, changed);
    }

    public Object renderItem(Object item, Object compose, Object composer, Object changed) {
        final LazyItemScope lazyItem = (LazyItemScope) item;
        final int position = ((Number) compose).intValue();
        Composer composer2 = (Composer) composer;
        int i2 = ((Number) changed).intValue();
        int finalInt = i2;
        // Work out which arguments changed when the caller left their bits unset.
        if ((i2 & 6) == 0) {
            // Mask 6 holds the scope's bits: 4 if the composer saw a different scope and 2 if not.
            // Mask 48 below does the same for position, with 32 and 16.
            finalInt = (composer2.changed(lazyItem) ? 4 : 2) | i2;
        }
        if ((i2 & 48) == 0) {
            finalInt |= composer2.changedInt(position) ? 32 : 16;
        }
        // The second argument is false only when finalInt & 147 equals 146, that is, bits 2, 16
        // and 128 set and bit 1 clear. With changed 128 and no change seen, 128|16|2 = 146 and the
        // test reads false; with changed 0 the value is 18 and it reads true.
        if (composer2.shouldExecute(finalInt & 1, (finalInt & 147) != 146)) {
            // position must lie within items, or List.get throws IndexOutOfBoundsException.
            ListItem element = (ListItem) items.get(position);
            composer2.startReplaceGroup(1463185898);
            Modifier modifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.ui.Modifier.Companion,
                    0.0f,
                    0.0f,
                    0.0f,
                    (ScreenSize.isLarge(composer2) ? 16 : 8),
                    7);
            boolean hasChanged = false;
            // The four remembered slots are read in a fixed order because the composer returns
            // remembered values by position. Adding, removing or conditionally skipping one would
            // hand later reads the wrong cached action.
            boolean needNewLambda = composer2.changed(onChange) | composer2.changedInstance(element);
            Object nextInstance = composer2.rememberedValue();
            // A new action is built when onChange or the element differs from the last
            // composition, or when the slot is still empty; otherwise the cached object keeps its
            // identity.
            if (needNewLambda || nextInstance == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                nextInstance = new CopyTextAction(onChange, element, 0);
                composer2.updateRememberedValue(nextInstance);
            }
            Modifier modifier2 = StringResources.clickable(modifier, (Function0) nextInstance, composer2);
            Modifier modifier3 = androidx.compose.foundation.layout.a_2.j(
                    modifier2,
                    (ScreenSize.isLarge(composer2) ? 32 : 16),
                    0.0f,
                    2);
            String label = element.label;
            String description = element.description;
            // hasChanged only records that the description has non-blank text. A null or blank
            // description leaves it false, and CollectionPage receives a null Style.
            if (description != null && !StringsKt.isBlank(description)) {
                hasChanged = true;
            }
            Style description2;
            if (hasChanged) {
                description2 = new Style(14, description, null);
            } else {
                description2 = null;
            }
            Integer num = element.count;
            Integer icon = element.icon;
            DownloadStatus status = element.status;
            NavControllerProvider provider = element.provider;
            boolean enabled = element.enabled;
            boolean needNewLambda3 = composer2.changed(onChange);
            boolean needNewLambda2 = composer2.changedInstance(element);
            Object nextInstance2 = composer2.rememberedValue();
            if ((needNewLambda3 | needNewLambda2) || nextInstance2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                nextInstance2 = new CopyTextAction(onChange, element, 1);
                composer2.updateRememberedValue(nextInstance2);
            }
            Function0 clickAction = (Function0) nextInstance2;
            needNewLambda3 = composer2.changed(onRemove);
            needNewLambda2 = composer2.changedInstance(element);
            Object nextInstance3 = composer2.rememberedValue();
            if ((needNewLambda3 | needNewLambda2) || nextInstance3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                nextInstance3 = new ClearTextAction(onRemove, element, 0);
                composer2.updateRememberedValue(nextInstance3);
            }
            Function0 remove = (Function0) nextInstance3;
            needNewLambda3 = composer2.changed(onSelect);
            needNewLambda2 = composer2.changedInstance(element);
            Object nextInstance4 = composer2.rememberedValue();
            if ((needNewLambda3 | needNewLambda2) || nextInstance4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                nextInstance4 = new ClearTextAction(onSelect, element, 1);
                composer2.updateRememberedValue(nextInstance4);
            }
            Function0 select = (Function0) nextInstance4;
            CollectionPageLayout.CollectionPage(
                    modifier3,
                    label,
                    description2,
                    icon,
                    num,
                    status,
                    provider,
                    clickAction,
                    remove,
                    select,
                    enabled,
                    composer2,
                    512);
            // Closes the group opened by startReplaceGroup above; on the executing path, the
            // opening and closing calls must stay paired.
            composer2.end(false);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
