package app.compose.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import avatar.Avatar
import buttons.ButtonContent
import app.buttons.ButtonStyle
import callbacks.CallbackAdapter
import com.google.android.gms.internal.measurement.j5_2
import app.ui.compose.t_2
import app.ui.compose.u_2
import ih.z1_2
import imagemodel.AvatarImageModel
import imagesource.ImageSource
import androidx.compose.runtime.Composer
import app.state.y_2
import layoutinfo.LayoutInfo
import nl.garnolin.donaldduck.presentation.R
import app.database3.q_2
import app.dispatch8.d0_2
import spacing.Spacing
import textfield.ClearableTextField
import app.profile4.Thumbnail

/**
 * Profile form: avatar thumbnail, name field, date-of-birth field, a weighted spacer, then either
 * j5_2.b or the primary button.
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
        val scope = scopeArg as t_2
        val composer = composerArg as Composer
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(scope)) 4 else 2
        }
        // 0x13 masks bits 1, 2 and 16; a result of exactly 18, as for changed = 18 or 50, makes
        // the second argument false.
        if (composer.N(changed and 1, (changed and 0x13) != 18)) {
            val boxSize = scope.a()
            val modifier = androidx.compose.ui.Modifier
            val columnModifier = d0_2.K(
                androidx.compose.foundation.layout.d_2.g(modifier, boxSize, 0.0f, 2),
                d0_2.F(composer),
            )
            val measurePolicy = u_2.a(g0.i_2.f, v1.c_2.R, composer, 54)
            val keyHash = composer.T
            // Folds the 64-bit T into an Int by xoring its high half into its low half; e.g.
            // 0x1_0000_0002 gives 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = q_2.s(composer, columnModifier)
            // Column layout node holding the form.
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
            y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ny.b_2.B(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materializedModifier)
            val thumbnailModifier = androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.d_2.p(
                    androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, 32f, 1),
                    if (LayoutInfo.current(composer).isExpanded) 240f else 164f,
                ),
                1.0f,
                false,
            )
            val currentAvatar = avatar
            val imageUrl = currentAvatar?.imageUrl
            // A null avatar still yields an image model, carrying a null imageUrl.
            val imageModel = AvatarImageModel(currentAvatar, imageUrl)
            val imageSource = ImageSource(imageModel)
            Thumbnail(onAvatarClick, true, false, thumbnailModifier, imageSource, false, null, composer, 229808, 64)
            val nameTitle = z1_2.E(R.string.profile_name_title, composer)
            val nameHint = z1_2.E(R.string.profile_name_hint, composer)
            ClearableTextField(
                androidx.compose.foundation.layout.a_2.j(modifier, Spacing.screenPadding(composer), 0.0f, 2),
                name,
                nameHint,
                nameTitle,
                nameError,
                null,
                onNameChange,
                null,
                composer,
                0,
                160,
            )
            val dobTitle = z1_2.E(R.string.profile_dob_title, composer)
            val dobHint = z1_2.E(R.string.date_of_birth_title, composer)
            val startPadding = Spacing.screenPadding(composer)
            val endPadding = Spacing.screenPadding(composer)
            val dobModifier = androidx.compose.foundation.layout.a_2.l(
                modifier,
                startPadding,
                Spacing.fieldSpacing(composer),
                endPadding,
                0.0f,
                8,
            )
            val dobClick = onDobClick
            val dobClickChanged = composer.f(dobClick)
            var remembered = composer.rememberedValue()
            // A new CallbackAdapter is stored only when onDobClick changed or the stored value
            // equals androidx.compose.runtime.Composer.Empty; otherwise the stored one is reused across calls.
            if (dobClickChanged || remembered == androidx.compose.runtime.Composer.Empty) {
                remembered = CallbackAdapter(11, dobClick)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val dobClickHandler = remembered as (String) -> Unit
            // Unlike the name field, this one never shows an error and passes onDobIconClick where
            // the name field passes null.
            ClearableTextField(dobModifier, dateOfBirth, dobHint, dobTitle, null, null, dobClickHandler, onDobIconClick, composer, 0, 48)
            if (!(1.0f > 0.0)) {
                h0.a_2.a("invalid weight; must be greater than zero")
            }
            // Spacer pushing the primary action to the bottom.
            g0.d_2.b(composer, LayoutWeightElement(1.0f, true))
            // While isLoading, j5_2.b takes the button's place, so onButtonClick cannot fire.
            if (isLoading) {
                composer.startReplaceGroup(-1772617674)
                j5_2.b(androidx.compose.foundation.layout.a_2.h(modifier, Spacing.screenPadding(composer)), composer, 0, 0)
                composer.p(false)
            } else {
                composer.startReplaceGroup(-1772473865)
                val buttonModifier = z1_2.u(
                    androidx.compose.foundation.layout.a_2.h(modifier, Spacing.screenPadding(composer)),
                    "primary_action",
                )
                val text = buttonText
                // A null buttonText still shows the button, with an empty label.
                val buttonLabel = text ?: ""
                ButtonContent(ButtonStyle.Primary, buttonModifier, buttonLabel, onButtonClick, isButtonEnabled, false, null, null, composer, 0, 224)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
