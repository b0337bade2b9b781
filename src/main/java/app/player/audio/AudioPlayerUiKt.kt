/*
 * Builds the audio player screen's Compose UI by driving an explicit Composer: it opens groups,
 * emits layout nodes and remembers values by hand. Every function except VideoToggleButton follows
 * one cycle. It starts a restart group, folds per-argument change flags into a dirty mask, skips
 * when every slot reports unchanged, and otherwise emits its content. Finally it registers a scope
 * that re-invokes it with bit 0 set. AudioPlayerContent gathers theme colors, a scroll state and
 * derived flags and passes them to VideoCardContent. Colors travel between functions as the Long
 * form of a Color's packed bits.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.player.audio

import app.compose.lambda.call
import account.VideoOwnerState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import app.playback.actions.ActionType
import app.ui.video.VideoInfo
import controls.AudioControl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.compose.ComposeRuntime
import app.compose.content.TextComposable2
import app.compose.nodes.NodeUpdater
import app.database3.LoginScreenUtils
import app.dispatch.end
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.painter.Painter
import strings.DisableVideoLabel
import strings.EnableVideoLabel
import theme.AudioTheme
import theme.LocalAudioTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.playable.Disclaimer
import app.playback.actions.ReadyState
import app.theme.ColorPalette
import nl.garnolin.mcdpg.amalia.audio.playback.R
import app.state.Spacers
import app.ui.compose.RowPolicies
import app.ui.node.UiNodeSetters
import app.ui.util.Preconditions
import localization.textResource
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import ui.text.LiteralText

/**
 * Shows the elapsed duration's formatted text and uses its contentDescription as the accessibility
 * label; a null duration shows an empty string and sets no label. Flags take three bits per
 * parameter after bit 0: duration at 2/4, color at 16/32 and fontSize at 128/256, where the lower
 * value means unchanged and the higher means changed.
 */
fun ElapsedDurationText(
    duration: AmaliaAccessibleDuration?,
    color: Long,
    fontSize: Long,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-1032925264)
    // A slot the caller already filled (nonzero under mask 6, 0x30 or 0x180) is kept as given;
    // only empty slots are filled by comparing the argument with the composer's stored value.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(duration)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(fontSize)) 256 else 128)
    }
    // Mask 0x93 picks bit 0 plus the low bit of each slot; equality with 146 (2+16+128) means all
    // three slots are unchanged and no run was forced. Example: a changed duration puts 4 in its
    // slot, bit 1 is then clear, the test fails and the body runs.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val formattedText = duration?.formattedText ?: ""
        // The semantics lambda is remembered in its own replace group and rebuilt only when
        // duration differs from the stored one, so an equal duration keeps the same lambda object.
        composer.startReplaceGroup(-1876675967)
        val durationChanged = composer.changed(duration)
        var cached = composer.rememberedValue()
        if (durationChanged || cached === androidx.compose.runtime.Composer.Empty) {
            cached = { receiver: SemanticsPropertyReceiver -> duration?.let { receiver.contentDescription = it.contentDescription } }
            composer.updateRememberedValue(cached)
        }
        val semantics = cached as (SemanticsPropertyReceiver) -> Unit
        composer.end(false)
        // (dirty shl 3) and 0x1f80 moves the color slot from bits 4–6 to 7–9 and the fontSize slot
        // from 7–9 to 10–12, matching their third and fourth argument positions; the text slot is
        // left zero.
        TextComposable2.text(
            formattedText, androidx.compose.ui.Modifier.semantics(properties = semantics), color, fontSize, null, 0L, 0L, 0, false,
            0, 0, null, composer, (dirty shl 3) and 0x1f80, 0, 131056
        )
    }
    // When a scope is returned, it re-runs this function with changed or 1; bit 0 is inside the
    // 0x93 mask while 146 has it clear, so that re-run never skips.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> ElapsedDurationText(duration, color, fontSize, c, changed or 1) }
    }
}

/**
 * Emits a row with a tinted indicator icon, the disclaimer message taking the remaining width, and
 * a bold more-info label in a clickable box that passes disclaimer.moreInfoUrl to onMoreInfoClick.
 * Unlike the duration texts, each computed flag is ORed onto changed without checking whether the
 * caller filled that slot.
 */
