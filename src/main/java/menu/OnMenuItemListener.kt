package menu

/** Told when an item of a screen's menu is selected; true when it consumed the selection. */
interface OnMenuItemListener {
    fun onMenuItemSelected(item: MenuItem): Boolean
}
