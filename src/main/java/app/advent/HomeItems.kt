package app.advent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.homepage.ClickItem
import app.homepage.HomeCard
import app.homepage.HomepageEvent
import app.homepage.HomepageViewImage
import app.media.selectImage
import app.privovan.result.Loading
import app.privovan.result.Success
import coil3.compose.AsyncImage

// Used by their caller, HomeContentComposable: the
// category's cards (a Success of HomeCards, the view model's items) as grid items, and the
// list shown while they load.

/** A grid item per card: its image, title and text; a tap hands [onClick] the card's ClickItem. */
fun LazyStaggeredGridScope.homeItems(content: Success<*>, onClick: (HomepageEvent) -> Unit) {
    val cards = (content.data as List<*>).filterIsInstance<HomeCard>()
    items(cards.size, key = { cards[it].id() }) { HomeCardItem(cards[it]) { onClick(ClickItem(cards[it])) } }
}

/** Three grey card shapes while the cards load. */
fun LazyStaggeredGridScope.loadingItems(content: Loading<*>) {
    items(3) { Spacer(Modifier.fillMaxWidth().padding(16.dp).height(200.dp).background(Color.LightGray)) }
}

@Composable
private fun HomeCardItem(card: HomeCard, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        val image = card.images()?.filterIsInstance<HomepageViewImage>()?.let(::selectImage)
        if (image != null) {
            AsyncImage(image.uri, card.title(), Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentScale = ContentScale.Crop)
        }
        card.title()?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        card.description()?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }
}
