/*
 * Parcelable base for a feature dialog's optional texts and image; subclasses may override the
 * texts but not image.
 */
package nl.garnolin.donaldduck.presentation.featuredialog

import android.os.Parcelable
import androidx.annotation.Keep
import ui.text.DebugValue

@Keep
abstract class FeatureDialogContent(
    open val title: DebugValue?,
    open val messageTitle: DebugValue?,
    open val messageSubtitle: DebugValue?,
    open val buttonText: DebugValue?,
    val image: Any?
) : Parcelable
