// SettingsDiffCallback.areItemsTheSame, its ActionState and ToggleItem rows, moved aside unchanged:
// ActionState names app.util3.ub_2 and ToggleItem app.util3.DirectionMapper, held nowhere (the
// settings rows come with the settings screens). Until they come back such rows match only the very
// same instance, as any other row does.
        if (oldItem is ActionState && newItem is ActionState) {
            return oldItem.title == newItem.title
        }
        if (oldItem is ToggleItem && newItem is ToggleItem) {
            return oldItem.title == newItem.title
        }
