package app.util3

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.LocalContext
import app.compose.MiniPlayerContentRestart
import account.VideoOwnerState
import app.player.PlayerEffectLambda
import app.player.PlayerViewLambda
import app.theme.ThemeLocals
import app.theme.ThemeState
import app.ui.PlaceholderPainters
import app.video.VideoInfo
import app.video.VideoInfoEmpty
import app.video.VideoInfoWithRatio

object MiniPlayerViews {
    fun MiniPlayerContent(
        miniplayerId: String,
        videoInfo: VideoInfo,
        thumbnail: String?,
        isPlaying: Boolean,
        videoOwnerState: VideoOwnerState,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(323350088)
        // Each parameter owns three bits: the low one of the pair means unchanged, the high one
        // means changed. For example, a changed miniplayerId adds 4 and an unchanged one adds 2.
        var dirty = (if (composer.f(miniplayerId)) 4 else 2) or changed or (if (composer.h(videoInfo)) 32 else 16)
        // A state already given in changed is kept and the composer is not asked again.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(thumbnail)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(isPlaying)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(videoOwnerState)) 16384 else 8192)
        }
        // 9362 is the unchanged bit of all five parameters with bit 0 clear. Only then, and only
        // if the composer allows it, is the body skipped.
        if ((dirty and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext) as Context
            (composer.consume(ThemeLocals.LocalThemeState) as ThemeState).spec
            // The player's container view is kept across recompositions
            composer.startReplaceGroup(1270395269)
            // The FrameLayout is made once with the first context and reused on later passes, so
            // the player keeps one container.
            var layoutSlot = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (layoutSlot === empty) {
                layoutSlot = FrameLayout(context)
                composer.updateRememberedValue(layoutSlot)
            }
            val layout = layoutSlot as FrameLayout
            composer.p(false)
            composer.startReplaceGroup(1270399281)
            // A value of 4 in bits 1 to 3 means miniplayerId changed. A new effect is built when
            // the id, the owner state or the layout changes.
            val invalid = ((dirty and 0xe) == 4) or composer.h(videoOwnerState) or composer.h(layout)
            var effectSlot = composer.rememberedValue()
            if (invalid || effectSlot === empty) {
                val created = PlayerEffectLambda(videoOwnerState, miniplayerId, layout, null, 1)
                composer.updateRememberedValue(created)
                effectSlot = created
            }
            val effect = effectSlot as kotlin.jvm.functions.Function2
            composer.p(false)
            j1.y_2.g(miniplayerId, videoOwnerState, effect, composer)
            val modifier = androidx.compose.ui.Modifier
            val boxModifier = androidx.compose.foundation.layout.d_2.e(modifier, 40f)
            val alignment = v1.c_2.E
            val measurePolicy = g0.n_2.d(alignment, false)
            val keyHash = ls.j_2.z(composer.T)
            val locals = composer.currentCompositionLocalMap
            val materialized = r3.q_2.s(composer, boxModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val applyMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            j1.y_2.z(applyMeasurePolicy, composer, measurePolicy)
            val applyLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            j1.y_2.z(applyLocals, composer, locals)
            val applyKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ny.b_2.B(keyHash, composer, keyHash, applyKeyHash)
            }
            val applyModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            j1.y_2.z(applyModifier, composer, materialized)
            // An empty video shows the thumbnail placeholder instead of a player.
            if (videoInfo == VideoInfoEmpty) {
                composer.startReplaceGroup(1921246276)
                LoadingIndicator(thumbnail, composer)
                composer.p(false)
            } else {
                // Only VideoInfoWithRatio can reach the player. Any other type throws after the
                // open group is closed.
                if (videoInfo !is VideoInfoWithRatio) {
                    composer.startReplaceGroup(-215120737)
                    composer.p(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(1921335587)
                // While not playing, the thumbnail is shown even though a ratio is known.
                if (isPlaying) {
                    composer.startReplaceGroup(1921365223)
                    val ratio = videoInfo.ratio
                    composer.startReplaceGroup(1968511621)
                    // The player box fills the width, and its height follows the video's ratio.
                    val playerModifier = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        ratio,
                        false,
                    )
                    val innerPolicy = g0.n_2.d(alignment, false)
                    val innerKeyHash = ls.j_2.z(composer.T)
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerMaterialized = r3.q_2.s(composer, playerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    j1.y_2.z(applyMeasurePolicy, composer, innerPolicy)
                    j1.y_2.z(applyLocals, composer, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        ny.b_2.B(innerKeyHash, composer, innerKeyHash, applyKeyHash)
                    }
                    j1.y_2.z(applyModifier, composer, innerMaterialized)
                    composer.startReplaceGroup(1737517240)
                    val layoutChanged = composer.h(layout)
                    var factorySlot = composer.rememberedValue()
                    // The view factory is rebuilt only for a new layout, so the same FrameLayout
                    // is handed to the view each time.
                    if (layoutChanged || factorySlot === empty) {
                        factorySlot = PlayerViewLambda(layout, 1)
                        composer.updateRememberedValue(factorySlot)
                    }
                    val factory = factorySlot as kotlin.jvm.functions.Function1
                    composer.p(false)
                    androidx.compose.ui.viewinterop.a_2.b(factory, androidx.compose.foundation.layout.d_2.c, null, composer, 48, 4)
                    x30.a_2.g(composer, true, false, false)
                } else {
                    composer.startReplaceGroup(1921437980)
                    LoadingIndicator(thumbnail, composer)
                    composer.p(false)
                }
                composer.p(false)
            }
            composer.p(true)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart receives the caller's changed, not dirty, so the parameters are compared
            // again when it runs.
            scope.d = MiniPlayerContentRestart(miniplayerId, videoInfo, thumbnail, isPlaying, videoOwnerState, changed)
        }
    }

    fun LoadingIndicator(thumbnail: String?, composer: androidx.compose.runtime.Composer) {
        composer.startReplaceGroup(-393113653)
        // Square (ratio 1) at full width, with corners of 4.
        val modifier = r3.s_2.i(
            androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier, 1.0f),
                1.0f,
                false,
            ),
            p0.e_2.a(4.0f),
        )
        val measurePolicy = g0.n_2.d(v1.c_2.E, false)
        val keyHash = ls.j_2.z(composer.T)
        val locals = composer.currentCompositionLocalMap
        val materialized = r3.q_2.s(composer, modifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
        j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
        val applyKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ny.b_2.B(keyHash, composer, keyHash, applyKeyHash)
        }
        j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materialized)
        val placeholder = PlaceholderPainters.painter(1, composer)
        ya.j_2.b(thumbnail, null, androidx.compose.foundation.layout.d_2.c, null, placeholder, null, s2.j_2.a, null, composer, 432, 6, 31720)
        composer.p(true)
        composer.p(false)
    }

    fun escapeBytes(bytes: com.google.protobuf.e_2): String {
        // Sized for the case where no byte needs escaping. Escapes grow the builder, and empty
        // input gives an empty string.
        val builder = StringBuilder(bytes.size())
        for (i1 in 0 until bytes.size()) {
            val d = bytes.d(i1).toInt()
            when (d) {
                0x07 -> builder.append("\\a")
                0x08 -> builder.append("\\b")
                0x0C -> builder.append("\\f")
                '\n'.code -> builder.append("\\n")
                '\r'.code -> builder.append("\\r")
                '\t'.code -> builder.append("\\t")
                0x0B -> builder.append("\\v")
                '\\'.code -> builder.append("\\\\")
                '\''.code -> builder.append("\\\'")
                '\"'.code -> builder.append("\\\"")
                else -> {
                    // Non-printable bytes become three-digit octal escapes
                    if ((d in 32..126)) {
                        builder.append(d.toChar())
                    } else {
                        builder.append('\\')
                        // The masks keep every digit between 0 and 7, so each escape has exactly
                        // three digits. For example, 27 becomes \033 and 200 becomes \310.
                        builder.append((((d ushr 6) and 3) + '0'.code).toChar())
                        builder.append((((d ushr 3) and 7) + '0'.code).toChar())
                        builder.append(((d and 7) + '0'.code).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }
}
