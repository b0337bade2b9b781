// From puzzles/PuzzlesContentLambda, unchanged: its kind 0 (a scrolling column of picture, title,
// text and button) and the constructor that makes it. No file of the first commit constructs this
// kind; it names classes held nowhere (app.paint.ImageSource, app.executors.Images, mi0.ImageModifiers,
// y9.CollectionFactory, sx.TextStyles, app.buttons.Buttons, ui.button.ButtonStyles, app.database3.Dimens,
// app.dispatch8.ScrollSupport, app.ui.compose.ConstraintsScope ...). The class in the build is the
// grid kind written back as @Composable source.
    constructor(
        image: ImageSource?,
        title: String,
        text: String,
        enabled: Boolean,
        buttonText: String,
        onAction: Function0<*>,
    ) : this(0, image, onAction, title, text, buttonText, enabled)


    // in invoke: when (kind) {
            0 -> {
                val image = state as ImageSource?
                val title = listState as String
                val text = onRetry as String
                val buttonText = callback as String
                val scope = values as ConstraintsScope
                var flags = changed
                // If neither of the bits in 6 is set, the scope is compared here: 4 records a
                // change, 2 records none.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.hasChanged(scope)) 4 else 2)
                }
                // The masked check is false only when flags and 0x13 equals 18, for example flags
                // 0x12. Otherwise the previous output is skipped.
                if (composer.shouldRun(flags and 1, (flags and 0x13) != 18)) {
                    val width = scope.availableWidth()
                    val base = Modifiers.base
                    // The column is limited to the scope's available width and scrolls with a
                    // remembered position.
                    val columnModifier = ScrollSupport.scrolling(d_2.g(base, width, 0f, 2), ScrollSupport.rememberScrollPosition(composer))
                    val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer, 54)
                    val hash = composer.keyHash
                    // This folds the 64-bit key hash into an Int by XORing the high half into the
                    // low half. For example, 0x1_0000_0002 becomes 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.localsMap()
                    val nodeModifier = composer.materialize(columnModifier)
                    val factory = NodeProperties.factory
                    // Emits the column node and applies its properties.
                    composer.startNodeGroup()
                    // A node is created only on first insertion. Later passes reuse it.
                    if (composer.isInserting) {
                        composer.makeNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    Composables2.setNodeValue(NodeProperties.setMeasurePolicy, composer, measurePolicy)
                    Composables2.setNodeValue(NodeProperties.setLocals, composer, locals)
                    val setKeyHash = NodeProperties.setKeyHash
                    // The key hash is reapplied only when inserting or when it differs from the
                    // remembered value.
                    if (composer.isInserting || composer.remembered() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composables2.setNodeValue(NodeProperties.setModifier, composer, nodeModifier)
                    // Distinct group keys keep the layouts with and without an image apart when
                    // image toggles between null and non-null.
                    if (image == null) {
                        composer.startGroup(1041509158)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1041509159)
                        // The image size argument is 388 on wide screens and 295 otherwise.
                        Images.Image(
                            image, null,
                            ImageModifiers.styled(a_2.c(d_2.g(a_2.j(base, 0f, 32f, 1), 0f, if (Screens.isWide(composer)) 388f else 295f, 1), 1f, true)),
                            null, null, 0f, null, composer, 48, 120,
                        )
                        composer.endGroup(false)
                    }
                    val titleModifier = a_2.j(base, Dimens.contentPadding(composer), 0f, 2)
                    CollectionFactory.Label(TextStyles.heading(composer), titleModifier, title, false, false, false, 0, composer, 0, 120)
                    val start = Dimens.contentPadding(composer)
                    val end = Dimens.contentPadding(composer)
                    val textModifier = a_2.l(base, start, Dimens.contentPadding(composer), end, 0f, 8)
                    CollectionFactory.Label(TextStyles.body(composer), textModifier, text, false, false, false, 0, composer, 0, 120)
                    // enabled only changes the alpha (1 or 0). onAction is passed to the button
                    // either way.
                    val buttonModifier = ComposeHelpers.withTag(
                        a_2.j(ModifierSupport.withAlpha(base, if (enabled) 1f else 0f), 0f, Dimens.contentPadding(composer), 1),
                        "primary_action",
                    )
                    Buttons.Button(ButtonStyles.primary, buttonModifier, buttonText, onAction, false, false, null, null, composer, 6, 240)
                    // This closes the node group opened by startNodeGroup.
                    composer.endGroup(true)
                } else {
                    composer.skipGroup()
                }
            }
