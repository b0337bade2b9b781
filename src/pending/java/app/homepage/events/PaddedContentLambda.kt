/*
 * Draws a padded page inside Compose. It observes the page preload state and shows a header bar,
 * plus header content when a header exists. It then renders the body from a Result: a grid of
 * items on Success, an error view on Failure and a loading grid on Loading. Each variable part
 * sits in its own replace group, opened and closed in a fixed order. The grid item lambdas are
 * remembered across recompositions until their inputs change.
 */
package app.homepage.events

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import androidx.compose.ui.unit.Dp
import app.edition.EditionUIModel
import app.errors.ErrorContentMapper
import kotlin.jvm.functions.Function1
import app.functions.PaddedContentKt
import app.functions.SearchFilterChipGroupKt
import app.grid.ContentItemsLambda
import app.grid.LoadingItemsLambda
import app.layout.FeatureValidationState
import app.preload.ImagePreloadState
import app.screen.ScreenUtils
import androidx.compose.runtime.Composer
import app.ui.components.ContentGridKt
import app.ui.components.DebugProviderGroupKt
import app.ui.components.ErrorViewKt
import app.ui.components.HorizontalVerticalProgressIndicatorKt
import androidx.compose.ui.Modifier

class PaddedContentLambda(
    val pageState: ImagePreloadState,
    val header: Result?,
    val headerAction: SearchFilterChipGroupKt,
    val content: Result,
    val contentTheme: EditionUIModel,
    val onItemClick: Function1,
    val contentAction: SearchFilterChipGroupKt
) : PaddedContentKt<FeatureValidationState, Composer, Int, Unit> {
    override fun invoke(
        padding: FeatureValidationState,
        modifier: Composer,
        changed: Int
    ) {
        var changedResult = changed
        // Bits 1–2 of changed describe padding. When the caller leaves them at 0, they are filled
        // with 4 if the composer reports padding as changed, or with 2 if it does not.
        if ((changedResult and 6) == 0) {
            changedResult = changedResult or (if (modifier.changed(padding)) 4 else 2)
        }
        // The second argument is false only when the flags masked with 0x13 equal 18. For example,
        // changed 0 with new padding becomes 4, and 4 and 0x13 is 0, so the body runs. Changed
        // 0x12 masks to exactly 18, so the composer may skip to the group end instead.
        if (modifier.shouldExecute(changedResult and 1, (changedResult and 0x13) != 18)) {
            ScreenUtils.pageStateObserver(modifier).observe(pageState, modifier, 64)
            // hasHeader only tells headerBar whether a header exists; the header itself is drawn
            // below.
            val hasHeader = header != null
            DebugProviderGroupKt.headerBar(
                hasHeader,
                headerAction,
                modifier,
                0
            )
            // Both outcomes open a replace group with a distinct key, and the single end call
            // below closes whichever one was opened, keeping the groups balanced.
            if (header == null) {
                modifier.startReplaceGroup(-348946183)
            } else {
                modifier.startReplaceGroup(-348946182)
                HorizontalVerticalProgressIndicatorKt.headerContent(
                    header,
                    headerAction,
                    modifier,
                    0
                )
            }
            modifier.end(false)
            if (content is Success) {
                modifier.startReplaceGroup(-348750045)
                val modifierVal = androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.d_2.c,
                    padding
                )
                // Grid cells are wider on large screens.
                val columns = if (ScreenUtils.isLargeScreen(modifier)) 192f else 156f
                val cellSize = Dp(columns)
                val contentEquality = modifier.changedInstance(content)
                val actionChanged = modifier.changed(onItemClick)
                var rememberedValue: Any? = modifier.rememberedValue()
                // The non-short-circuit or makes both changed checks run on every pass, so the
                // composer records content and onItemClick each time. A new ContentItemsLambda is
                // built only when either one differs or nothing is remembered yet.
                if (contentEquality or actionChanged || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                    rememberedValue = ContentItemsLambda(content, onItemClick, 5)
                    modifier.updateRememberedValue(rememberedValue)
                }
                ContentGridKt.contentGrid(
                    modifierVal,
                    cellSize,
                    null, 0,
                    0,
                    0, 0,
                    contentTheme, null, null, null, null, false, null,
                    rememberedValue as Function1,
                    modifier, 0, 0, 32636)
                modifier.end(false)
            } else if (content is Failure) {
                modifier.startReplaceGroup(-347907217)
                // The Android Context is read from the LocalContext composition local so that the
                // error type can be mapped to displayable content.
                val context = modifier.consume(LocalContext) as Context
                val errorContent = ErrorContentMapper.toErrorContent(
                    content.errorType,
                    context
                )
                // Unlike the grid branches, this modifier starts from the plain Modifier rather
                // than from d_2.c.
                val fillModifier = androidx.compose.foundation.layout.a_2.g(
                    Modifier,
                    padding
                )
                // The error view receives contentAction, while headerAction serves only the
                // header.
                ErrorViewKt.errorView(
                    errorContent,
                    contentAction,
                    fillModifier, false,
                    modifier, 8, 8)
                modifier.end(false)
            } else if (content is Loading) {
                modifier.startReplaceGroup(-347644833)
                val modifierVal = androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.d_2.c,
                    padding
                )
                // Grid cells are wider on large screens.
                val columns = if (ScreenUtils.isLargeScreen(modifier)) 192f else 156f
                val cellSize = Dp(columns)
                val contentEquality = modifier.changedInstance(content)
                var rememberedValue: Any? = modifier.rememberedValue()
                // The loading lambda depends on content alone, so only a change in content or an
                // empty slot rebuilds it.
                if (contentEquality || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                    rememberedValue = LoadingItemsLambda(content, 4)
                    modifier.updateRememberedValue(rememberedValue)
                }
                ContentGridKt.contentGrid(
                    modifierVal,
                    cellSize,
                    null, 0,
                    0,
                    0, 0,
                    contentTheme, null, null, null, null, false, null,
                    rememberedValue as Function1,
                    modifier, 0, 0, 32636)
                modifier.end(false)
            } else {
                // Any other Result subtype opens and closes an empty group before throwing, so the
                // groups stay matched when the exception leaves this method.
                modifier.startReplaceGroup(542937514)
                modifier.end(false)
                throw NoWhenBranchMatchedException()
            }
        } else {
            // When the body is skipped, the composer keeps what this group drew last.
            modifier.skipToGroupEnd()
        }
    }
}
