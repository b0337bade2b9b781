/*
 * Lists sessions as a column of tappable account rows, each of which passes its SessionInfo to
 * SsoViewModel.onSessionSelected. Each row is a 65 dp ListItem that shows the account name, a
 * leading person icon and a trailing arrow drawn by CarouselItemContent. Each row also takes its
 * list index as test tag and draws divider lines along its top and bottom edges.
 */
package app.sso.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.auth6.SessionInfo
import net.pellatix.pipoidcsdk.R

@Composable
fun CarouselList(viewModel: SsoViewModel, items: List<SessionInfo>) {
    // Every row is composed at once, with no lazy loading.
    Column {
        items.forEachIndexed { index, item: SessionInfo ->
            CarouselItem(index, item, viewModel::onSessionSelected)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CarouselItem(index: Int, item: SessionInfo, onItemClick: (SessionInfo) -> Unit) {
    val dividerColor = LocalSsoColors.current.dividerColor
    val icon = painterResource(id = R.drawable.ic_baseline_person_outline_24)
    val nextIcon = painterResource(R.drawable.button_next_light)

    // clickable comes first, so the whole 65 dp area, dividers included, takes the tap. Because
    // each row draws both its top and bottom edge, two dividers are drawn wherever two rows meet.
    val modifier = Modifier
        .clickable { onItemClick(item) }
        .height(65.dp)
        .semantics { testTag = index.toString() }
        .drawBehind { drawLine(color = dividerColor, start = Offset(0f, 0f), end = Offset(size.width, 0f)) }
        .drawBehind { drawLine(color = dividerColor, start = Offset(0f, size.height), end = Offset(size.width, size.height)) }

    ListItem(
        modifier = modifier,
        icon = {
            CarouselItemContent(
                item = item,
                imagePainter = icon,
                variant = 0
            )
        },
        singleLineSecondaryText = false,
        trailing = {
            CarouselItemContent(
                item = item,
                imagePainter = nextIcon,
                variant = 1
            )
        },
        text = { Text(text = item.accountName) }
    )
}
