package nl.garnolin.donaldduck.presentation.puzzle.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.garnolin.donaldduck.presentation.R
import puzzleoverview.ConstraintsListener

/**
 * The puzzle overview's content (held nowhere in the first commit; written from its caller,
 * PuzzleOverviewFragment, in the plainest form): the puzzles in a list, each opened by a click,
 * the next page asked for when the last one shows, and a retry when loading failed.
 */
@Composable
fun OverviewContent(viewModel: ConstraintsListener) {
    val state by viewModel.state.collectAsState()
    LazyColumn(Modifier.testTag("puzzle_overview")) {
        itemsIndexed(state.items) { index, item ->
            Text(item.title, Modifier.fillMaxWidth().clickable { viewModel.onItemClick(item) }.padding(16.dp))
            if (index == state.items.lastIndex && state.enabled) {
                LaunchedEffect(state.items.size) { viewModel.next() }
            }
        }
        if (state.failed) {
            item {
                Text(stringResource(R.string.puzzles_retry), Modifier.fillMaxWidth().clickable { viewModel.refresh(true) }.padding(16.dp))
            }
        }
    }
}
