/*
 * A no-argument function object that runs one of several unrelated actions on two captured values,
 * chosen by kind. It returns either Unit or a computed value. Kind 0 computes an outline for
 * PainterModifierNode's draw. Kinds 2 to 4 handle HTTP/2 peer events, and kind 3 queues a kind 4
 * task that reports the merged settings to the listener. The remaining kinds cover navigation,
 * composition change notification, saveable and config state, a clamped ratio, and enum and JSON
 * name descriptors. Each kind casts first and second to the types it expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.anchors.DropdownAnchor
import app.auth2.AlternativeNames
import app.auth2.Json
import app.collections.SlotSet
import app.compose.ComposeState
import app.compose.SaveableRegistry
import androidx.compose.ui.Modifier
import app.connection.ConnectionHolder
import app.coroutine2.ConfigHandle
import app.coroutine2.ConfigResult
import app.coroutine2.ConfigState
import app.coroutine2.ConfigValue
import app.coroutines2.Releasable
import app.dropdown.DropdownPosition
import app.http2.ErrorCode
import app.http2.PeerConnection
import app.http2.PeerSettings
import app.http2.StreamTask
import app.jsonnaming.JsonNaming
import app.kinds.SerialKinds
import app.navigation.Page
import androidx.navigation.NavBackStackEntry
import app.platform.LogPlatform
import app.saveable.SaveableHolder
import app.saveable.SaveableState
import app.serialization.EnumValuesDescriptor
import app.serialization.EnumValuesSerializer
import app.serialization.GeneratedDescriptor
import androidx.compose.runtime.DerivedState
import app.state.ElevationState
import androidx.compose.runtime.MutableState
import app.state.TrackedComposition
import app.tasks.TaskQueues
import app.util.SizeUtils
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonException

class DispatchTask(val first: Any?, val second: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val node = first as PainterModifierNode
                val scope = second as Releasable
                // The outline is stored in pendingResult rather than returned. Draw reads and
                // clears that field right after observeReads runs this task.
                node.pendingResult = node.scale!!.createStroke(scope.canvasScope.drawContext.size(), scope.layoutDirection, scope)
                return Unit
            }
            1 -> {
                (first as Page).pop(second as NavBackStackEntry, false)
                return Unit
            }
            2 -> {
                val connection = first as PeerConnection
                val stream = second as StreamTask
                try {
                    connection.listener.onStream(stream)
                } catch (ex: IOException) {
                    LogPlatform.INSTANCE.log("Http2Connection.Listener failure for " + connection.name, 4, ex)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, ex)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            3 -> {
                val holder = first as ConnectionHolder
                val update = second as PeerSettings
                val merged = Ref.ObjectRef<PeerSettings>()
                val connection = holder.connection as PeerConnection
                var streams: Array<StreamTask>? = null
                var delta = 0L
                // Locks are taken writer first, then connection. The settings frame is sent while
                // the writer lock is still held.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previous = connection.peerSettings
                        val combined = PeerSettings()
                        combined.merge(previous)
                        combined.merge(update)
                        merged.element = combined
                        // delta is the change in the peer's window size; for example, 65535 before
                        // and 131071 after gives 65536. Streams are snapshotted only when the
                        // window changed and at least one stream exists, so with delta 0 no stream
                        // is touched.
                        delta = combined.windowSize().toLong() - previous.windowSize()
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streams = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = merged.element
                        // The listener is told through a separate queued kind 4 task that receives
                        // the ObjectRef, whose element is already set at this point.
                        TaskQueues.execute(connection.settingsQueue, connection.name + " onSettings", 0L, DispatchTask(connection, merged, 4), 6)
                    }
                    try {
                        connection.writer.sendSettings(merged.element)
                    } catch (ex: IOException) {
                        val protocolError = ErrorCode.PROTOCOL_ERROR
                        connection.close(protocolError, protocolError, ex)
                    }
                }
                // Every open stream's window grows or shrinks by the change in the peer's window size.
                val snapshot = streams
                if (snapshot != null) {
                    for (stream in snapshot) {
                        synchronized(stream) {
                            stream.windowLimit += delta
                            // Only a growing window wakes threads waiting on the stream; a
                            // shrinking one just lowers windowLimit.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val connection = first as PeerConnection
                val merged = second as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, merged.element as PeerSettings)
                return Unit
            }
            5 -> {
                val set = first as SlotSet
                val composition = second as TrackedComposition
                // Reports every occupied element of the set to the composition as changed. It uses
                // the same group scan as ActionConsumer, where the last group has 7 slots.
                val elements = set.elements
                val metadata = set.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = metadata[i]
                        // Each metadata byte below 0x80 marks an occupied slot; groups without any are skipped.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((word and 0xffL) < 128L) {
                                    composition.notifyChanged(elements[(i shl 3) + j])
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
            6 -> {
                val holder = first as SaveableHolder
                val state = second as SaveableState
                val empty = emptyMap<Any, Any>()
                // The registry starts from an empty map of restored values.
                return SaveableRegistry(holder, empty, state)
            }
            7 -> {
                val derived = first as DerivedState
                val config = second as ConfigState
                val value = derived.value as ConfigValue
                val position = (config.holder.state as ComposeState).value as DropdownPosition
                val anchor = DropdownAnchor(position, value)
                // Pairs the derived value with an anchor built from the dropdown position
                // currently held in the config's state.
                return ConfigResult(config, value, anchor)
            }
            8 -> {
                val modifier2 = first as Modifier
                val elevationState = second as ElevationState
                // Yields 1 minus the ratio of the absolute offset to the absolute elevation value,
                // clamped to 0..1. For example, offset -30 against 120 gives 0.75, and offset 150
                // against 120 gives -0.25, clamped to 0.
                return SizeUtils.clamp(1.0f - Math.abs(modifier2.state.offset.floatValue()) / Math.abs(elevationState.floatValue()), 0.0f, 1.0f)
            }
            9 -> {
                val serializer = first as EnumValuesSerializer
                val name = second as String
                // The serializer's descriptor is used when present. Otherwise a new one is built
                // with the given name and one element per entry of values, in that order. That new
                // descriptor is returned without being stored on the serializer.
                var descriptor: GeneratedDescriptor? = serializer.descriptor
                if (descriptor == null) {
                    val values = serializer.values
                    val length = values.size
                    descriptor = EnumValuesDescriptor(name, length)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                return descriptor
            }
            10 -> {
                (first as (Any?) -> Any?).invoke((second as ConfigHandle).current())
                return Unit
            }
            11 -> {
                val serialDescriptor = first as SerialDescriptor
                val json = second as Json
                val names: MutableMap<String, Int> = LinkedHashMap()
                // Builds a map from each alternative name to the index of the element that
                // declares it. JsonNaming.validate first checks the descriptor against the Json
                // instance.
                JsonNaming.validate(serialDescriptor, json)
                val count = serialDescriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = serialDescriptor.getElementAnnotations(index)
                    val matching = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is AlternativeNames) {
                            matching.add(annotation)
                        }
                    }
                    // singleOrNull yields null both when an element has no AlternativeNames
                    // annotation and when it has more than one. Such elements contribute no
                    // aliases.
                    val alternative = matching.singleOrNull() as AlternativeNames?
                    if (alternative != null) {
                        val aliases = alternative.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                val kindName: String
                                if (serialDescriptor.kind == SerialKinds.ENUM) {
                                    kindName = "enum value"
                                } else {
                                    kindName = "property"
                                }
                                // An alias already claimed by an earlier element, or repeated
                                // within the same element, throws. For example, alias id on
                                // elements 0 and 2 fails with a message naming both elements.
                                if (names.containsKey(alias)) {
                                    val message = "The suggested name '" + alias + "' for " + kindName + " " + serialDescriptor.getElementName(index) +
                                        " is already one of the names for " + kindName + " " +
                                        serialDescriptor.getElementName(names.getValue(alias)) + " in " + serialDescriptor
                                    throw JsonException(message)
                                }
                                names[alias] = index
                            }
                        }
                    }
                }
                // Returns a shared empty map when no element declared an alias.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            else -> {
                val state = first as MutableState
                val action = second as () -> Any?
                state.value = null
                action.invoke()
                return Unit
            }
        }
    }
}
