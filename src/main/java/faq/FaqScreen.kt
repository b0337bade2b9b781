/*
 * Builds the FAQ screen from two string arrays read during composition. It is a scrolling list in
 * which each row shows the question and the answer at the same index. The toolbar carries the
 * title, and the screen takes no parameters.
 */
package faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.AppText
import designsystem.PopScreenLayout
import dimens.screenPadding
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarTitle
import typography.bodyTextStyle
import typography.titleTextStyle

/**
 * The whole content of FAQFragment: the frequently asked questions, each with its answer under it
 * (string arrays faq_questions and faq_answers, paired by position).
 */
@Composable
fun FaqScreen() {
    val questions = stringArrayResource(R.array.faq_questions)
    val answers = stringArrayResource(R.array.faq_answers)
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.faq_title)) }) {
        LazyColumn {
            // Rows follow the questions' indices, so the question count sets the row count and any
            // extra answers get no row.
            items(questions.indices.toList()) { index ->
                Column(Modifier.padding(start = screenPadding(), end = screenPadding(), top = screenPadding())) {
                    AppText(style = titleTextStyle(), modifier = Modifier.padding(bottom = 4.dp), text = questions[index])
                    // getOrNull passes null when the answers array is shorter. For example, 5
                    // questions and 4 answers give the fifth row a null answer instead of an index
                    // exception.
                    AppText(style = bodyTextStyle(), text = answers.getOrNull(index))
                }
            }
        }
    }
}
