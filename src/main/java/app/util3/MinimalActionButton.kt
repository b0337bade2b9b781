/*
 * Draws a clickable button frame around caller content: the box reports a Button role to
 * accessibility, fills with the tint at 10% alpha, outlines in the full tint with 5dp rounded
 * corners and centres the content.
 */
package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Minimal action button: a tinted, bordered box around the given content.
 */

// Touch-target floor per Material 3.
@Composable
fun ClickableIconButton(
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Order matters: the size floor and click handler come before background, border and padding,
    // so the whole enlarged box takes taps, and padding comes last so the content sits 15dp by
    // 10dp inside the border.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clickable { onClick() }
            .semantics { role = Role.Button }
            .background(tint.copy(alpha = 0.1f), RoundedCornerShape(5.dp))
            .border(1.dp, tint, RoundedCornerShape(5.dp))
            .padding(horizontal = 15.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

fun valuesEqual(first: Int, second: Int): Boolean = first == second