fun NowPlayingItem(
    color: Long,
    disclaimer: Disclaimer,
    onMoreInfoClick: (String) -> Unit,
    modifier: androidx.compose.ui.Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(320721869)
    val dirty = changed or
            (if (composer.changed(color)) 4 else 2) or
            (if (composer.changed(disclaimer)) 32 else 16) or
            (if (composer.changed(onMoreInfoClick)) 256 else 128)
    // 0x493 adds a fourth slot (bit 10, value 1024) to the 0x93 pattern, so 1170 = 2+16+128+1024;
    // that fourth slot is not computed here and can only come from changed.
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val verticalAlignment = Alignment.CenterVertically
        // Height is pinned to the row's minimum intrinsic height, so the fillMaxHeight box below
        // stretches only to the tallest child. The background is the palette's colorFour at 20
        // percent alpha with 5 dp corners.
        val backgroundModifier = modifier.height(IntrinsicSize.Min).background(
            Color(ColorPalette.colorFour.toULong()).copy(alpha = 0.2f),
            RoundedCornerShape(5.dp)
        )
        val spacing = 10f
        // Padding follows background in the chain, so the tinted area includes the 10 dp inset;
        // the same 10 value sizes both spacers.
        val paddedModifier = backgroundModifier.padding(spacing.dp)
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(paddedModifier)
        val nodeFactory = UiNodeSetters.Constructor
        // Emit the row node
        composer.startReusableNode()
        // A node is created only while inserting; on recomposition the existing node is reused and
        // the updates below rewrite its measure policy, locals and modifier. Everything emitted
        // before the matching end(true) becomes this row's children, in order.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
        ComposeRuntime.update(setMeasurePolicy, composer, rowPolicy)
        val setLocals = UiNodeSetters.SetLocalMap
        ComposeRuntime.update(setLocals, composer, locals)
        val setKeyHash = UiNodeSetters.SetKeyHash
        // The composite key hash is written only on insert or when the remembered value differs
        // from the current hash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = UiNodeSetters.SetModifier
        ComposeRuntime.update(setModifier, composer, materialized)
        // color holds a Color's packed bits as a Long; toULong restores them, and SrcIn tinting
        // recolors the indicator while keeping its shape.
        val tint = ColorFilter.tint(Color(color.toULong()), BlendMode.SrcIn)
        val emptyModifier = androidx.compose.ui.Modifier
        composer.call {
            Image(painterResource(R.drawable.mcdpg_current_audio_ai_indicator), null, emptyModifier.size(16.dp), colorFilter = tint)
        }
        Spacers.Spacer(composer, emptyModifier.size(spacing.dp))
        val message = disclaimer.message
        val fontSize = LoginScreenUtils.packInt(14)
        // With the constant 1.0f this weight guard always passes, and the weight element then
        // gives the message all width left after the fixed-size children.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // Shifting by 6 moves the color slot from bits 1–3 to 7–9, the third argument slot of
        // TextComposable2.text; 0xc00 presets bits 10 and 11 in the font size slot.
        val colorChanged = (dirty shl 6) and 0x380
        TextComposable2.text(
            message, LayoutWeightElement(1.0f, true), color, fontSize, null, 0L, 0L, 0, false, 0, 0, null,
            composer, colorChanged or 0xc00, 0, 131056
        )
        Spacers.Spacer(composer, emptyModifier.size(spacing.dp))
        val centerAlignment = Alignment.Center
        val fullHeight = emptyModifier.fillMaxHeight(1.0f)
        val interactiveModifier = fullHeight.minimumInteractiveComponentSize()
        composer.startReplaceGroup(-1218467718)
        // Slot 2 of dirty holds onMoreInfoClick, and 256 there means it changed. Example: the same
        // disclaimer with a new callback yields 256, so the remembered click lambda is rebuilt and
        // captures the new callback.
        val clickChanged = (dirty and 0x380) == 256
        val clickInvalid = composer.changed(disclaimer) or clickChanged
        var cachedClick = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (clickInvalid || cachedClick === empty) {
            cachedClick = { onMoreInfoClick(disclaimer.moreInfoUrl) }
            composer.updateRememberedValue(cachedClick)
        }
        val onClick = cachedClick as () -> Unit
        composer.end(false)
        val clickableModifier = interactiveModifier.clickable(onClick = onClick)
        composer.startReplaceGroup(-1218465679)
        var cachedSemantics = composer.rememberedValue()
        // The role lambda captures nothing, so only the empty marker causes it to be created and
        // stored, once.
        if (cachedSemantics === empty) {
            cachedSemantics = { receiver: SemanticsPropertyReceiver -> receiver.role = Role.Button }
            composer.updateRememberedValue(cachedSemantics)
        }
        val semantics = cachedSemantics as (SemanticsPropertyReceiver) -> Unit
        composer.end(false)
        // Role.Button is attached to the clickable box's semantics, with false as the merge flag.
        val linkModifier = clickableModifier.semantics(false, semantics)
        // The box centers the more-info text. With fillMaxHeight and
        // minimumInteractiveComponentSize, its touch area stays at least the Material minimum even
        // when the text is small.
        val boxPolicy = maybeCachedBoxMeasurePolicy(centerAlignment, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterialized = composer.materialize(linkModifier)
        // Emit the box node around the "more info" text
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposeRuntime.update(setMeasurePolicy, composer, boxPolicy)
        ComposeRuntime.update(setLocals, composer, boxLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            NodeUpdater.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        ComposeRuntime.update(setModifier, composer, boxMaterialized)
        // 0x30c00 keeps the message's color and font size flags and sets two further preset bits.
        TextComposable2.text(
            disclaimer.moreInfoText, androidx.compose.ui.Modifier, color, LoginScreenUtils.packInt(14), FontWeight.Bold, 0L, 0L, 0, false, 0, 0, null,
            composer, colorChanged or 0x30c00, 0, 131026
        )
        // These two closes match the two startReusableNode calls in reverse order: the first ends
        // the box, the second the row.
        composer.end(true)
        composer.end(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> NowPlayingItem(color, disclaimer, onMoreInfoClick, modifier, c, changed or 1) }
    }
}

/**
 * Shows the remaining duration with a leading minus sign and an accessibility label resolved from
 * its contentDescription. For a null duration the text is just the minus sign and the label is
 * empty. The flag filling, skip test and argument shift match ElapsedDurationText.
 */
fun RemainingDurationText(
    duration: AmaliaAccessibleDuration?,
    color: Long,
    fontSize: Long,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-1920006163)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(duration)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(fontSize)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Both branches close this replace group, so it is balanced whether or not textResource
        // runs; in the non-null branch textResource is called inside the group.
        composer.startReplaceGroup(-667996613)
        val contentDescription = duration?.contentDescription
        val description: String
        if (contentDescription != null) {
            description = textResource(LiteralText(contentDescription), composer)
            composer.end(false)
        } else {
            composer.end(false)
            description = ""
        }
        val formattedText = duration?.formattedText ?: ""
        // Example: a formatted text of 3:05 shows as -3:05.
        val text = "-" + formattedText
        composer.startReplaceGroup(-195991723)
        // The label lambda is keyed on the resolved description string rather than on duration, so
        // a new duration with the same description keeps the remembered lambda.
        val descriptionChanged = composer.changed(description)
        var cached = composer.rememberedValue()
        if (descriptionChanged || cached === androidx.compose.runtime.Composer.Empty) {
            cached = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = description }
            composer.updateRememberedValue(cached)
        }
        val semantics = cached as (SemanticsPropertyReceiver) -> Unit
        composer.end(false)
        TextComposable2.text(
            text, androidx.compose.ui.Modifier.semantics(properties = semantics), color, fontSize, null, 0L, 0L, 0, false, 0, 0,
            null, composer, (dirty shl 3) and 0x1f80, 0, 131056
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> RemainingDurationText(duration, color, fontSize, c, changed or 1) }
    }
}

