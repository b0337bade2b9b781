package widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.materialswitch.MaterialSwitch

/** The base of DuckTintedMaterialSwitch: a material switch made from a layout. */
abstract class BaseSwitch(context: Context, attrs: AttributeSet?) : MaterialSwitch(context, attrs)
