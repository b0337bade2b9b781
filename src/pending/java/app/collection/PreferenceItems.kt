/*
 * Draws a settings-style row with Jetpack Compose: a full-width clickable row holding an optional
 * leading icon, a title, an optional subtitle, and a trailing switch or a square edit box showing
 * a summary. preferenceItem chooses the row's accessibility role and test tag from checked and
 * toggleable, lays the text out in a weighted column, then adds the trailing control, delegating
 * to editButton for summaries. Every tap, whether on the row, the switch or the edit box, goes to
 * the same onClick, so the caller owns the toggle state and must pass a new checked value back in.
 */
package app.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import app.theme2.ColorPalette
import app.ui.Switch
import app.ui.label.StyledText
import app.ui.modifier.clickableButton
import app.ui.modifier.clickableItem
import app.ui.modifier.withTag
import app.ui.semantics.buttonSemantics
import app.ui.semantics.hiddenFromAccessibility
import app.ui.semantics.mergeSemantics
import app.ui.semantics.toggleSemantics
import app.ui.summary.SummaryText
import app.ui.typography.AppTypography

import nl.garnolin.donaldduck.style.R

object PreferenceItems {
    /**
     * A non-null checked adds a switch and toggle semantics, and it wins over summary when both
     * are given; enabled only changes the subtitle's font weight.
     */
    @Composable
    fun preferenceItem(
        title: String?,
        onClick: () -> Unit,
        modifier: Modifier? = null,
        subtitle: String? = null,
        checked: Boolean? = null,
        summary: String? = null,
        enabled: Boolean = false,
        toggleable: Boolean = true,
        icon: ImageVector? = null,
        subtitleSingleLine: Boolean = false,
        titleStyle: TextStyle = AppTypography.preferenceTitle,
        subtitleStyle: TextStyle = AppTypography.preferenceSubtitle
    ) {
        // A null modifier falls back to the empty Modifier, so fillMaxWidth is applied in every
        // case.
        val resolvedModifier = (modifier ?: Modifier).fillMaxWidth()
        // Text is pushed away from the icon only when an icon is shown; without one the title
        // starts at the row padding.
        val iconPadding = if (icon == null) 0.dp else 16.dp

        Row(
            modifier = resolvedModifier
                .clickableItem(onClick)
                .mergeSemantics()
                .then(
                    if (!toggleable) {
                        // With toggleable false no role is added, but the row stays clickable
                        // through clickableItem.
                        Modifier
                    } else if (checked != null) {
                        // Accessibility toggle actions call the same onClick as a tap, so both
                        // paths change state the same way.
                        Modifier.toggleSemantics(checked, onClick)
                    } else {
                        Modifier.buttonSemantics()
                    }
                )
                // Tag reflects the toggle state when the item has a switch
                .withTag(
                    when {
                        // For example, title "Sounds" with checked true gives "Sounds_enabled"; a
                        // null title here renders as "null_enabled" through the string template.
                        checked != null -> "${title}_${if (checked) "enabled" else "disabled"}"
                        // The fixed "preference" tag is used only when there is no title and no
                        // switch.
                        title == null -> "preference"
                        else -> title
                    }
                )
                .padding(if (AppTheme.isTablet) 32.dp else 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading icon
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.hiddenFromAccessibility(),
                    tint = AppTheme.colors.iconColor
                )
            }

            // Text container
            if (subtitle != null) {
                // A trailing control is either a switch or a summary box.
                val hasTrailing = checked != null || summary != null

                // Title and subtitle
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = iconPadding,
                            end = 16.dp
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StyledText(
                        style = titleStyle.copy(textAlign = TextAlign.Start),
                        modifier = Modifier.padding(bottom = 4.dp),
                        text = title
                    )
                    // The subtitle keeps its own weight only when there is no trailing control and
                    // enabled is false; a switch, a summary or enabled makes it Medium.
                    StyledText(
                        style = subtitleStyle.copy(
                            fontWeight = if (!hasTrailing && !enabled) subtitleStyle.fontWeight else FontWeight.Medium,
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier.padding(top = 4.dp),
                        text = subtitle,
                        singleLine = subtitleSingleLine
                    )
                }

                // Switch or summary
                if (checked != null) {
                    // The switch ignores the new value it is given and just calls onClick, and it
                    // is hidden because the merged row already exposes the toggle.
                    Switch(
                        checked = checked,
                        onCheckedChange = { onClick() },
                        modifier = Modifier.hiddenFromAccessibility()
                    )
                } else if (summary != null) {
                    // The summary box appears only when checked is null.
                    editButton(summary, onClick)
                }
            } else {
                // Regular layout without subtitle
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = iconPadding,
                            end = 16.dp
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Without a subtitle the title sits alone, vertically centred in the row by
                    // the Row's alignment.
                    StyledText(
                        style = titleStyle.copy(textAlign = TextAlign.Start),
                        text = title
                    )
                }

                if (checked != null) {
                    Switch(
                        checked = checked,
                        onCheckedChange = { onClick() },
                        modifier = Modifier.hiddenFromAccessibility()
                    )
                } else if (summary != null) {
                    editButton(summary, onClick)
                }
            }
        }
    }

    /**
     * Draws a square tap target, at most 72dp tall, because aspectRatio(1f) makes its width follow
     * its capped height. The summary and an edit icon are centred on top of each other. The box is
     * hidden from accessibility, so inside preferenceItem the merged row carries its meaning. The
     * border colour follows the theme: white on dark, snow otherwise.
     */
    @Composable
    fun editButton(summary: String, onClick: () -> Unit, modifier: Modifier? = null) {
        Box(
            modifier = Modifier
                .heightIn(max = 72.dp)
                .aspectRatio(1f)
                .clickableButton(onClick = onClick)
                .hiddenFromAccessibility(),
            contentAlignment = Alignment.Center
        ) {
            // Summary text
            SummaryText(
                summary,
                Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .border(
                        1.dp,
                        if (AppTheme.colors.isDark) ColorPalette.colorWhite else ColorPalette.colorSnow,
                        RoundedCornerShape(1.dp)
                    )
            )

            // Edit button
            Image(
                painter = painterResource(R.drawable.ic_edit_round),
                contentDescription = null,
                contentScale = ContentScale.Inside
            )
        }
    }
}