/**
 * Places elapsed time at the start and remaining time at the end of a full-width row, with a
 * weight-1 spacer between them taking the free width. The child texts receive the state's two
 * durations rather than state itself, and each compares its own duration.
 */
fun DurationRow(
    state: ReadyState,
    color: Long,
    modifier: androidx.compose.ui.Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(907169793)
    // changed is ORed in unconditionally, and the modifier's slot (bits 7–9) is not computed here,
    // so the skip test relies on changed for it.
    val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(color)) 32 else 16)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val fillWidth = modifier.fillMaxWidth(1.0f)
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(fillWidth)
        val nodeFactory = UiNodeSetters.Constructor
        // Emit the row node
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposeRuntime.update(UiNodeSetters.SetMeasurePolicy, composer, rowPolicy)
        ComposeRuntime.update(UiNodeSetters.SetLocalMap, composer, locals)
        val setKeyHash = UiNodeSetters.SetKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeRuntime.update(UiNodeSetters.SetModifier, composer, materialized)
        val fontSize = LoginScreenUtils.packInt(14)
        // dirty and 0x70 copies this function's color slot, which sits at the same bits 4–6 in the
        // child. 0x180 fills the font size slot, so the child neither compares fontSize nor fails
        // its skip test on it. The duration slot stays zero, leaving the child to compare it.
        val durationChanged = (dirty and 0x70) or 0x180
        ElapsedDurationText(state.elapsedDuration, color, fontSize, composer, durationChanged)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // This spacer's weight of 1 pushes the remaining-time text to the row's end.
        Spacers.Spacer(composer, LayoutWeightElement(1.0f, true))
        RemainingDurationText(state.remainingDuration, color, fontSize, composer, durationChanged)
        // Closes the row node started above.
        composer.end(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> DurationRow(state, color, modifier, c, changed or 1) }
    }
}

