/*
 * Draws a discover category screen from a ViewState: an optional header text, then one of three
 * bodies chosen by the items result. Loaded items go into a RecyclerView with a HomepageAdapter
 * hosted through AndroidView. A failure goes into an ErrorView whose button sends RetryLoad to the
 * event handler, and any other state shows a centred progress indicator. DuckTheme wraps content
 * in MaterialTheme.
 */
package nl.garnolin.donaldduck.presentation.posts

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.advent.RetryLoad
import app.advent.ViewState
import app.homepage.CardStyle
import app.homepage.HomepageAdapter
import app.privovan.result.Failure
import app.privovan.result.Success
import app.theme4.HomeItemWrapper
import callbacks.ClickAction
import errorstate.createErrorView
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.R
import ui.text.DebugValue

/**
 * The discover category screen (PostCategoryFragment's content): the
 * category's title over its cards, drawn by the homepage's card adapter (HomepageAdapter, whose
 * interactions go to [eventHandler]); while they load a progress indicator; a failure shows the
 * error view, whose button sends [RetryLoad].
 */
@Composable
fun PostCardListScreen(state: ViewState, eventHandler: (Any) -> Unit) {
    val context = LocalContext.current
    // The weight(1f) bodies below take the column's height left over after the header.
    Column(Modifier.fillMaxSize()) {
        // The header shows only when it has loaded and its data is a DebugValue; any other state
        // or type yields null and no title.
        val header = (state.header as? Success<*>)?.data as? DebugValue
        // If resolve gives null, no title is drawn.
        header?.resolve(context)?.let {
            Text(it, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(16.dp))
        }
        // Binding items in the when lets each branch's update lambda read the smart-cast result.
        when (val items = state.items) {
            is Success -> AndroidView(
                modifier = Modifier.fillMaxWidth().weight(1f),
                factory = { ctx ->
                    RecyclerView(ctx).apply {
                        id = R.id.main_recycler_view
                        layoutManager = LinearLayoutManager(ctx)
                        // The adapter is made once in factory; later states reach it only through
                        // update, which casts it back.
                        adapter = HomepageAdapter(eventHandler, CardStyle.CARD_BASE)
                    }
                },
                update = { list -> (list.adapter as HomepageAdapter).submitList(items.data.map { HomeItemWrapper(it) }) },
            )
            is Failure -> AndroidView(
                modifier = Modifier.fillMaxWidth().weight(1f),
                factory = { ctx -> ErrorView(ctx, null).apply { id = R.id.error_view } },
                update = { view ->
                    view.visibility = View.VISIBLE
                    ErrorView.updateView(view, items.errorType.createErrorView(view.context), ClickAction { eventHandler(RetryLoad) })
                },
            )
            else -> Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                // Covers loading and any other result that is neither Success nor Failure.
                CircularProgressIndicator()
            }
        }
    }
}

/** The app's theme around a Compose screen of the discover part: Material's. */
@Composable
fun DuckTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
