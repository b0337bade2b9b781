/*
 * Tints a switch's checked track with a generated background color and keeps its unchecked track
 * color. Attaching launches one lifecycle-bound coroutine on ioDispatcher that fetches metadata
 * under a fixed key and posts applyGeneratedColors to the UI thread. Detaching drops the metadata
 * and the job, so the next attach fetches again.
 */
package nl.garnolin.donaldduck.presentation.background

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import colors.CacheEntryMeta
import colors.GeneratedColorsHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import scope.launchInLifecycle
import theme.isNightMode
import widgets.BaseSwitch

class DuckTintedMaterialSwitch : BaseSwitch {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  /**
   * Both defaults are lazy and are first read in applyGeneratedColors before trackTintList is
   * replaced. They therefore keep the original track colors, and later calls never take a
   * generated color as the default.
   */
  private val defaultActiveColor: Int by lazy {
    trackTintList?.getColorForState(intArrayOf(android.R.attr.state_checked), Color.TRANSPARENT)
      ?: Color.TRANSPARENT
  }
  private val defaultInactiveColor: Int by lazy {
    trackTintList?.getColorForState(intArrayOf(-android.R.attr.state_checked), Color.TRANSPARENT)
      ?: Color.TRANSPARENT
  }

  private var attachJob: Job? = null

  lateinit var generatedColors: GeneratedColorsHolder
  lateinit var ioDispatcher: CoroutineDispatcher

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // already attached
    if (attachJob != null) {
      return
    }
    attachJob = launchInLifecycle(this, ioDispatcher) {
      val meta = generatedColors.getBackground("DuckTintedMaterialSwitch")
      this@DuckTintedMaterialSwitch.post {
        applyGeneratedColors(meta, this@DuckTintedMaterialSwitch)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    generatedColors.meta = null
    generatedColors.repository.removeBackground("DuckTintedMaterialSwitch")
    attachJob?.cancel()
    attachJob = null
  }

  companion object {
    @JvmStatic
    fun applyGeneratedColors(meta: CacheEntryMeta?, view: DuckTintedMaterialSwitch) {
      val defaultActiveColor = view.defaultActiveColor
      val tintList = ColorStateList(
        arrayOf(
          intArrayOf(android.R.attr.state_checked),
          intArrayOf(-android.R.attr.state_checked),
        ),
        intArrayOf(
          meta?.let {
            // A null meta leaves the checked track at defaultActiveColor. The unchecked entry
            // always keeps defaultInactiveColor.
            CacheEntryMeta.colorFor(it, isNightMode(view.context))
          } ?: defaultActiveColor,
          view.defaultInactiveColor,
        ),
      )
      view.trackTintList = tintList
    }
  }
}
