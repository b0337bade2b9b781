package x60;

import bp.k;
import lo.b0_2;
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem;

/**
 * Passes its item to onAction. Both tag values run the same call, so tag does not change what
 * happens.
 */
public final class ZenmeLinItemAction
    implements bp.a_2
{

    public ZenmeLinItemAction(k composablefunction1, ZenmeLinItem comicfilteritem, int i)
    {
        tag = i;
        onAction = composablefunction1;
        item = comicfilteritem;
    }

    @Override
    public final Object invoke()
    {
        switch(tag)
        {
        case 0:
            onAction.c(item);
            return b0_2.a;
        default:
            onAction.c(item);
            return b0_2.a;
        }
    }

    public final ZenmeLinItem item;
    public final k onAction;
    public final int tag;
}
