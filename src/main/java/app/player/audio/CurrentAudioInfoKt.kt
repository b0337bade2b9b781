/*
 * Builds the current-audio header of the player screen by driving the Compose Composer directly,
 * with hand-kept restart groups, changed-bit masks and node setup instead of ordinary composable
 * calls. showCurrentAudioHeader stacks three rows in a TopStart Box: showAudioSeriesRow twice and
 * showAudioTypeRow once. Each row passes the title through showAudioTypeLabel, which can put an
 * inline type tag in front of the text. Rows given HiddenRowLayout are measured but not placed, so
 * they only add to the Box's size, and whether seriesName is null decides which of the last two
 * rows shows. Every function packs three bits per parameter into an Int, passes remapped bits to
 * its children and re-registers itself with changed or 1, so a restart always runs its body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.player.audio

import app.compose.content.TextComposable2
import app.util3.AnimatedOverlayKt
import androidx.compose.runtime.internal.composableLambda
import app.compose.nodes.NodeUpdater
import androidx.compose.ui.unit.Density
import androidx.compose.ui.materialize
import app.database3.LoginScreenUtils
import app.dispatch.end
import app.dispatch3.ClickHandler
import app.di2.LayoutIntrinsics
import app.model.TitleClickLabel
import app.model.SeriesNameClickLabel
import app.playback.actions.TypeTagKind as AudioType
import app.compose.ComposeRuntime
import androidx.compose.runtime.Composer
import app.theme.CurrentAudio
import app.theme3.CurrentAudioTheme
import androidx.compose.foundation.layout.Arrangement
import app.state.ColumnPolicies as ColumnMeasurePolicies
import app.state.Spacers
import callbacks.ClickAction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.Pair
import androidx.compose.foundation.text.InlineTextContent
import app.ui.node.UiNodeSetters
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import app.activityresult.DefaultProviderFactory

/**
 * Draws the title as annotated text in the given color with FontWeight.Bold and an optional inline
 * type tag before it. maxLines and minLines go to the text call unchanged.
 */
