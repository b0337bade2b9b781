/*
 * Adapts a one-argument callback into a no-argument one by binding a ZenmeLinItem, so whoever
 * calls invoke triggers onAction(item) without holding the item.
 */
package x60;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem;

public final class ZenmeLinItemAction
    implements kotlin.jvm.functions.Function0
{

    public ZenmeLinItemAction(Function1 onAction, ZenmeLinItem item, int tag)
    {
        this.tag = tag;
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object invoke()
    {
        // Both tag values make the same onAction(item) call and return Unit.
        switch(tag)
        {
        case 0:
            onAction.invoke(item);
            return Unit.INSTANCE;
        default:
            onAction.invoke(item);
            return Unit.INSTANCE;
        }
    }

    public final ZenmeLinItem item;
    public final Function1 onAction;
    public final int tag;
}
