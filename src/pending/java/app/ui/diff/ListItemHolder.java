/*
 * View holder that hands its OptionView to the base ViewHolder and keeps it and the owning
 * ListItemAdapter in fields.
 */
package app.ui.diff;

public final class ListItemHolder extends app.recycler.ViewHolder {

    public final ListItemAdapter owner;
    public final app.option.OptionView dispatcher;

    public ListItemHolder(ListItemAdapter owner, app.option.OptionView dispatcher) {
        super(dispatcher);
        this.owner = owner;
        this.dispatcher = dispatcher;
    }
}