fun showAudioTypeLabel(
    color: Long,
    maxLines: Int,
    minLines: Int,
    tagPrimary: Int,
    tagSecondary: Int,
    title: String?,
    audioType: AudioType,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    // Each parameter owns a 3-bit slot starting at bit 1: color uses bits 1-3, maxLines bits 4-6,
    // and so on up to modifier at bits 22-24. Bit 0 set means force a rerun. A slot the caller
    // left at 0 is filled here with 4 when the composer reports a new value and with 2 when the
    // value is the same.
    var dirty = changed
    composer.startRestartGroup(558451965)
    // Slot bits the caller already set are kept as they are, so composer.changed is only asked
    // about parameters whose state the caller could not tell.
    if ((changed and 6) == 0) {
        dirty = dirty or if (composer.changed(color)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.changed(maxLines)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.changed(minLines)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composer.changed(tagPrimary)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or if (composer.changed(tagSecondary)) 16384 else 8192
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or if (composer.changed(title)) 131072 else 65536
    }
    if ((changed and 1572864) == 0) {
        dirty = dirty or if (composer.changed(audioType)) 1048576 else 524288
    }
    if ((changed and 12582912) == 0) {
        dirty = dirty or if (composer.changed(modifier)) 8388608 else 4194304
    }
    // The body is skipped only when all eight slots read 2 and bit 0 is clear: 2 + 16 + 128 + ...
    // + 2·8^7 = 4793490, and the mask adds bit 0 to that. One changed argument, a restart with
    // changed or 1, or a composer that is not skipping makes the body run.
    if (((4793491 and dirty) != 4793490) || !composer.skipping) {
        val builder = AnnotatedString.Builder()
        // Ordinals 0 and 1 get the inline tag in front of the title, and ordinal 2 gets plain
        // title text. Any other ordinal throws, so a new AudioType entry needs a branch here.
        when (audioType.ordinal) {
            0, 1 -> {
                // "CurrentAudioTypeTag" must equal the key used in inlineMap below, or the
                // placeholder has no content.
                // The placeholder character only reserves space for the inline content. A null
                // title leaves just this character, or empty text for ordinal 2.
                builder.appendInlineContent("CurrentAudioTypeTag", "\ufffd") // Replacement char
            }
            2 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        if (title != null) {
            builder.append(title)
        }
        val labelText = builder.toAnnotatedString()
        // The tag box is 50 by 15 and centered on the text line. Placeholder sizes are text units,
        // so going through dpToTextUnit keeps the box that size in dp whatever the user's font
        // scale is.
        val textSizes = Placeholder(
            dpToTextUnit(50.0f, composer),
            dpToTextUnit(15.0f, composer),
            PlaceholderVerticalAlign.Center
        )
        // The tag content is kept as a tracked composable lambda with key -1899134565, built from
        // audioType and the two tag ints. It is then turned into the (String) -> Unit form that
        // InlineTextContent expects by calling it with the current composer and changed 0.
        val inlineContent = InlineTextContent(
            textSizes,
            composableLambda(
                composer,
                -1899134565,
                true,
                ContentLambda(audioType, tagPrimary, tagSecondary)
            ).let { tag -> @Composable { id: String -> tag(id, currentComposer, 0) } }
        )
        // Uses the same id that appendInlineContent used, so the placeholder finds this content.
        // For ordinal 2 there is no placeholder and this entry goes unused.
        val inlineMap = mapOf(Pair("CurrentAudioTypeTag", inlineContent))
        val textStyle = LoginScreenUtils.packInt(18)
        // Despite its name this holds a font weight. The series-name text uses FontWeight.Normal
        // in the same argument position.
        val textColor = FontWeight.Bold
        // The tag is added on top of whatever the caller passed, such as a row's clickable, so the
        // tag and the click sit on the same text element.
        val labelModifier = modifier.testTag(
            "CurrentAudioPageAudioTitle"
        )
        // The first changed word moves color's slot from bits 1-3 to bits 7-9 (dirty shl 6, masked
        // with 896) and ORs in fixed bits. The second word moves the maxLines and minLines slots
        // from bits 4-9 to bits 10-15. No other argument carries state from dirty.
        TextComposable2.annotatedText(
            labelText,
            labelModifier,
            color,
            textStyle,
            textColor,
            0L,
            0L,
            0,
            false,
            maxLines,
            minLines,
            inlineMap,
            null,
            null,
            composer,
            ((dirty shl 6) and 896) or 199680,
            (dirty shl 6) and 64512,
            204752
        )
    } else {
        // Nothing changed, so the whole group, including the text it emitted, is kept from the
        // last composition.
        composer.skipToGroupEnd()
    }
    // When a scope is returned, it reruns this function with the same arguments and changed or 1.
    // Bit 0 of that value forces the body past the skip test above.
    composer.endRestartGroup()?.let {
        it.updateScope { restartComposer, _ ->
            showAudioTypeLabel(
                color,
                maxLines,
                minLines,
                tagPrimary,
                tagSecondary,
                title,
                audioType,
                modifier,
                restartComposer,
                changed or 1
            )
        }
    }
}

/**
 * Reads the density from LocalDensity inside its own replace group and returns a TextUnit in sp
 * that draws at the given dp size regardless of font scale.
 */
fun dpToTextUnit(dp: Float, composer: Composer): TextUnit {
    composer.startReplaceGroup(1381188771)
    val density = composer.consume(LocalDensity) as Density
    val fontScale = density.fontScale
    // Dividing by fontScale cancels the scaling that sp gets at draw time. With fontScale 1.5, 50
    // dp becomes 33.33 sp, which draws as 33.33 × 1.5 = 50 dp.
    val sp = dp / fontScale
    // Convert to float bits (packed)
    val textUnit = TextUnit(sp, TextUnitType.Sp)
    composer.end(false)
    return textUnit
}

/**
 * Lays out a Column node holding three children. The first is the title label, with at most two
 * lines and titleType as its minLines. Then come a 2 dp spacer and the series name in the theme's
 * subtitle color. Each text gets its own remembered click action and a resolved click label.
 */
fun showAudioSeriesRow(
    color: Long,
    tagPrimary: Int,
    tagSecondary: Int,
    title: String?,
    audioType: AudioType,
    seriesName: String?,
    titleType: Int,
    onTitleClick: ClickAction,
    onSeriesClick: ClickAction,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    composer.startRestartGroup(-566373602)
    if ((changed and 6) == 0) {
        dirty = dirty or if (composer.changed(color)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.changed(tagPrimary)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.changed(tagSecondary)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composer.changed(title)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or if (composer.changed(audioType)) 16384 else 8192
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or if (composer.changed(seriesName)) 131072 else 65536
    }
    if ((changed and 1572864) == 0) {
        dirty = dirty or if (composer.changed(titleType)) 1048576 else 524288
    }
    if ((changed and 12582912) == 0) {
        dirty = dirty or if (composer.changedInstance(onTitleClick)) 8388608 else 4194304
    }
    if ((changed and 100663296) == 0) {
        dirty = dirty or if (composer.changedInstance(onSeriesClick)) 67108864 else 33554432
    }
    if ((changed and 805306368) == 0) {
        dirty = dirty or if (composer.changed(modifier)) 536870912 else 268435456
    }
    // There are ten slots here, and 2·(8^10 − 1)/7 = 306783378 means every parameter reports
    // "same". The body runs when any slot differs, when bit 0 is set, or when the composer is not
    // skipping.
    if (((306783379 and dirty) != 306783378) || !composer.skipping) {
        val theme = composer.consume(CurrentAudio) as CurrentAudioTheme
        val colors = theme.colors
        // Top arrangement with Start alignment stacks the children downward from the left edge,
        // with no gap except the spacer.
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start,
            composer,
            0
        )
        val compositionKey = LayoutIntrinsics.hashLong(composer.compoundKeyHash.toLong() and 0xFFFFFFFFL)
        val parentContext = composer.currentCompositionLocalMap
        val modifier2 = composer.materialize(modifier)
        // Opens the column's layout node. A new node is created while inserting, and the existing
        // one is reused afterwards. The measure policy, composition locals, key hash and modifier
        // are then pushed onto it, and the end(true) call below pairs with this start.
        composer.startReusableNode()

        if (composer.inserting) {
            composer.createNode(UiNodeSetters.Constructor)
        } else {
            composer.useNode()
        }

        ComposeRuntime.update(UiNodeSetters.SetMeasurePolicy, composer, columnPolicy)
        ComposeRuntime.update(UiNodeSetters.SetLocalMap, composer, parentContext)

        // The key hash is only written on first insertion or when the remembered value differs
        // from compositionKey, so an unchanged node is left alone.
        if (composer.inserting || composer.rememberedValue() != compositionKey) {
            NodeUpdater.setCompositeKeyHash(compositionKey, composer, compositionKey, UiNodeSetters.SetKeyHash)
        }

        ComposeRuntime.update(UiNodeSetters.SetModifier, composer, modifier2)

        val titleClickKey = AnimatedOverlayKt.resolveKeyText(
            TitleClickLabel.instance,
            composer
        )
        composer.startReplaceGroup(-126840680)
        val titleClickAction = composer.rememberedValue().let {
            // The ClickHandler is rebuilt only when nothing is stored yet or when onTitleClick's
            // slot (bits 22-24, mask 29360128) holds 4, meaning a new instance. Otherwise the
            // stored one is reused, so clickable keeps the same onClick across recompositions.
            if ((dirty and 29360128) == 8388608 || it === Composer.Empty) {
                val newAction = ClickHandler(7, onTitleClick)
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        // This starts from a fresh Modifier, not the row's modifier, which already went onto the
        // column node, so only the label takes the title click.
        val titleSmallModifier = Modifier.clickable(
            onClickLabel = titleClickKey,
            onClick = titleClickAction::invoke
        )
        // Slots move from row positions to label positions. Color stays put (dirty and 14), and 48
        // is 6 in slot 1, which marks the literal maxLines 2 as static. titleType moves from bits
        // 19-21 to bits 7-9 (shr 12), and tagPrimary, tagSecondary, title and audioType each move
        // up two slots (shl 6). The modifier slot stays 0, so the label checks the modifier
        // itself.
        showAudioTypeLabel(
            color,
            2,
            titleType,
            tagPrimary,
            tagSecondary,
            title,
            audioType,
            titleSmallModifier,
            composer,
            (dirty and 14) or
                    48 or
                    ((dirty shr 12) and 896) or
                    ((dirty shl 6) and 7168) or
                    ((dirty shl 6) and 57344) or
                    ((dirty shl 6) and 458752) or
                    ((dirty shl 6) and 3670016)
        )

        Spacers.Spacer(
            composer,
            Modifier.height(2.dp)
        )

        // A null series name still produces a text element, an empty one, so the column always has
        // its three children.
        val seriesNameText = seriesName ?: ""
        val subtitleColor = colors.subtitle
        val textSize = LoginScreenUtils.packInt(16)
        val textColorRange = FontWeight.Normal
        val seriesClickKey = AnimatedOverlayKt.resolveKeyText(
            SeriesNameClickLabel.instance,
            composer
        )
        composer.startReplaceGroup(-126824675)
        val seriesClickAction = composer.rememberedValue().let {
            // Follows the same rule as the title action, using onSeriesClick's slot at bits 25-27
            // (mask 234881024), where 4 shifted gives 67108864.
            if ((dirty and 234881024) == 67108864 || it === Composer.Empty) {
                val newAction = ClickHandler(8, onSeriesClick)
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        val seriesClickModifier = Modifier.clickable(onClickLabel = seriesClickKey, onClick = seriesClickAction::invoke).testTag(
            "CurrentAudioPageSeriesName"
        )

        TextComposable2.text(
            seriesNameText,
            seriesClickModifier,
            subtitleColor,
            textSize,
            textColorRange,
            0L, 0L, 0, false, 1, 1, null,
            composer,
            199680,
            27648,
            106448
        )

        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }

    // Works like the restart scope in showAudioTypeLabel and reruns this row with its original
    // arguments.
    composer.endRestartGroup()?.let {
        it.updateScope { restartComposer, _ ->
            showAudioSeriesRow(
                color,
                tagPrimary,
                tagSecondary,
                title,
                audioType,
                seriesName,
                titleType,
                onTitleClick,
                onSeriesClick,
                modifier,
                restartComposer,
                changed or 1
            )
        }
    }
}

/**
 * A single-label variant with no series line: the title label gets maxLines 3 and minLines 3. The
 * click is added to the caller's modifier instead of a fresh one.
 */
fun showAudioTypeRow(
    color: Long,
    tagPrimary: Int,
    tagSecondary: Int,
    title: String?,
    audioType: AudioType,
    onClick: ClickAction,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    composer.startRestartGroup(820953462)
    if ((changed and 6) == 0) {
        dirty = dirty or if (composer.changed(color)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.changed(tagPrimary)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.changed(tagSecondary)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composer.changed(title)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or if (composer.changed(audioType)) 16384 else 8192
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or if (composer.changedInstance(onClick)) 131072 else 65536
    }
    if ((changed and 1572864) == 0) {
        dirty = dirty or if (composer.changed(modifier)) 1048576 else 524288
    }
    // There are seven slots here, and 2·(8^7 − 1)/7 = 599186 means all seven report "same".
    if (((599187 and dirty) != 599186) || !composer.skipping) {
        val clickKey = AnimatedOverlayKt.resolveKeyText(
            TitleClickLabel.instance,
            composer
        )
        composer.startReplaceGroup(-463383939)
        val clickAction = composer.rememberedValue().let {
            // onClick lives in slot 5 at bits 16-18 (mask 458752). The value 131072 there is 4, a
            // new instance, and it forces a new ClickHandler.
            if ((dirty and 458752) == 131072 || it === Composer.Empty) {
                val newAction = ClickHandler(6, onClick)
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        val clickModifier = modifier.clickable(
            onClickLabel = clickKey,
            onClick = clickAction::invoke
        )

        // 0x1B0 is 48 + 384, which marks both literal 3s (maxLines and minLines) as static. The
        // other slots move up two places as in showAudioSeriesRow, and the modifier slot is left
        // for the label to check.
        showAudioTypeLabel(
            color,
            3,
            3,
            tagPrimary,
            tagSecondary,
            title,
            audioType,
            clickModifier,
            composer,
            ((dirty shr 0) and 14) or
                    0x1B0 or
                    ((dirty shl 6) and 7168) or
                    ((dirty shl 6) and 57344) or
                    ((dirty shl 6) and 458752) or
                    ((dirty shl 6) and 3670016)
        )
    } else {
        composer.skipToGroupEnd()
    }

    composer.endRestartGroup()?.let {
        it.updateScope { restartComposer, _ ->
            showAudioTypeRow(
                color,
                tagPrimary,
                tagSecondary,
                title,
                audioType,
                onClick,
                modifier,
                restartComposer,
                changed or 1
            )
        }
    }
}

/**
 * Stacks three rows in a TopStart Box. The first is a series row that is always hidden and has two
 * as its title minLines. The second is a series row shown when seriesName is non-null, and the
 * third is a type row shown when it is null. The Box takes the size of its largest child, hidden
 * ones included, so the header is never smaller than the hidden row.
 */
fun showCurrentAudioHeader(
    title: String,
    seriesName: String?,
    audioType: AudioType,
    tagPrimary: Int,
    tagSecondary: Int,
    onTitleClick: ClickAction,
    onSeriesNameClick: ClickAction,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    composer.startRestartGroup(783541807)
    // Unlike the rows, this function compares every parameter with the composer whatever the
    // caller's bits say, and modifier is not compared here. The slots are: title bits 1-3,
    // seriesName 4-6, audioType 7-9, tagPrimary 10-12, tagSecondary 13-15, onTitleClick 16-18 and
    // onSeriesNameClick 19-21.
    dirty = dirty or if (composer.changed(title)) 4 else 2
    dirty = dirty or if (composer.changed(seriesName)) 32 else 16
    dirty = dirty or if (composer.changed(audioType)) 256 else 128
    dirty = dirty or if (composer.changed(tagPrimary)) 2048 else 1024
    dirty = dirty or if (composer.changed(tagSecondary)) 16384 else 8192
    dirty = dirty or if (composer.changedInstance(onTitleClick)) 131072 else 65536
    dirty = dirty or if (composer.changedInstance(onSeriesNameClick)) 1048576 else 524288
    if (((dirty and 4793491) != 4793490) || !composer.skipping) {
        val theme = composer.consume(CurrentAudio) as CurrentAudioTheme
        val colors = theme.colors
        // Uses the Box policy with TopStart alignment and without passing min constraints down, so
        // the children sit on top of each other at the top-left corner.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositionKey = LayoutIntrinsics.hashLong(composer.compoundKeyHash.toLong() and 0xFFFFFFFFL)
        val parentContext = composer.currentCompositionLocalMap
        val modifier2 = composer.materialize(modifier)
        val nodeFactory = UiNodeSetters.Constructor
        composer.startReusableNode()

        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }

        ComposeRuntime.update(UiNodeSetters.SetMeasurePolicy, composer, boxPolicy)
        ComposeRuntime.update(UiNodeSetters.SetLocalMap, composer, parentContext)

        val nodeSetter = UiNodeSetters.SetKeyHash
        if (composer.inserting || composer.rememberedValue() != compositionKey) {
            NodeUpdater.setCompositeKeyHash(compositionKey, composer, compositionKey, nodeSetter)
        }

        ComposeRuntime.update(UiNodeSetters.SetModifier, composer, modifier2)

        composer.startReplaceGroup(-576570273)
        val titleClickAction = composer.rememberedValue().let {
            // Composer.Empty means nothing has been stored yet. The action is built once and
            // never rebuilt, which is why the call below can mark both actions as fixed.
            if (it === Composer.Empty) {
                // Both stored actions go only to the hidden row below, so the caller's click
                // callbacks are not attached to that row.
                val newAction = ClickAction { DefaultProviderFactory(19)() }
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        composer.startReplaceGroup(-576569121)
        val seriesClickAction = composer.rememberedValue().let {
            if (it === Composer.Empty) {
                val newAction = ClickAction { DefaultProviderFactory(19)() }
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        // The first row's size counts toward the Box, but the row itself is never placed on
        // screen.
        val pulsingBarModifier = Modifier.layout(HiddenRowLayout)

        // In the changed word, 114819072 is 6 in slots 6, 7 and 8 (1572864 + 12582912 +
        // 100663296). This marks the literal titleType 2 and both stored actions as static.
        // Color's slot stays 0, so the row compares the theme color itself.
        showAudioSeriesRow(
            color = colors.foreground,
            tagPrimary = tagPrimary,
            tagSecondary = tagSecondary,
            title = title,
            audioType = audioType,
            seriesName = seriesName,
            titleType = 2,
            onTitleClick = titleClickAction,
            onSeriesClick = seriesClickAction,
            modifier = pulsingBarModifier,
            composer = composer,
            changed = ((dirty shr 6) and 112) or
                    114819072 or
                    ((dirty shr 6) and 896) or
                    ((dirty shl 9) and 7168) or
                    ((dirty shl 6) and 57344) or
                    ((dirty shl 12) and 458752)
        )

        // With a series name this row is shown. Without one it is hidden but still counts toward
        // the Box size, and the type row below takes its place on screen.
        val seriesClickModifier = if (seriesName != null) {
            Modifier
        } else {
            Modifier.layout(HiddenRowLayout)
        }

        // Uses the same mapping as the first row, but only titleType 1 is marked static (1572864).
        // The caller's click slots move from bits 16-21 up to bits 22-27 (shl 6), so the row can
        // tell when onTitleClick or onSeriesNameClick is a new instance.
        showAudioSeriesRow(
            color = colors.foreground,
            tagPrimary = tagPrimary,
            tagSecondary = tagSecondary,
            title = title,
            audioType = audioType,
            seriesName = seriesName,
            titleType = 1,
            onTitleClick = onTitleClick,
            onSeriesClick = onSeriesNameClick,
            modifier = seriesClickModifier,
            composer = composer,
            changed = ((dirty shr 6) and 112) or
                    1572864 or
                    ((dirty shr 6) and 896) or
                    ((dirty shl 9) and 7168) or
                    ((dirty shl 6) and 57344) or
                    ((dirty shl 12) and 458752) or
                    ((dirty shl 6) and 29360128) or
                    ((dirty shl 6) and 234881024)
        )

        // Makes the opposite choice to the series row above, so exactly one of the two is placed
        // for any seriesName.
        val audioTypeClickModifier = if (seriesName == null) {
            Modifier
        } else {
            Modifier.layout(HiddenRowLayout)
        }

        // Header slots 3-4 (tagPrimary, tagSecondary) drop two places to row slots 1-2 (shr 6,
        // mask 1008). Title and audioType move as they do for the series rows. onTitleClick's slot
        // 5 stays where it is (dirty and 458752), since onClick is slot 5 in showAudioTypeRow too.
        showAudioTypeRow(
            color = colors.foreground,
            tagPrimary = tagPrimary,
            tagSecondary = tagSecondary,
            title = title,
            audioType = audioType,
            onClick = onTitleClick,
            modifier = audioTypeClickModifier,
            composer = composer,
            changed = ((dirty shr 6) and 1008) or
                    ((dirty shl 9) and 7168) or
                    ((dirty shl 6) and 57344) or
                    (dirty and 458752)
        )

        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }

    // On restart, changed or 1 sets bit 0. Because this function ORs its new bits onto changed, a
    // restart always runs the body.
    composer.endRestartGroup()?.let {
        it.updateScope { restartComposer, _ ->
            showCurrentAudioHeader(
                title,
                seriesName,
                audioType,
                tagPrimary,
                tagSecondary,
                onTitleClick,
                onSeriesNameClick,
                modifier,
                restartComposer,
                changed or 1
            )
        }
    }
}


// EditionLambdaHolder kind 2's layout (app/dispatch, waiting on its placement lambda, held
// nowhere), which the header's hidden rows are laid out through: the row is measured with the
// incoming constraints and keeps its size, and nothing is placed, so it takes its room unseen.
private val HiddenRowLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {}
}
