package x60;

import kotlin.jvm.functions.Function1;
import bp.p_2;
import gw.Style;
import app.theme4.ItemContent;
import app.state.m_2;
import androidx.compose.runtime.Composer;
import app.state.w0_2;
import kw.ComicLabel;
import kotlin.Unit;
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem;
import app.profile.ui.BadgeRow;
import app.profile.ui.BadgeSimple;
import zv.ItemShape;

import java.util.List;

/**
 * Draws the item at index i of items: a badge row with the following state when the shape is
 * CIRCLE, otherwise a simple badge.
 */
public final class ZenmeLinItemContent
    implements p_2
{

    public ZenmeLinItemContent(List list, ItemShape itemshape, Function1 composablefunction1)
    {
        items = list;
        style = itemshape;
        onItemClick = composablefunction1;
    }

    @Override
    public final Object g(Object obj, Object obj1, Object obj2, Object obj3)
    {
        j0.k scope = (j0.k)obj;
        int i = ((Number)obj1).intValue();
        Composer composer = (Composer)obj2;
        int changed = ((Number)obj3).intValue();
        int j;
        // Each argument has a slot of change bits. When the caller has not set the slot, it is
        // computed here: 4 means changed, 2 means unchanged.
        if((changed & 6) == 0)
            j = (composer.f(scope) ? 4 : 2) | changed;
        else
            j = changed;
        if((changed & 0x30) == 0)
            j |= composer.changed(i) ? 32 : 16;
        // When bit 0 is clear and no tracked argument changed, the body is skipped and Q() moves
        // past it.
        if(composer.N(j & 1, (j & 0x93) != 146))
        {
            // i must be a valid index into items, or List.get throws.
            ZenmeLinItem item = (ZenmeLinItem)items.get(i);
            composer.startReplaceGroup(-706950809);
            ItemShape currentStyle = style;
            ItemShape circle = ItemShape.CIRCLE;
            w0_2 empty = m_2.a;
            Function1 onClick = onItemClick;
            if(currentStyle == circle)
            {
                composer.startReplaceGroup(-706941541);
                Style image = new Style(12, item.getImageUrl(), item.getName());
                String name = item.getName();
                ComicLabel label = new ComicLabel(image, name);
                ItemContent content = new ItemContent(label);
                // The stored action is rebuilt only when onClick or the item changed, or when the
                // slot still holds the empty marker. Otherwise the same instance is reused across
                // recompositions.
                boolean flag = composer.f(onClick) | composer.h(item);
                Object action = composer.rememberedValue();
                if(flag || action == empty)
                {
                    action = new ZenmeLinItemAction(onClick, item, 0);
                    composer.updateRememberedValue(action);
                }
                BadgeRow.show(null, content, (kotlin.jvm.functions.Function0)action, item.isFollowing(), null, composer, 64, 17);
                // Closes the branch group opened with W just above. Every W needs a matching
                // p(false), or the group structure goes out of step.
                composer.p(false);
            } else
            {
                composer.startReplaceGroup(-706344419);
                Style image = new Style(12, item.getImageUrl(), item.getName());
                String name = item.getName();
                ComicLabel label = new ComicLabel(image, name);
                ItemContent content = new ItemContent(label);
                boolean flag = composer.f(onClick) | composer.h(item);
                Object action = composer.rememberedValue();
                if(flag || action == empty)
                {
                    action = new ZenmeLinItemAction(onClick, item, 1);
                    composer.updateRememberedValue(action);
                }
                BadgeSimple.show(null, content, (kotlin.jvm.functions.Function0)action, null, composer, 64, 9);
                composer.p(false);
            }
            // Closes the outer group opened at the start of the body.
            composer.p(false);
        } else
        {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final List items;
    public final Function1 onItemClick;
    public final ItemShape style;
}
