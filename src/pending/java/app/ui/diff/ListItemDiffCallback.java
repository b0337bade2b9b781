/*
 * Shared diff callback for ListItem lists. Two entries are the same item when their type and id
 * fields match with ==, and they hold the same contents when ListItem.equals says so.
 */
package app.ui.diff;

public final class ListItemDiffCallback extends app.recycler.ItemCallback {

    public static final ListItemDiffCallback INSTANCE = new ListItemDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem oldValue = (ListItem)oldItem;
        ListItem newValue = (ListItem)newItem;
        return oldValue.type == newValue.type && oldValue.id == newValue.id;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((ListItem)oldItem).equals((ListItem)newItem);
    }
}
