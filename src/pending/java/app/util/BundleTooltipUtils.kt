/*
 * Builds a tooltip anchor in Jetpack Compose and converts between Android Bundles, string maps and
 * lists, and also reads a class's Kotlin @Metadata into a class header. The tooltip composables
 * follow one pattern: open a restart group, fold per-parameter change bits into a dirty int, run
 * or skip the body, then register a restart lambda that replays the same arguments. tooltipArea
 * emits a box node whose children are tooltipDescription, shown only while the measurable's
 * isVisible state is true, and tooltipLabel, always emitted. tooltipArea and tooltipLabel each
 * remember a CoroutineHost in the slot table, and tooltipArea passes its host down to the
 * description. The Bundle helpers are stateless.
 */
package app.util

import android.os.Bundle
import android.util.SparseArray
import androidx.compose.foundation.R
import androidx.compose.ui.layout.Measurable
import app.compose.internal.ComposeStyle
import app.compose3.ClipShape
import app.compose.internal.ComposeHelpersKt
import app.io2.SplashCallbacks
import app.ui.compose.BoxMeasurePolicy2
import app.state.Composables2
import androidx.compose.runtime.Composer
import app.text2.ClickableModifier
import app.semantics.SemanticsModifier
import app.vector.ComposeNode
import app.di.FormatUtils
import app.continuation2.GeneralUtils
import app.coroutines.BundleMapper
import app.coroutines.KotlinObject
import app.coroutines.KotlinClassHeader
import app.coroutines.KotlinClassInfo
import app.coroutines.KotlinClassKind
import app.continuation2.DeserializationFlags
import profile.overview.TooltipBlockLambda
import app.coroutines.TooltipLambda
import app.coroutines.TooltipTextLambda
import app.coroutines.TooltipFocusLambda
import app.coroutines.TooltipSemanticsLambda
import app.coroutines.SwitchFunction
import app.coroutines.ClickAction
import app.coroutines.EffectCallback
import app.coroutines.CoroutineHost
import app.coroutines.TooltipState
import app.coroutines.StringUtils
import app.coroutines.TooltipAreaLambda
import app.lifecycle.MetadataDeserializer
import app.collections.ImmutableList
import app.collections.EmptyImmutableMap
import app.collections.ImmutableCollections
import app.collections.PlayerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import functional.TooltipProperties
import functional.TooltipBox
import functional.TooltipContainer
import app.protobuf.MetadataVersion
import app.protobuf.ProtoClassData
import app.protobuf.MetadataStringDecoder
import app.protobuf.MetadataProtoUtils
import app.protobuf.ProtoMessage
import app.protobuf.ProtoMessageUtils
import app.protobuf.ProtoCodedInput
import app.protobuf.TypeTableProvider
import java.io.ByteArrayInputStream
import java.util.ArrayList
import java.util.HashMap
import kotlin.Metadata
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import androidx.compose.ui.materialize

