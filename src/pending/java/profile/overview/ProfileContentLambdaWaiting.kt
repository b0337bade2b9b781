// ProfileContentLambda (profile/overview/ProfileContentLambda.kt): its kinds 0 (the overview's
// toolbar with its debug and edit actions) and the others (a counter badge), moved aside unchanged
// with the imports they name (s23: 1 and 2 are in); toolbar.Toolbar is the build's app.toolbar
// Toolbar, whose actions are ToolbarAction (icon, label), not menu.MenuItem2 (the build's
// menu.MenuItem); actions.ActionClickHandler, counter.CounterBadge, badge.BadgeStyle, progress.*,
// palette.Palette and units.Spacing are held nowhere (src/pending/README.md, row profile).

import actions.ActionClickHandler
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import badge.BadgeStyle
import counter.CounterBadge
import kotlinx.collections.immutable.toImmutableList
import menu.MenuItem2
import nl.garnolin.donaldduck.presentation.R
import palette.Palette
import progress.Finished
import progress.ProgressItem
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import theme.AppTheme
import toolbar.Toolbar
import units.Spacing

// ProfileContentLambda.invoke, kind 0 and the others
            0 -> {
                // Kind 0 builds the overview's toolbar: first holds the state, second the debug
                // click, third the edit click, and o the scroll behaviour.
                val state = first as Result
                val onDebugClick = second as () -> Unit
                val onEditClick = third as () -> Unit
                val behaviour = o as TopAppBarScrollBehavior
                val composer = o1 as Composer
                var changed = o2 as Int
                // Records changes the same way as kind 1: when the behaviour's change state is
                // unknown, the composer is asked and 4 or 2 is added.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                var showDeveloper = false
                // shouldExecute takes the same test of 0x13 against 18, plus bit 1 of changed, to
                // decide whether to compose or skip.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val context: Context = composer.consume(LocalContext)
                    // showDeveloper becomes true only for a Success whose data is a non-null
                    // ProfileOverview with showDeveloperOptions set.
                    val isSuccess = state is Success<*>
                    val success: Success<*>? = if (isSuccess) {
                        state as Success<*>
                    } else {
                        null
                    }
                    if (success != null) {
                        val overview = success.data as ProfileOverview?
                        if (overview != null && overview.showDeveloperOptions) {
                            showDeveloper = true
                        }
                    }
                    // Actions come in the order debug, then edit. A Success with developer options
                    // gives both, a Success without them gives only edit, and any other state
                    // gives none; flag is passed to the edit item.
                    val list = ArrayList<MenuItem2>()
                    if (showDeveloper) {
                        val title = context.getString(R.string.profile_developer_title)
                        list.add(MenuItem2("debug_button", title, R.drawable.ic_push_notification_icon, null))
                    }
                    if (isSuccess) {
                        val title = context.getString(R.string.profile_edit_title)
                        list.add(MenuItem2("edit_button", title, R.drawable.ic_edit, flag))
                    }
                    val actions = list.toImmutableList()
                    // The click handler is remembered across recompositions and is rebuilt only
                    // when either callback changed or nothing is remembered yet.
                    val invalid = composer.changed(onDebugClick) or composer.changed(onEditClick)
                    var handler = composer.rememberedValue()
                    if (invalid || handler === Composer.Empty) {
                        handler = ActionClickHandler(onDebugClick, onEditClick, 1)
                        composer.updateRememberedValue(handler)
                    }
                    // The last flags shift changed left by three and keep 0x70, which passes the
                    // behaviour's recorded bits in the position of Toolbar's second argument.
                    Toolbar(
                        null,
                        behaviour,
                        null,
                        false,
                        null,
                        null,
                        null,
                        actions,
                        handler as (MenuItem2) -> Unit,
                        composer,
                        (changed shl 3) and 0x70,
                        125
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The other kinds draw a counter badge: first is a nullable count, second the
                // badge style and third the progress item; o is only cast and not used further.
                val count = first as Int?
                val style = second as BadgeStyle
                val item = third as ProgressItem
                o as AnimatedVisibilityScope
                val composer = o1 as Composer
                val modifier = Modifier.fillMaxWidth(1.0f)
                // A null count shows 0 with a question-mark placeholder; a count of 5 shows 5 with
                // no placeholder.
                val value = count ?: 0
                val placeholder = if (count == null) "?" else null
                val selected = flag
                // flag chooses the selected or the normal indicator colour, and a null colour
                // falls back to Color.Unspecified.
                val indicator: Color? = if (selected) {
                    style.selectedIndicatorColor
                } else {
                    style.indicatorColor
                }
                val indicatorColor = indicator ?: Color.Unspecified
                val trackColor: Color
                // A Finished item takes the palette accent for the dark or light theme, whatever
                // flag is. Otherwise flag gives the style's selected track colour, and anything
                // else gets the theme accent.
                if (item.status is Finished) {
                    composer.startReplaceGroup(-2024155072)
                    trackColor = if (AppTheme.colors(composer).isDark) {
                        Palette.darkColors.accent
                    } else {
                        Palette.lightColors.accent
                    }
                    composer.endReplaceGroup()
                } else if (selected) {
                    // Each branch opens a group with its own key; the selected branch's group is
                    // empty and is closed before its colour is read.
                    composer.startReplaceGroup(-2024147827)
                    composer.endReplaceGroup()
                    trackColor = style.selectedTrackColor
                } else {
                    composer.startReplaceGroup(-2024146317)
                    trackColor = AppTheme.colors(composer).accent
                    composer.endReplaceGroup()
                }
                // The badge fills the full width and receives the value, the placeholder, the
                // track and indicator colours and a Spacing of 8.
                CounterBadge(
                    modifier,
                    value,
                    placeholder,
                    false,
                    trackColor,
                    Color(0UL),
                    indicatorColor,
                    null,
                    0.0f,
                    Spacing(8),
                    composer,
                    6,
                    424
                )
                return Unit
            }
