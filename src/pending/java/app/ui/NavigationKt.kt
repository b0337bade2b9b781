/*
 * Registers a destination listener on a NavController, and encodes a value into a JsonElement
 * tree. The tree encoder hands back the finished element through a callback.
 */
package app.ui

import ads.CentralAdRouteTopping
import androidx.navigation.NavController
import encoding.TreeJsonEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import navigation.DestinationListener
import nl.garnolin.donaldduck.presentation.MainActivity

fun setupNavigation(
    activity: MainActivity,
    navController: NavController,
    centralAdRouteTopping: CentralAdRouteTopping,
) {
    navController.addOnDestinationChangedListener(DestinationListener(activity, centralAdRouteTopping))
}

fun <T> encodeToJsonElement(
    json: Json,
    value: T,
    serializer: KSerializer<T>,
): JsonElement {
    // lateinit works only because the encoder calls the callback during encodeSerializableValue.
    // If it never fired, reading result would throw an uninitialized-property exception.
    lateinit var result: JsonElement
    TreeJsonEncoder(json) { result = it }.encodeSerializableValue(serializer, value)
    return result
}
