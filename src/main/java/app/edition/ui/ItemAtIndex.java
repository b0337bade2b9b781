/*
 * Function over a list index: it turns the Number argument into an int and calls get on the list
 * at that position, and invoke yields null for every variant. All ten branches run the same steps,
 * so the variant does not change the outcome.
 */
package app.edition.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Looks up the list item at the given index; always returns null.
 */
public final class ItemAtIndex implements Function1 {
    /**
     * Chooses the switch branch. Values 0 to 8 have their own cases, and any other value takes the
     * default, which runs the same code.
     */
    public final int variant;
    public final ArrayList items;

    public ItemAtIndex(int variant, ArrayList items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        switch (variant) {
            case 0:
                {
                    // A non-Number argument throws ClassCastException. An index below 0, or at or
                    // past the size, makes get throw IndexOutOfBoundsException; for example, index
                    // 3 on a three-item list.
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 1:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 2:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 3:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 4:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 5:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 6:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 7:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            case 8:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
            default:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
        }
        // Reached for every variant once get has returned without throwing.
        return null;
    }
}