/**
 * Picks the toggle by the ordinal of state.videoMode. Ordinal 0 emits nothing, 1 shows the enable
 * button wired to onEnableVideo, 2 shows the disable button wired to onDisableVideo, and any other
 * ordinal throws NoWhenBranchMatchedException. Each case has its own replace group key, so a mode
 * switch replaces the button's slots rather than updating them in place.
 */
fun VodcastVideoToggle(
    state: ReadyState,
    onEnableVideo: () -> Unit,
    onDisableVideo: () -> Unit,
    modifier: androidx.compose.ui.Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-1957408174)
    val dirty = (if (composer.changed(state)) 4 else 2) or changed or
            (if (composer.changed(onEnableVideo)) 32 else 16) or
            (if (composer.changed(onDisableVideo)) 256 else 128) or
            (if (composer.changed(modifier)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val ordinal = state.videoMode.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // The group is opened and closed before throwing, as in the other branches.
                    composer.startReplaceGroup(1273995706)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(839641538)
                val label = textResource(DisableVideoLabel, composer)
                // dirty and 0x380 leaves onDisableVideo's flag in bits 7–9.
                VideoToggleButton(
                    dirty and 0x380, onDisableVideo,
                    PainterResources.painterResource(R.drawable.mcdpg_current_audio_video_off, 0, composer), composer, label, modifier
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(839318084)
                val label = textResource(EnableVideoLabel, composer)
                // shl 3 moves onEnableVideo's flag from bits 4–6 into bits 7–9, so both branches
                // pass their callback's flag at the same position.
                VideoToggleButton(
                    (dirty shl 3) and 0x380, onEnableVideo,
                    PainterResources.painterResource(R.drawable.mcdpg_current_audio_video_on, 0, composer), composer, label, modifier
                )
                composer.end(false)
            }
        } else {
            composer.startReplaceGroup(839211878)
            composer.end(false)
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> VodcastVideoToggle(state, onEnableVideo, onDisableVideo, modifier, c, changed or 1) }
    }
}

/**
 * Draws a clickable round Surface holding the icon. The content uses the theme's primary color and
 * the container its surface color at half alpha. It opens a replace group rather than a restart
 * group, so it has no skip test or scope of its own and recomposes with its caller.
 */
fun VideoToggleButton(
    changed: Int,
    onClick: () -> Unit,
    icon: Painter,
    composer: androidx.compose.runtime.Composer,
    contentDescription: String,
    modifier: androidx.compose.ui.Modifier
) {
    composer.startReplaceGroup(17774540)
    val colors = (composer.consume(LocalAudioTheme) as AudioTheme).colors
    val containerColor = colors.surface.copy(alpha = 0.5f)
    val contentColor = colors.primary
    // CornerSize(100) is a percentage of the shape's smaller side; applied to all four corners it
    // rounds the outline fully.
    val cornerSize = CornerSize(100)
    val shape = RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
    composer.call {
        // minimumInteractiveComponentSize enlarges the touch area to the Material minimum when the
        // icon is smaller.
        Surface(onClick, modifier.minimumInteractiveComponentSize(), shape = shape, color = containerColor, contentColor = contentColor) {
            Icon(icon, contentDescription)
        }
    }
    composer.end(false)
}

/**
 * Its twenty-three parameters need three change masks, since each Int holds at most ten three-bit
 * slots after bit 0: ten slots in dirty, ten in dirty1 and three in dirty2.
 */