abstract class BundleTooltipUtils {
    companion object {
        /**
         * The last int packs a 3-bit change slot per parameter, with slot n at bits 3n+1..3n+2: 4
         * means changed, 2 means same, and 6 means static, while bit 0 forces execution.
         */
        @JvmStatic
        fun tooltipArea(
            container: TooltipContainer,
            style: ComposeStyle,
            measurable: Measurable,
            modifier: Modifier,
            isVisible: Boolean,
            isEnabled: Boolean,
            labelStyle: ComposeStyle,
            r: Composer,
            i: Int
        ) {
            r.startRestartGroup(196062260)
            // Change flags: each parameter is only checked when the caller did not already provide its state
            var x = if ((i and 6) == 0) ((if (r.changed(container)) 4 else 2) or i) else i
            if ((i and 48) == 0) {
                x = x or (if (r.changedInstance(style)) 32 else 16)
            }
            // 224256 sets both bits in slots 3, 4 and 5, so modifier, isVisible and isEnabled are
            // always reported as static and never make this body re-run.
            x = (if ((i and 384) == 0) (x or (if (r.changed(measurable)) 256 else 128)) else x) or 224256
            val y = if ((i and 1572864) == 0) (x or (if (r.changedInstance(labelStyle)) 1048576 else 524288)) else x
            var visible = isVisible
            var enabled = isEnabled
            val resultModifier: Modifier
            // The mask keeps bit 0 and the lower bit of each of the seven slots, and the body may
            // be skipped only when every slot reads same or static and bit 0 is clear; for
            // example, a changed container gives slot 0 the value 4, clears bit 1 and forces
            // execution.
            if (r.shouldExecute(y and 1, (599187 and y) != 599186)) {
                // androidx.compose.runtime.Composer.Empty marks an empty slot, so the coroutine host is created on the
                // first pass and reused on every later one.
                val scope = r.rememberedValue()
                val coroutineScope = androidx.compose.runtime.Composer.Empty
                val d = if (scope === coroutineScope) {
                    val newScope = Composables2.rememberCoroutineHost(r)
                    r.updateRememberedValue(newScope)
                    newScope
                } else {
                    scope
                }
                val rememberInputEditorContent2 = d as CoroutineHost
                val measurePolicy = BoxMeasurePolicy2.measurePolicy(Alignment.TopStart, false)
                val keyHash = r.compoundKeyHash
                // Folds the 64-bit key hash into an Int by xoring its halves, so
                // 0x0000000100000002 becomes 3.
                val currentCompositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val compositionLocalMap = r.currentLocalMap()
                resultModifier = Modifier
                val materializedModifier = r.materialize(resultModifier)
                val factory = ComposeNode.nodeFactory
                // A node is created only while inserting and reused otherwise, and the setters
                // below must run after this so they target that node.
                r.startReusableNode()
                if (r.inserting) {
                    r.createNode(factory)
                } else {
                    r.useNode()
                }
                Composables2.set(ComposeNode.setMeasurePolicy, r, measurePolicy)
                Composables2.set(ComposeNode.setLocalMap, r, compositionLocalMap)
                val composeLambda = ComposeNode.setCompositeKeyHash
                // The hash setter runs on insertion or when the remembered hash differs, which
                // avoids rewriting an unchanged node.
                if (r.inserting || r.rememberedValue() != currentCompositeKeyHash) {
                    GeneralUtils.updateCompositeKeyHash(currentCompositeKeyHash, r, currentCompositeKeyHash, composeLambda)
                }
                Composables2.set(ComposeNode.setModifier, r, materializedModifier)
                // The two replace groups carry distinct keys, so toggling visibility swaps whole
                // slot-table groups instead of mixing their contents, and the empty branch still
                // opens a group to keep the structure balanced.
                if (measurable.isVisible.value as Boolean) {
                    r.startReplaceGroup(1833353604)
                    val coroutineHost2 = rememberInputEditorContent2
                    // Remaps this function's slots to the callee's slots: container stays in slot
                    // 0, measurable moves from slot 2 to slot 1, style moves from slot 1 to slot 4
                    // via shl 9, and the static isVisible slot 4 becomes slot 3. The host slot 2
                    // stays 0, so the callee checks it itself.
                    tooltipDescription(container, measurable, coroutineHost2, style, r, (((y shl 9) and 57344) or (y and 14) or ((y shr 3) and 112) or ((y shr 3) and 7168)))
                    r.endGroup(false)
                } else {
                    r.startReplaceGroup(1833584244)
                    r.endGroup(false)
                }
                val tooltipColorScheme = measurable
                // Remaps slots for tooltipLabel: static isEnabled (slot 5) goes to slot 0,
                // measurable to slot 1, static modifier (slot 3) to slot 2, and labelStyle (slot
                // 6) to slot 3.
                tooltipLabel(tooltipColorScheme, labelStyle, r, (((y shr 3) and 112) or ((y shr 3) and 896) or ((y shr 9) and 7168) or ((y shr 15) and 14)))
                // Closes the node opened by startReusableNode, so both the description and the
                // label composed above become its children.
                r.endGroup(true)
                // True only when the measurable slot holds exactly 256, meaning changed. A value
                // of 128 (same) reuses the remembered SwitchFunction unless the slot is still
                // empty.
                val stateChanged = (y and 896) == 256
                var functionReference = r.rememberedValue()
                if (stateChanged || functionReference === coroutineScope) {
                    functionReference = SwitchFunction(0, tooltipColorScheme)
                    r.updateRememberedValue(functionReference)
                }
                // The effect is keyed on measurable, so a new measurable disposes the old callback
                // and starts the new one.
                Composables2.disposableEffect(tooltipColorScheme, functionReference as EffectCallback, r)
                // After a full pass the restart lambda captures true, true and
                // Modifier. A skipped pass keeps the caller's values instead.
                visible = true
                enabled = true
            } else {
                // On the skip path nothing is emitted, and the caller's own modifier, visible and
                // enabled values go into the restart lambda.
                r.skipToGroupEnd()
                resultModifier = modifier
            }
            val scopeUpdateScope = r.endRestartGroup()
            if (scopeUpdateScope != null) {
                // The lambda receives the original i, not the computed dirty flags, so a restart
                // re-derives change state from scratch.
                scopeUpdateScope.block = TooltipBlockLambda(container, style, measurable, resultModifier, visible, enabled, labelStyle, i)
            }
        }

        /**
         * Slots are container (0), measurable (1), CoroutineHost (2), the constant true (3) and
         * style (4); the mask 9363 covers bit 0 and the lower bit of each of those five slots.
         */
        @JvmStatic
        fun tooltipDescription(
            container: TooltipContainer,
            measurable: Measurable,
            rememberInputEditorContent2: CoroutineHost,
            style: ComposeStyle,
            r: Composer,
            i: Int
        ) {
            r.startRestartGroup(-1882542163)
            var i6 = if ((i and 6) == 0) ((if (r.changed(container)) 4 else 2) or i) else i
            if ((i and 48) == 0) {
                i6 = i6 or (if (r.changed(measurable)) 32 else 16)
            }
            if ((i and 384) == 0) {
                i6 = i6 or (if (r.changedInstance(rememberInputEditorContent2)) 256 else 128)
            }
            if ((i and 3072) == 0) {
                i6 = i6 or (if (r.changedValue(true)) 2048 else 1024)
            }
            if ((i and 24576) == 0) {
                i6 = i6 or (if (r.changedInstance(style)) 16384 else 8192)
            }
            if (r.shouldExecute(i6 and 1, (i6 and 9363) != 9362)) {
                val description = ClipShape.stringResource(R.string.tooltip_description, r)
                val coroutineHost2 = rememberInputEditorContent2
                // The click action is rebuilt when the host instance changes or the measurable
                // slot reads 32 (changed), and otherwise the remembered TooltipAreaLambda is
                // reused.
                val namedResult = r.changedInstance(coroutineHost2) or ((i6 and 112) == 32)
                val rm = r.rememberedValue()
                val next = if (namedResult || rm === androidx.compose.runtime.Composer.Empty) {
                    val newScope = TooltipAreaLambda(measurable, coroutineHost2)
                    r.updateRememberedValue(newScope)
                    newScope
                } else {
                    rm
                }
                val tooltipProps = TooltipProperties(14, true)
                // Wraps the tooltip text, built from the resolved description string and style, in
                // a keyed composable lambda so it can recompose on its own.
                val titledTooltipContent = ComposeHelpersKt.composableLambda(916917707, TooltipTextLambda(description, style, 0), r)
                // Forwards only the container's slot bits from i6 and marks callee slot 3 static
                // with 3072.
                TooltipBox.render(container, next as ClickAction, tooltipProps, titledTooltipContent, r, (i6 and 14) or 3072, 0)
            } else {
                r.skipToGroupEnd()
            }
            val scopeUpdateScope = r.endRestartGroup()
            if (scopeUpdateScope != null) {
                // The replay lambda captures the incoming i and the same host instance it was
                // given.
                val tooltipFocusLambda = TooltipFocusLambda(container, measurable, rememberInputEditorContent2, style, i, 0)
                scopeUpdateScope.block = tooltipFocusLambda
            }
        }

        /**
         * Slots are the constant true (0), measurable (1), the Modifier companion (2) and style
         * (3); 1171 is bit 0 plus the lower bit of those four slots.
         */
        @JvmStatic
        fun tooltipLabel(measurable: Measurable, style: ComposeStyle, r: Composer, i: Int) {
            r.startRestartGroup(1381511093)
            var y = if ((i and 6) == 0) ((if (r.changedValue(true)) 4 else 2) or i) else i
            if ((i and 48) == 0) {
                y = y or (if (r.changed(measurable)) 32 else 16)
            }
            val layoutModifier = Modifier
            if ((i and 384) == 0) {
                y = y or (if (r.changed(layoutModifier)) 256 else 128)
            }
            if ((i and 3072) == 0) {
                y = y or (if (r.changedInstance(style)) 2048 else 1024)
            }
            if (r.shouldExecute(y and 1, (y and 1171) != 1170)) {
                val scope = r.rememberedValue()
                val coroutineScope = androidx.compose.runtime.Composer.Empty
                val d = if (scope === coroutineScope) {
                    val newScope = Composables2.rememberCoroutineHost(r)
                    r.updateRememberedValue(newScope)
                    newScope
                } else {
                    scope
                }
                val rememberInputEditorContent2 = d as CoroutineHost
                val label = ClipShape.stringResource(R.string.tooltip_label, r)
                // Stacks two pointer-input handlers keyed on measurable, each with its own
                // TooltipState variant (0 and 1), and then adds semantics that carry the label
                // string and the remembered host.
                val pointerInputModifier = ClickableModifier.pointerInput(layoutModifier, measurable, TooltipState(measurable, 0))
                val finalModifier = SemanticsModifier.semantics(
                    ClickableModifier.pointerInput(pointerInputModifier, measurable, TooltipState(measurable, 1)),
                    true,
                    TooltipSemanticsLambda(label, rememberInputEditorContent2, measurable, 0)
                )
                val measurePolicy = BoxMeasurePolicy2.measurePolicy(Alignment.TopStart, false)
                val keyHash = r.compoundKeyHash
                val currentCompositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val compositionLocalMap = r.currentLocalMap()
                val materializedModifier = r.materialize(finalModifier)
                val factory = ComposeNode.nodeFactory
                r.startReusableNode()
                if (r.inserting) {
                    r.createNode(factory)
                } else {
                    r.useNode()
                }
                Composables2.set(ComposeNode.setMeasurePolicy, r, measurePolicy)
                Composables2.set(ComposeNode.setLocalMap, r, compositionLocalMap)
                val composeLambda = ComposeNode.setCompositeKeyHash
                if (r.inserting || r.rememberedValue() != currentCompositeKeyHash) {
                    GeneralUtils.updateCompositeKeyHash(currentCompositeKeyHash, r, currentCompositeKeyHash, composeLambda)
                }
                Composables2.set(ComposeNode.setModifier, r, materializedModifier)
                // Shifts style's flags from slot 3 (bits 10–12) down to slot 0 for the content
                // call.
                StringUtils.emitContent(((y shr 9) and 14), r, style, true)
            } else {
                r.skipToGroupEnd()
            }
            val scopeUpdateScope = r.endRestartGroup()
            if (scopeUpdateScope != null) {
                val tooltipLambda = TooltipLambda(measurable, style, i, 0)
                scopeUpdateScope.block = tooltipLambda
            }
        }

        /**
         * The identity check against the shared Bundle.EMPTY returns a shared empty map without
         * copying. Otherwise only keys whose value getString returns as non-null are kept, so
         * entries of other types are dropped. For example, a bundle holding "a" as "x" and "b" as
         * an int yields the map with only a → x.
         */
        @JvmStatic
        fun bundleToMap(bundle: Bundle): PlayerState {
            if (bundle === Bundle.EMPTY) return EmptyImmutableMap.instance
            val linkedHashMap = HashMap<String, String>()
            if (bundle !== Bundle.EMPTY) {
                val iterator = bundle.keySet().iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = bundle.getString(key)
                    if (value != null) {
                        linkedHashMap[key] = value
                    }
                }
            }
            return PlayerState.copyOf(linkedHashMap)
        }

