package app.profile3

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the same class with equal titles count as the same row, so DiffUtil rebinds them and
 * does not remove and insert them. Content changes are found through equals.
 */
public object SettingsDiffCallback : DiffUtil.ItemCallback<UiState>() {
    public override fun areItemsTheSame(oldItem: UiState, newItem: UiState): Boolean {
        if (oldItem is TitleState && newItem is TitleState) {
            return oldItem.title == newItem.title
        }
        if (oldItem is ActionState && newItem is ActionState) {
            return oldItem.title == newItem.title
        }
        if (oldItem is NavigationItem && newItem is NavigationItem) {
            return oldItem.title == newItem.title
        }
        if (oldItem is BackgroundSettingsItem && newItem is BackgroundSettingsItem) {
            return oldItem.title == newItem.title
        }
        if (oldItem is ToggleItem && newItem is ToggleItem) {
            return oldItem.title == newItem.title
        }
        // This also covers ErrorItem, since it is a PageState.
        if (oldItem is PageState && newItem is PageState) {
            return oldItem.title == newItem.title
        }
        // Any other row type matches only the very same instance. A newly built ThemeSettingsItem,
        // for example, is treated as a new row.
        return oldItem === newItem
    }

    public override fun areContentsTheSame(oldItem: UiState, newItem: UiState): Boolean {
        return oldItem == newItem
    }
}
