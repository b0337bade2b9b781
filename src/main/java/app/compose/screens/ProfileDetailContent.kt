/*
 * Composes the profile form inside a BoxWithConstraints scope by hand. It first works out the
 * changed flags and decides whether to run or skip. It then opens one column layout node, sets the
 * node's measure policy, locals, key hash and modifier, and emits the avatar thumbnail, name
 * field, date-of-birth field, weighted spacer and either an indicator or the primary button before
 * closing the node. The date click handler is remembered across recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.compose.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import image.Style as Avatar
import button.ButtonContent
import buttonstyle.ButtonStyle
import callbacks.CallbackAdapter
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.state.ColumnPolicies
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import image.AvatarImage as AvatarImageModel
import imagesource.AvatarContent as ImageSource
import androidx.compose.runtime.Composer
import app.compose.ComposeRuntime
import app.compose.lambda.call
import app.compose.nodes.NodeUpdater
import app.dispatch.end
import app.dispatch.shouldExecute
import app.state.Spacers
import app.ui.util.Preconditions
import designsystem.windowInfo
import nl.garnolin.donaldduck.presentation.R
import app.dimens.horizontalPadding
import dimens.verticalSpacing
import textfield.ClearableTextField
import avatar.AvatarButton as Thumbnail

/**
 * Profile form: avatar thumbnail, name field, date-of-birth field, a weighted spacer, then either
 * a progress indicator or the primary button.
 */
class ProfileDetailContent(
    private val avatar: Avatar?,
    private val onAvatarClick: () -> Unit,
    private val name: String,
    private val nameError: String?,
    private val onNameChange: (String) -> Unit,
    private val dateOfBirth: String,
    private val onDobClick: () -> Unit,
    private val onDobIconClick: () -> Unit,
    private val isLoading: Boolean,
    private val buttonText: String?,
    private val onButtonClick: () -> Unit,
    private val isButtonEnabled: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as BoxWithConstraintsScope
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // When bits 1 and 2 of changed are both clear, the scope's state is unknown, so it is
        // filled in from composer.changed(scope): 4 if the scope changed, 2 if not; changed = 0
        // with an unchanged scope becomes 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Bit 0 is passed as the first argument, and the second is false only when changed and
        // 0x13 equals 18; for changed = 2 the mask gives 2, so it is true, while for changed = 18
        // it is false.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val boxSize = scope.maxHeight
            val modifier = androidx.compose.ui.Modifier
            // The column is at least as tall as the box's maximum height, so the weighted spacer
            // has room to push the button down, and vertical scrolling keeps taller content
            // reachable.
            val columnModifier = modifier.heightIn(min = boxSize).verticalScroll(
                composer.call { rememberScrollState() },
            )
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 54)
            val keyHash = composer.compoundKeyHash
            val compositeKeyHash = keyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(columnModifier)
            // Column layout node holding the form.
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // A node is created only while the composer is inserting; on later passes the existing
            // one is reused and the updates below refresh it. It stays open until end(true) after
            // the last child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.update(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
            ComposeRuntime.update(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the remembered value differs
            // from it.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                NodeUpdater.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            ComposeRuntime.update(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materializedModifier)
            // The avatar is padded 32 dp above and below, capped at 240 dp wide on large windows
            // and 164 dp otherwise, and kept square.
            val thumbnailModifier = modifier.padding(vertical = 32.dp)
                .widthIn(max = if (composer.call { windowInfo() }.isLarge) 240.dp else 164.dp)
                .aspectRatio(1.0f, false)
            val currentAvatar = avatar
            // With no avatar, both the model's avatar and its URL are null, yet the thumbnail is
            // still emitted.
            val imageUrl = currentAvatar?.imageUrl
            val imageModel = AvatarImageModel(currentAvatar, imageUrl)
            val imageSource = ImageSource(imageModel)
            composer.call { Thumbnail(onAvatarClick, true, false, thumbnailModifier, imageSource, false) }
            val nameTitle = composer.call { stringResource(R.string.profile_name_title) }
            val nameHint = composer.call { stringResource(R.string.profile_name_hint) }
            val nameModifier = modifier.padding(horizontal = composer.call { horizontalPadding() })
            // The name field shows nameError and reports edits through onNameChange; its last
            // argument is null where the date field passes onDobIconClick.
            composer.call { ClearableTextField(
                nameModifier,
                name,
                nameHint,
                nameTitle,
                nameError,
                onNameChange,
                null,
            ) }
            val dobTitle = composer.call { stringResource(R.string.profile_dob_title) }
            val dobHint = composer.call { stringResource(R.string.date_of_birth_title) }
            val startPadding = composer.call { horizontalPadding() }
            val endPadding = composer.call { horizontalPadding() }
            val dobModifier = modifier.padding(
                start = startPadding,
                top = composer.call { verticalSpacing() },
                end = endPadding,
            )
            val dobClick = onDobClick
            val dobClickChanged = composer.changed(dobClick)
            var remembered = composer.rememberedValue()
            // A new CallbackAdapter is stored only when onDobClick changed or the stored value
            // equals androidx.compose.runtime.Composer.Empty; otherwise the stored one is reused across calls.
            if (dobClickChanged || remembered == androidx.compose.runtime.Composer.Empty) {
                // Kind 11 wraps onDobClick and is cast to the (String) -> Unit slot that the name
                // field fills with onNameChange.
                remembered = CallbackAdapter(11, dobClick)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val dobClickHandler = remembered as (String) -> Unit
            // The date field is given null for its error, so it never shows one.
            composer.call { ClearableTextField(dobModifier, dateOfBirth, dobHint, dobTitle, null, dobClickHandler, onDobIconClick) }
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Spacer pushing the primary action to the bottom.
            Spacers.Spacer(composer, LayoutWeightElement(1.0f, true))
            // While isLoading, the progress indicator takes the button's place, so onButtonClick cannot fire.
            if (isLoading) {
                // Each branch opens its own replace group with a different key, so flipping
                // isLoading swaps indicator and button rather than reusing one for the other; each
                // group is closed with end(false).
                composer.startReplaceGroup(-1772617674)
                val indicatorModifier = modifier.padding(composer.call { horizontalPadding() })
                composer.call { CircularProgressIndicator(indicatorModifier) }
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1772473865)
                val buttonModifier = modifier.padding(composer.call { horizontalPadding() }).testTag(
                    "primary_action",
                )
                val text = buttonText
                // A null buttonText gives an empty label, not a missing button.
                val buttonLabel = text ?: ""
                // isButtonEnabled is passed straight through, so the button can be shown while
                // disabled.
                composer.call { ButtonContent(ButtonStyle.Primary, buttonModifier, buttonLabel, onButtonClick, isButtonEnabled) }
                composer.end(false)
            }
            composer.end(true)
        } else {
            // When shouldExecute returns false, the whole group, node included, is skipped and the
            // previous output stays.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
