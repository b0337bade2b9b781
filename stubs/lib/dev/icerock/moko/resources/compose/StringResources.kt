// Replaces moko-resources-compose's stringResource (dev.icerock.moko:resources-compose, not served
// by the registry this build reads): the text of the resource, read as Compose reads a string resource.
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.StringResource

@Composable
fun stringResource(resource: StringResource): String =
    androidx.compose.ui.res.stringResource(resource.resourceId)
