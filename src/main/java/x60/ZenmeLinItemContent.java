/*
 * Renders one cell of a lazy grid of ZenmeLinItem entries. The grid passes an index, the cell
 * reads that item from items and draws it as a BadgeRow when style is CIRCLE, or as a BadgeSimple
 * otherwise. In both branches the click handler is a remembered ZenmeLinItemAction that forwards
 * the item to onItemClick, so tapping a cell reports its own item.
 */
package x60;

import kotlin.jvm.functions.Function1;
import image.Style;
import app.theme4.ItemContent;
import androidx.compose.runtime.Composer;
import kw.ComicLabel;
import kotlin.Unit;
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem;
import app.profile.ui.BadgeRow;
import app.profile.ui.BadgeSimple;
import shape.ShapeType;

import java.util.List;

public final class ZenmeLinItemContent
    implements kotlin.jvm.functions.Function4
{

    /**
     * items is read by grid index, so the grid must not ask for more cells than the list holds, or
     * items.get throws.
     */
    public ZenmeLinItemContent(List items, ShapeType style, Function1 onItemClick)
    {
        this.items = items;
        this.style = style;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg)
    {
        androidx.compose.foundation.lazy.grid.LazyGridItemScope scope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope)scopeArg;
        int i = ((Number)indexArg).intValue();
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        int dirty;
        // The composer is asked about scope and index only when the caller left that slot of
        // changed at zero; otherwise the caller's bits are used as they are.
        if((changed & 6) == 0)
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        else
            dirty = changed;
        if((changed & 0x30) == 0)
            dirty |= composer.changed(i) ? 32 : 16;
        // When bit 0 is clear and no tracked argument changed, the body is skipped and skipToGroupEnd moves
        // past it.
        if((dirty & 0x93) != 146 || !composer.getSkipping())
        {
            ZenmeLinItem item = (ZenmeLinItem)items.get(i);
            composer.startReplaceGroup(-706950809);
            ShapeType currentStyle = style;
            ShapeType circle = ShapeType.CIRCLE;
            Object empty = Composer.Companion.getEmpty();
            Function1 onClick = onItemClick;
            // Only an identity match with ShapeType.CIRCLE picks the BadgeRow branch; every other
            // style, null included, falls to BadgeSimple.
            if(currentStyle == circle)
            {
                composer.startReplaceGroup(-706941541);
                Style image = new Style(12, item.getImageUrl(), item.getName());
                String name = item.getName();
                ComicLabel label = new ComicLabel(image, name);
                ItemContent content = new ItemContent(label);
                // The action is rebuilt only when onClick or the item instance changed, or the
                // slot is still empty; otherwise the one stored on an earlier composition is
                // reused rather than allocated again.
                boolean invalid = composer.changed(onClick) | composer.changedInstance(item);
                Object action = composer.rememberedValue();
                if(invalid || action == empty)
                {
                    action = new ZenmeLinItemAction(onClick, item, 0);
                    composer.updateRememberedValue(action);
                }
                // The row form also receives the item's following flag, which the simple form does
                // not get; both use a Style built from the item's image URL and name.
                BadgeRow.BadgeRow(null, content, (kotlin.jvm.functions.Function0)action, item.isFollowing(), null, composer, 64, 17);
                // Closes the branch group opened with startReplaceGroup just above. Each needs a matching
                // endReplaceGroup, or the group structure goes out of step.
                composer.endReplaceGroup();
            } else
            {
                composer.startReplaceGroup(-706344419);
                Style image = new Style(12, item.getImageUrl(), item.getName());
                String name = item.getName();
                ComicLabel label = new ComicLabel(image, name);
                ItemContent content = new ItemContent(label);
                boolean invalid = composer.changed(onClick) | composer.changedInstance(item);
                Object action = composer.rememberedValue();
                if(invalid || action == empty)
                {
                    action = new ZenmeLinItemAction(onClick, item, 1);
                    composer.updateRememberedValue(action);
                }
                BadgeSimple.BadgeSimple(null, content, (kotlin.jvm.functions.Function0)action, null, composer, 64, 9);
                composer.endReplaceGroup();
            }
            // Closes the outer group opened before the style check, so either branch group sits
            // inside that one replace group.
            composer.endReplaceGroup();
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final List items;
    public final Function1 onItemClick;
    public final ShapeType style;
}
