// SettingsDiffCallback.areItemsTheSame, its ActionState rows, moved aside unchanged: ActionState
// names app.util3.ub_2, held nowhere (the settings rows come with the settings screens). Until they
// come back such rows match only the very same instance, as any other row does. (Its ToggleItem
// rows are back in the class.)
        if (oldItem is ActionState && newItem is ActionState) {
            return oldItem.title == newItem.title
        }
