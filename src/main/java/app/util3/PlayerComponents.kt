/*
 * Builds the player's action bar. ActionsRow walks a caller-supplied list of action types in order
 * and renders each one through SpeedControl, a clickable column that stacks its content above a
 * small selection dot. An action shows as selected only when it also appears in activeActions, and
 * taps go straight to the caller's speed or queue callback. The object also exposes colour tokens
 * as Long getters.
 */
package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.model.Speed
import app.playback.actions.ActionType
import tokens.ColorTokens

/**
 * Reusable UI components for the player's action bar: speed and queue controls.
 */
object PlayerComponents {

    /**
     * Serves both the speed label and the queue icon. isEnabled changes only opacity, 1 or 0.3;
     * the click handler is attached either way, so taps still reach onClick.
     */
    @Composable
    fun SpeedControl(
        isSelected: Boolean,
        isEnabled: Boolean,
        seedColor: Color,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
    ) {
        // The 54dp minimum width keeps short content from shrinking the tap target. Padding comes
        // after clickable, so the padded area also takes taps; the two padding calls give 15dp
        // top, 5dp bottom and 12dp on each side.
        Column(
            modifier = modifier
                .widthIn(min = 54.dp)
                .clickable { onClick() }
                .alpha(if (isEnabled) 1f else 0.3f)
                .padding(top = 15.dp, bottom = 5.dp)
                .padding(horizontal = 12.dp)
                .semantics { role = Role.Button },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
            // Spacer, dot and spacer always add 15dp below the content, and an unselected dot is
            // only made transparent, so selecting an action never changes the control's size or
            // shifts the row.
            Spacer(modifier = Modifier.height(5.dp))
            // Selection dot, transparent when not selected.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(seedColor.copy(alpha = if (isSelected) 1f else 0f), CircleShape)
            )
            Spacer(modifier = Modifier.height(5.dp))
        }
    }

    /**
     * Renders the entries of actions in list order; a duplicate entry renders twice and an empty
     * list leaves just the tinted background. Entries of activeActions that are not in actions
     * have no effect.
     */
    @Composable
    fun ActionsRow(
        speed: Speed,
        onSpeedClick: () -> Unit,
        onQueueClick: () -> Unit,
        actions: List<ActionType>,
        activeActions: List<ActionType>,
        backgroundColor: Color,
        seedColor: Color,
        modifier: Modifier,
    ) {
        // The background is the colour at 20% alpha. RoundedCornerShape with an Int takes a
        // percentage, so the corners are 5% of the row's size, not 5dp.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor.copy(alpha = 0.2f), RoundedCornerShape(5)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            actions.forEach { action ->
                val isActive = activeActions.contains(action)

                when (action) {
                    ActionType.SPEED_BUTTON -> {
                        val speedText = StringUtils.speedLabel(speed)
                        // The test tag lets UI tests find the speed button; the queue control has
                        // none.
                        SpeedControl(
                            isSelected = isActive,
                            isEnabled = true,
                            seedColor = seedColor,
                            onClick = onSpeedClick,
                            modifier = Modifier.testTag("CurrentAudioActionBarSpeedButton"),
                        ) {
                            // key(speed) gives the Text a new identity whenever speed changes, so
                            // anything remembered under it starts fresh instead of carrying over
                            // from the previous speed.
                            key(speed) {
                                Text(text = speedText, color = seedColor)
                            }
                        }
                    }
                    ActionType.QUEUE_ICON -> {
                        SpeedControl(
                            isSelected = isActive,
                            isEnabled = true,
                            seedColor = seedColor,
                            onClick = onQueueClick,
                        ) {
                            Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each getter reads ColorTokens on every access; the values are raw Long colours, not Compose
     * Color objects.
     */
    val colorSurface: Long get() = ColorTokens.Surface
    val colorOnSurface: Long get() = ColorTokens.OnSurface
    val colorPrimary: Long get() = ColorTokens.Primary
    val colorSecondary: Long get() = ColorTokens.Secondary
    val colorTertiary: Long get() = ColorTokens.Tertiary
    val colorError: Long get() = ColorTokens.Error
    val colorOutline: Long get() = ColorTokens.Outline
    val colorScrim: Long get() = ColorTokens.Scrim
    val colorBackground: Long get() = ColorTokens.Background
    val colorOnBackground: Long get() = ColorTokens.OnBackground
    val colorSurfaceVariant: Long get() = ColorTokens.SurfaceVariant
    val colorSurfaceContainerLow: Long get() = ColorTokens.SurfaceContainerLow
    val colorSurfaceContainerLowest: Long get() = ColorTokens.SurfaceContainerLowest
    val colorInverseSurface: Long get() = ColorTokens.InverseSurface
    val colorInverseOnSurface: Long get() = ColorTokens.InverseOnSurface
}
