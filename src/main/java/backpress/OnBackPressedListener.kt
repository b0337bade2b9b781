package backpress

/** Marks a fragment that takes part in back presses; its fragments so far add nothing to it. */
interface OnBackPressedListener