fun AudioPlayerContent(
    state: ReadyState,
    itemIndex: Int,
    itemCount: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    onQueueClick: () -> Unit,
    onControlClick: (AudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    setItemIndex: (Int) -> Unit,
    actions: List<ActionType>,
    activeActions: List<ActionType>,
    openUrl: (String) -> Unit,
    openAudioItem: () -> Unit,
    isSeriesFavorited: Boolean,
    openSeries: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    isSeriesFollowed: Boolean,
    isVodcastVideoEnabled: Boolean,
    enableVodcastVideo: () -> Unit,
    disableVodcastVideo: () -> Unit,
    videoInfo: VideoInfo,
    videoOwnerState: VideoOwnerState,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-954178166)
    // Change flags of the parameters, spread over three masks
    val dirty = changed or
            (if (composer.changed(state)) 4 else 2) or
            (if (composer.changed(itemIndex)) 32 else 16) or
            (if (composer.changed(itemCount)) 256 else 128) or
            (if (composer.changed(onSeek)) 2048 else 1024) or
            (if (composer.changed(onSeekFinished)) 16384 else 8192) or
            (if (composer.changed(onQueueClick)) 131072 else 65536) or
            (if (composer.changed(onControlClick)) 1048576 else 524288) or
            (if (composer.changed(onSpeedClick)) 8388608 else 4194304) or
            (if (composer.changed(setItemIndex)) 67108864 else 33554432) or
            (if (composer.changed(actions)) 536870912 else 268435456)
    // Only the first mask takes changed; dirty1 and dirty2 hold computed flags alone, so the
    // caller can force a run only through bit 0 of dirty.
    val dirty1 = (if (composer.changed(activeActions)) 4 else 2) or
            (if (composer.changed(openUrl)) 32 else 16) or
            (if (composer.changed(openAudioItem)) 256 else 128) or
            (if (composer.changed(isSeriesFavorited)) 2048 else 1024) or
            (if (composer.changed(openSeries)) 16384 else 8192) or
            (if (composer.changed(setIsSeriesFavorited)) 131072 else 65536) or
            (if (composer.changed(setIsSeriesFollowed)) 1048576 else 524288) or
            (if (composer.changed(isSeriesFollowed)) 8388608 else 4194304) or
            (if (composer.changed(isVodcastVideoEnabled)) 67108864 else 33554432) or
            (if (composer.changed(enableVodcastVideo)) 536870912 else 268435456)
    val dirty2 = (if (composer.changed(disableVodcastVideo)) 4 else 2) or
            (if (composer.changed(videoInfo)) 32 else 16) or
            (if (composer.changed(videoOwnerState)) 256 else 128)
    // 0x12492493 keeps bit 0 and the middle bit of every slot. Equality with 306783378
    // (0x12492492) means every slot holds 2 and bit 0 is clear. dirty2 has only three slots, so
    // its mask is 0x93 and its target is 146 (0x92). The else branch runs if any one slot reports
    // 4 or the composer is not skipping.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
        (dirty2 and 0x93) == 146 && composer.skipping
    ) {
        composer.skipToGroupEnd()
    } else {
        val colors = (composer.consume(LocalAudioTheme) as AudioTheme).colors
        val primaryColor = colors.primary
        val scrollState: ScrollState = ScrollStates.rememberScrollState(composer)
        val disclaimer = state.disclaimer
        val description = state.description
        // Info is available when there is a non-blank description or a disclaimer
        val hasInfo = description != null && !description.isBlank() || disclaimer != null
        composer.call {
            BoxWithConstraints(
                androidx.compose.ui.Modifier.fillMaxSize(),
            ) {
                VideoCardContent(
                    scrollState,
                    hasInfo,
                    colors,
                    state,
                    setItemIndex,
                    videoInfo,
                    videoOwnerState,
                    enableVodcastVideo,
                    disableVodcastVideo,
                    15f,
                    itemIndex,
                    itemCount,
                    openAudioItem,
                    openSeries,
                    primaryColor.value.toLong(),
                    onSeek,
                    onSeekFinished,
                    onControlClick,
                    onSpeedClick,
                    onQueueClick,
                    actions,
                    activeActions,
                    disclaimer,
                    openUrl,
                    isSeriesFavorited,
                    setIsSeriesFavorited,
                    setIsSeriesFollowed,
                    isSeriesFollowed,
                    isVodcastVideoEnabled
                )
            }
        }
    }
    // The scope re-invokes with all twenty-three arguments and changed or 1; bit 0 lands in dirty
    // and breaks its equality with 306783378, so the re-run always composes.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> AudioPlayerContent(
            state, itemIndex, itemCount, onSeek, onSeekFinished, onQueueClick, onControlClick, onSpeedClick,
            setItemIndex, actions, activeActions, openUrl, openAudioItem, isSeriesFavorited, openSeries,
            setIsSeriesFavorited, setIsSeriesFollowed, isSeriesFollowed, isVodcastVideoEnabled, enableVodcastVideo,
            disableVodcastVideo, videoInfo, videoOwnerState, c, changed or 1
        ) }
    }
}
