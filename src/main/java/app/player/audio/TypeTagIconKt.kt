/*
 * Shows a 15dp tall tag icon chosen by kind: REPLICA uses replicaValue with the replica color
 * filter, and PAYLOADS uses payloadValue with the payloads filter. Any other kind maps to null and
 * shows nothing.
 */
package app.player.audio

import app.playback.actions.TypeTagKind
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.payloadsColorFilter
import app.model.replicaColorFilter

@Composable
fun TypeTagIcon(
    kind: TypeTagKind,
    replicaValue: Int,
    payloadValue: Int,
    modifier: Modifier,
) {
    Box(modifier = modifier.height(15.dp)) {
        val resId = when (kind) {
            TypeTagKind.REPLICA -> replicaValue
            TypeTagKind.PAYLOADS -> payloadValue
            else -> null
        }

        val accentFilter = when (kind) {
            TypeTagKind.REPLICA -> replicaColorFilter
            TypeTagKind.PAYLOADS -> payloadsColorFilter
            else -> null
        }

        // The crossfade state is the resource id, so a change of kind animates only when the
        // chosen id changes; null fades the icon out.
        Crossfade(targetState = resId, label = "TypeTag icon") { target ->
            if (target != null) {
                Image(
                    painter = painterResource(target),
                    contentDescription = null,
                    colorFilter = accentFilter,
                )
            }
        }
    }
}
