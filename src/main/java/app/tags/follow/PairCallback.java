/*
 * A no-argument callback that reads the Dropdown's selected id and then its id, and passes them in
 * that order to a two-argument action. It always returns Unit. The constructor used fixes the
 * branch: the (Dropdown, Function2) order sets id to 0, and the (Function2, Dropdown) order sets
 * id to 1.
 */
package app.tags.follow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Passes the dropdown's selected id and id to the action; only the variant with id 0 tolerates a missing dropdown.
public final class PairCallback implements Function0 {
    /**
     * Set only by the constructors, to 0 or 1, so swapping the argument order is what picks the
     * behaviour in invoke.
     */
    public final int id;
    public final Function2 action;
    public final Dropdown pair;

    public PairCallback(Dropdown pair, Function2 action) {
        this.pair = pair;
        this.action = action;
        this.id = 0;
    }
    public PairCallback(Function2 action, Dropdown pair) {
        this.action = action;
        this.pair = pair;
        this.id = 1;
    }

    @Override
    public final Object invoke() {
        Dropdown pair = this.pair;
        switch (id) {
            case 0:
                if (pair != null) {
                    Integer position = pair.getSelectedId();
                    Integer value = pair.getId();
                    action.invoke(position, value);
                }
                break;
            case 1:
                // This branch reads pair without a check, so a null pair throws
                // NullPointerException here.
                Integer position = pair.getSelectedId();
                Integer value = pair.getId();
                action.invoke(position, value);
                break;
        }
        return Unit.INSTANCE;
    }
}
