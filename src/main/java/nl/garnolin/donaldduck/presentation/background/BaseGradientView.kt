package nl.garnolin.donaldduck.presentation.background

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The base of DuckTintedGradientView: a plain view made from a layout. */
abstract class BaseGradientView(context: Context, attrs: AttributeSet?) : View(context, attrs)
