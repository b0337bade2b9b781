package emptystate

import android.content.Context
import android.widget.FrameLayout

/** The view a screen shows when it has nothing to list; its screens so far pass none. */
class EmptyStateView(context: Context) : FrameLayout(context)
