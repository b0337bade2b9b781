package app.player.audio

// showCurrentAudioHeader, moved aside unchanged from CurrentAudioInfoKt.kt: its first row and the
// hidden one of the other two are laid out through EditionLambdaHolder kind 2 (a layout that
// measures its child; waiting in app/dispatch's EditionLambdaHolderWaiting.kt on `PlacementLambda`
// and `LayoutConstraints`, held nowhere), under the shortened `androidx.compose.ui.layout.b_2.a`;
// its box policy is `app.ui.compose.BoxMeasurePolicy2`, held nowhere (Compose's
// maybeCachedBoxMeasurePolicy), and its remembered no-op actions, DefaultProviderFactory kind 19
// (in), are read as the rows' ClickAction, which that Function0 is not. No file of the build calls
// it (the waiting VideoCardContent calls a header of other parameters under its name).

/**
 * Stacks three rows in one top-start box: a series row with titleType 2 and locally remembered
 * actions, the series row wired to the caller's clicks, and the audio-type row. Whichever of the
 * last two matches seriesName gets the bare modifier; the other gets the same wrapper as the first
 * row.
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
    // Each argument owns a 3-bit slot starting at bit 1: 2 means "same", 4 means "changed". Here
    // every slot is compared without first checking what the caller already marked.
    dirty = dirty or if (composer.changed(title)) 4 else 2
    dirty = dirty or if (composer.changed(seriesName)) 32 else 16
    dirty = dirty or if (composer.changed(audioType)) 256 else 128
    dirty = dirty or if (composer.changedInt(tagPrimary)) 2048 else 1024
    dirty = dirty or if (composer.changedInt(tagSecondary)) 16384 else 8192
    dirty = dirty or if (composer.changedInstance(onTitleClick)) 131072 else 65536
    dirty = dirty or if (composer.changedInstance(onSeriesNameClick)) 1048576 else 524288
    // 4793490 is 0x492492, the "same" bit of slots 0 to 7. It skips only if bit 0 (forced) is
    // clear and all eight say "same". Slot 7 (modifier) is never compared here, so skipping
    // depends on the caller setting it.
    if (((dirty and 4793491) != 4793490) || !composer.isSkipping()) {
        // The cast throws if the provided value is not a CurrentAudioTheme.
        val theme = composer.consume(CacheHolder.imageCache) as CurrentAudioTheme
        val colors = theme.colors
        val boxPolicy = BoxMeasurePolicy2.boxMeasurePolicy(Alignment.TopStart, false)
        val compositionKey = LayoutIntrinsics.hashLong(composer.compoundKeyHash)
        val parentContext = composer.currentLocalMap()
        val modifier2 = EmptyStateUtils.applyDefaultLayoutDirectionScoped(composer, modifier)
        val nodeFactory = ComposeNode.Constructor
        composer.startReusableNode()

        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }

        Composables2.update(ComposeNode.SetMeasurePolicy, composer, boxPolicy)
        Composables2.update(ComposeNode.SetLocals, composer, parentContext)

        val nodeSetter = ComposeNode.SetCompositeKeyHash
        // The key hash is pushed on first insert, or whenever it differs from the stored one.
        if (composer.inserting || composer.rememberedValue() != compositionKey) {
            GeneralUtils.setCompositeKeyHash(compositionKey, composer, compositionKey, nodeSetter)
        }

        Composables2.update(ComposeNode.SetModifier, composer, modifier2)

        // Each remembered action sits in its own replace group so the two slot reads cannot pick
        // up each other's value. The group keys must stay distinct.
        composer.startReplaceGroup(-576570273)
        val titleClickAction = composer.rememberedValue().let {
            // ColorScheme.Empty means nothing has been stored yet. The action is built once and
            // never rebuilt, which is why the call below can mark both actions as fixed.
            if (it === ColorScheme.Empty) {
                val newAction = DefaultProviderFactory(19)
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        composer.startReplaceGroup(-576569121)
        val seriesClickAction = composer.rememberedValue().let {
            if (it === ColorScheme.Empty) {
                val newAction = DefaultProviderFactory(19)
                composer.updateRememberedValue(newAction)
                newAction
            } else it
        } as ClickAction
        composer.end(false)

        val pulsingBarModifier = androidx.compose.ui.layout.b_2.a(Modifier, EditionLambdaHolder(2))

        // titleType becomes the label's minLines, so this row always reserves two title lines.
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

        val seriesClickModifier = if (seriesName != null) {
            Modifier
        } else {
            androidx.compose.ui.layout.b_2.a(Modifier, EditionLambdaHolder(2))
        }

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

        val audioTypeClickModifier = if (seriesName == null) {
            Modifier
        } else {
            androidx.compose.ui.layout.b_2.a(Modifier, EditionLambdaHolder(2))
        }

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

    composer.endRestartGroup()?.let {
        // The restart lambda replays the call with the same captured arguments. "changed or 1"
        // sets bit 0, which forces the body to run instead of skipping.
        it.block = { c, i ->
            showCurrentAudioHeader(
                title,
                seriesName,
                audioType,
                tagPrimary,
                tagSecondary,
                onTitleClick,
                onSeriesNameClick,
                modifier,
                c,
                changed or 1
            )
        }
    }
}