        /**
         * Elements are mapped in index order. A null element makes !! throw a NullPointerException
         * before the mapper sees it.
         */
        @JvmStatic
        fun mapBundles(players: List<Bundle?>, mapper: BundleMapper): ImmutableList {
            val builder = ImmutableCollections.builder()
            for (i in 0 until players.size) {
                val player = players[i]!!
                builder.add(mapper.apply(player))
            }
            return builder.build()
        }

        /**
         * A missing key, or a value that is not a Bundle, yields the shared Bundle.EMPTY, so
         * passing the result to bundleToMap takes its identity shortcut.
         */
        @JvmStatic
        fun getBundleOrEmpty(key: String, bundle: Bundle): Bundle {

            var bundle = bundle.getBundle(key)
            if (bundle == null) {
                bundle = Bundle.EMPTY
            }
            return bundle
        }

        /**
         * getIntegerArrayList returns null both for a missing key and for a value of another type,
         * so default is returned in both cases.
         */
        @JvmStatic
        fun getIntegerArrayListOr(bundle: Bundle, key: String, default: ArrayList<Int>): ArrayList<Int> {

            val result = bundle.getIntegerArrayList(key)
            if (result == null) return default
            return result
        }

        @JvmStatic
        fun readMetadata(obj: KotlinObject): KotlinClassHeader? {
            // Returns null when the class has no @Metadata annotation or when its data1 array is
            // empty.
            val metadata = obj.javaClass.getAnnotation(Metadata::class.java) ?: return null
            val d1Raw = metadata.data1
            val d1: Array<String>? = if (d1Raw.isEmpty()) null else d1Raw
            if (d1 == null) return null

            val init = metadata.data2
            val decoded = MetadataStringDecoder.decode(d1)
            val streamImpl = ByteArrayInputStream(decoded)
            // The name resolver and the class message are read one after the other from the same
            // stream, so the resolver must be read first for the parser to start at the class
            // message.
            val nameResolver = MetadataProtoUtils.readNameResolver(streamImpl, init)
            val extensionRegistry = MetadataProtoUtils.extensionRegistry
            val protoClassDataParser = ProtoClassData.parser
            val codedInputStream = ProtoCodedInput(streamImpl)
            val protoClassData = protoClassDataParser.parse(codedInputStream, extensionRegistry) as ProtoMessage
            try {
                // Requires the message to have ended cleanly. On failure, the partially parsed
                // message is stored in app.lifecycle.E and the exception is rethrown.
                codedInputStream.checkLastTag(0)
            } catch (e: InvalidProtocolBufferException) {
                app.lifecycle.E = protoClassData
                throw e
            }
            ProtoMessageUtils.checkInitialized(protoClassData)

            val protoClassDataCast = protoClassData as ProtoClassData
            // The boolean is true when bit value 8 is set in extraInt: extraInt 10 gives true, and
            // 2 gives false.
            val metadataVersion = MetadataVersion(metadata.metadataVersion, (metadata.extraInt and 8) != 0)
            val typeTable = protoClassDataCast.typeTable
            val classJvmInfo = MetadataDeserializer.deserialize(
                obj.javaClass,
                protoClassDataCast,
                nameResolver,
                TypeTableProvider(typeTable),
                metadataVersion,
                DeserializationFlags.instance
            ) as KotlinClassInfo

            return KotlinClassHeader(KotlinClassKind.instance, classJvmInfo)
        }

