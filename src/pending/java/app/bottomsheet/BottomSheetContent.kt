/*
 * Draws a bottom sheet body through a Composer. When the composer says the work must run, it shows
 * the quest screen for a Success result, or placeholder content otherwise. It then adds a Spacer
 * whose modifier depends on screen size. When the work is not needed, the whole group is skipped.
 */
package app.bottomsheet

import actions.AnswerClickListener
import app.privovan.result.Result
import app.privovan.result.Success
import app.quest.ui.QuestScreen
import androidx.compose.runtime.Composer
import app.ui.compose.BottomSheetScope
import app.ui.compose.Spacer
import app.util3.PlaceholderContent
import androidx.compose.ui.Modifier
import models.QuestData
import screens.isLargeScreen

internal class BottomSheetContent(
    private val content: Result,
    private val contentIndex: Int
) : AnswerClickListener {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemsCount = scopeArg as BottomSheetScope
        val itemIndex = composerArg as Composer
        val integer = changedArg as Int

        // The changed flags give two tests: bit 1 of changedArg, and whether its bits under mask
        // 17 differ from 16. For example, 16 gives 0 for the first test and false for the second.
        // When shouldExecute returns false, the else branch skips to the group end.
        if (
        itemIndex.shouldExecute(
            integer and 1,
            integer and 17 != 16
        )
        ) {
            if (content is Success) {
                // Each branch opens its own group with a distinct key, so switching between
                // Success and other results replaces one group with the other.
                itemIndex.startGroup(-977421119)

                QuestScreen(
                    content.data as QuestData,
                    contentIndex,
                    itemIndex,
                    48
                )

                itemIndex.endGroup(false)
            } else {
                itemIndex.startGroup(-977303133)

                PlaceholderContent(
                    contentIndex,
                    6,
                    itemIndex
                )

                itemIndex.endGroup(false)
            }

            // This is 16 on a large screen and 8 otherwise. It is passed as the fourth float to
            // the modifier call, after three zeros.
            val elevation =
                if (isLargeScreen(
                        itemIndex
                    )
                ) {
                    16
                } else {
                    8
                }

            Spacer(
                itemIndex,
                androidx.compose.foundation.layout.a_2.l(
                    Modifier,
                    0.toFloat(),
                    0.toFloat(),
                    0.toFloat(),
                    elevation.toFloat(),
                    7
                )
            )
        } else {
            itemIndex.skipToGroupEnd()
        }

        return Unit
    }
}
