/*
 * Runs as a three-argument composable body: invoke receives a slot value, the Composer and an Int
 * of change flags, and what the fields mean depends on kind. Kind 1 draws the profile overview
 * content as a tablet or phone grid, or as an error view on failure. Kind 2 draws the top bar,
 * either as a wide toolbar or as a standard top bar. Both kinds first record whether their slot
 * value changed, then either compose or skip the group.
 */
package profile.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.lambda.call
import app.edition.lambdas.BarContent
import app.edition.lambdas.TitleContent
import app.toolbar.Toolbar
import app.topbar.TopBars
import app.util3.ErrorContent
import errorstate.createErrorView
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.donaldduck.presentation.R
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import theme.AppTheme

// Holds the bodies of several composable lambdas of the profile screens; [kind] selects which one runs.
@OptIn(ExperimentalMaterial3Api::class)
class ProfileContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 1 stores state, onRetry and onItemClick in first, second and third, which is not the
     * parameter order; invoke reads them back from the same slots.
     */
    constructor(
        state: Result<*>,
        flag: Boolean,
        onItemClick: (ProfileListItem) -> Unit,
        onRetry: () -> Unit,
    ) : this(1, state, onRetry, onItemClick, flag)

    /**
     * Kind 2 stores state, title and subtitle in first, second and third; invoke casts them back
     * by slot.
     */
    constructor(
        flag: Boolean,
        title: String?,
        state: Result<*>,
        subtitle: String?,
    ) : this(2, state, title, subtitle, flag)

    /**
     * For kinds 1 and 2, o, o1 and o2 are cast to the slot value, the Composer and the change
     * flags, so passing other types throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ): Any? {
        when (kind) {
            1 -> {
                val state = first as Result<*>
                val onItemClick = third as (ProfileListItem) -> Unit
                val onRetry = second as () -> Unit
                val padding = o as PaddingValues
                val composer = o1 as Composer
                var changed = o2 as Int
                // When changed masked with 6 is zero, the padding's change state is unknown, so it
                // asks the composer and ORs in 4 if the padding changed or 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // The body is skipped only when changed masked with 0x13 equals 18 and the
                // composer is skipping; for example changed 18 can skip, while changed 2 masks to
                // 2 and always composes.
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // Success shows the loaded items. Loading builds state.value placeholder
                    // items, so a value of 3 yields profiles named "0", "1" and "2". Any other
                    // state gives none.
                    val items: Iterable<ProfileListItem> = when (state) {
                        is Success<*> -> (state.data as ProfileListState).items
                        is Loading -> (0 until state.value as Int).map { index ->
                            val name = index.toString()
                            ProfileViewItem(name, null, null, null, null, null, name, ProfileType.PROFILE)
                        }
                        else -> emptyList()
                    }
                    val isLoading = state is Loading
                    val isFailure = state is Failure
                    if (!isFailure) {
                        composer.startReplaceGroup(70284788)
                        // Grid columns depend on device type and orientation.
                        val columns: Int
                        // Tablets get 3 columns in landscape and 2 in portrait; phones get 3 in
                        // portrait and 4 in landscape.
                        if (composer.call { AppTheme.isTablet }) {
                            composer.startReplaceGroup(70298893)
                            columns = if (composer.call { AppTheme.screen.isLandscape }) 3 else 2
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(70410617)
                            columns = if (!composer.call { AppTheme.screen.isLandscape }) 3 else 4
                            composer.endReplaceGroup()
                        }
                        val isTablet = composer.call { AppTheme.isTablet }
                        if (isTablet) {
                            composer.startReplaceGroup(70590665)
                            // The tablet and phone layouts differ in header image and composable;
                            // while loading, the click callback is null so placeholder items take
                            // no clicks.
                            composer.call { TabletProfileOverview(
                                stringResource(R.string.title_profile_overview),
                                painterResource(R.drawable.profile_overview_header),
                                items.toImmutableList(),
                                columns,
                                flag,
                                isLoading,
                                Modifier.padding(padding),
                                if (!isLoading) onItemClick else null,
                            ) }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(71181928)
                            composer.call { PhoneProfileOverview(
                                stringResource(R.string.title_profile_overview),
                                painterResource(R.drawable.onboarding_header_first),
                                items.toImmutableList(),
                                columns,
                                flag,
                                isLoading,
                                Modifier.padding(padding),
                                if (!isLoading) onItemClick else null,
                            ) }
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(71794302)
                        // On failure the error is turned into an error view using the current
                        // context, then shown with onRetry inside the padding.
                        val error = (state as Failure).error.createErrorView(composer.call { LocalContext.current })
                        composer.call { ErrorContent(
                            error,
                            onRetry,
                            Modifier.padding(padding),
                            false,
                        ) }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val title = second as String?
                val state = first as Result<*>
                val subtitle = third as String?
                val behaviour = o as TopAppBarScrollBehavior
                val composer = o1 as Composer
                var changed = o2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // flag picks a wide Toolbar that shows only the title. Otherwise a standard
                    // top bar gets the title plus a bar built from behaviour and subtitle, so
                    // subtitle is used only on this path.
                    if (flag) {
                        composer.startReplaceGroup(-756772934)
                        composer.call { Toolbar(
                            scrollBehavior = behaviour,
                            title = title,
                            isWide = true,
                        ) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-756559871)
                        // The top bar is disabled while state is a Failure and enabled for any
                        // other state.
                        val enabled = state !is Failure
                        TopBars.topBar(
                            composableLambda(composer, -1860105606, true, TitleContent(title, 9)),
                            composableLambda(composer, -1073754949, true, BarContent(behaviour, subtitle, 8)),
                            null,
                            enabled,
                            composer,
                            54,
                            4
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 0 and the others wait in ProfileContentLambdaWaiting.kt.
            else -> return Unit
        }
    }
}