        /**
         * Every entry is stored with putString, so bundleToMap applied to the result returns the
         * same key/value pairs.
         */
        @JvmStatic
        fun mapToBundle(map: Map<String, String>): Bundle {
            val bundle = Bundle()
            for ((key, value) in map) {
                bundle.putString(key, value)
            }
            return bundle
        }

        /**
         * Presizes the list to the collection's size. A mapper result that is not a Bundle throws
         * a ClassCastException at the cast.
         */
        @JvmStatic
        fun toBundleList(players: Collection<*>, mapper: BundleMapper): ArrayList<Bundle> {
            val destination = ArrayList<Bundle>(players.size)
            for (item in players) {
                destination.add(mapper.apply(item) as Bundle)
            }
            return destination
        }

        /**
         * Unlike mapBundles, null elements are passed to the mapper unchanged, and each result
         * must be a Bundle or the cast throws.
         */
        @JvmStatic
        fun mapBundlesToList(players: List<*>, mapper: BundleMapper): ImmutableList {
            val builder = ImmutableCollections.builder()
            for (i in 0 until players.size) {
                builder.add(mapper.apply(players[i]) as Bundle)
            }
            return builder.build()
        }

        @JvmStatic
        fun mapSparseArray(sparseArray: SparseArray<*>, callbacks: SplashCallbacks): SparseArray<*> {
            // Sized to the input. An empty input returns this empty array, and callbacks is never
            // consulted.
            val result = SparseArray<Any>(sparseArray.size())
            // A non-empty array always fails here
            if (sparseArray.size() > 0) {
                sparseArray.keyAt(0)
                FormatUtils.requireValue(sparseArray.valueAt(0))
                throw NullPointerException()
            }
            return result
        }
    }
}
