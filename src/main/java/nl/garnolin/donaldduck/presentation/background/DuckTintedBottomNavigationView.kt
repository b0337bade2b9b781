/*
 * Tints the active indicator of a bottom navigation view with a generated background color. On
 * window attach it launches one lifecycle-bound coroutine on ioDispatcher. That coroutine fetches
 * color metadata under a fixed key and passes it to applyGeneratedColors, which picks a target by
 * day or night mode and then either sets it or animates toward it on the UI thread. Detaching
 * cancels the animation and the job and drops the metadata, so the next attach starts over.
 */
package nl.garnolin.donaldduck.presentation.background

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import colors.CacheEntryMeta
import colors.GeneratedColorsHolder
import app.di.DelegatingProvider
import app.di.FeatureComponent
import core.CoreModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import palette.withAlpha
import scope.launchInLifecycle
import theming.BackgroundProvider
import theme.isNightMode
import widgets.BaseBottomNavigationView

class DuckTintedBottomNavigationView : BaseBottomNavigationView, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    if (!isInEditMode) {
      if (!injected) {
        injected = true
        val component = (component() as DelegatingProvider).delegate as FeatureComponent
        generatedColors = GeneratedColorsHolder(
          component.fourthProvider.get() as BackgroundProvider,
        )
        ioDispatcher = CoreModule.ioDispatcher()
      }
    }
  }

  private var animator: ValueAnimator? = null

  /**
   * Falls back to transparent when no indicator color is set. Being lazy, it keeps whatever the
   * indicator held on first read.
   */
  private val initialColor: Int by lazy {
    itemActiveIndicatorColor?.defaultColor ?: Color.TRANSPARENT
  }

  private var attachJob: Job? = null

  private var currentColor: Int? = null

  lateinit var generatedColors: GeneratedColorsHolder
  lateinit var ioDispatcher: CoroutineDispatcher

  override fun onAnimationCancel(animation: Animator) {
    // Settle on the last requested color
    currentColor?.let {
      setItemActiveIndicatorColor(
        ColorStateList.valueOf(
          Color.argb(Color.alpha(it), Color.red(it), Color.green(it), Color.blue(it)),
        ),
      )
    }
  }

  override fun onAnimationEnd(animation: Animator) {
    // Ending and cancelling both settle on currentColor, so the indicator lands on the last
    // desired color even if interpolation stopped early.
    onAnimationCancel(animation)
  }

  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationUpdate(animation: ValueAnimator) {
    (animation.animatedValue as? Int)?.let { value ->
      setItemActiveIndicatorColor(
        ColorStateList.valueOf(
          Color.argb(Color.alpha(value), Color.red(value), Color.green(value), Color.blue(value)),
        ),
      )
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // already attached
    if (attachJob != null) {
      // The guard keeps a second attach from launching a duplicate fetch. onDetachedFromWindow
      // nulls the job, so a later attach fetches again.
      return
    }
    attachJob = launchInLifecycle(this, ioDispatcher) {
      val meta = generatedColors.getBackground("DuckTintedBottomNavigationView")
      applyGeneratedColors(this@DuckTintedBottomNavigationView, meta)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    animator?.cancel()
    animator = null
    generatedColors.meta = null
    generatedColors.repository.removeBackground("DuckTintedBottomNavigationView")
    attachJob?.cancel()
    attachJob = null
  }

  companion object {
    @JvmStatic
    fun applyGeneratedColors(
      view: DuckTintedBottomNavigationView,
      meta: CacheEntryMeta?,
    ) {
      // already applied indicator color is the one we want to animate from
      val originColor = view.itemActiveIndicatorColor?.defaultColor
        ?.let { withAlpha(it, Color.alpha(it)) } ?: view.initialColor
      // this is the color we want to animate to
      val desiredColor = (meta?.let { bg ->
        val isNight = isNightMode(view.context)
        // Night mode uses alpha 112 and palette key 500; day mode uses alpha 128 and key 200. A
        // null meta, a missing palette or a missing key all fall back to initialColor.
        val alpha = if (isNightMode(view.context)) 112 else 128
        bg.colors?.get(if (isNight) 500 else 200)?.let {
          withAlpha(it, alpha)
        } ?: view.initialColor
      } ?: view.initialColor).also {
        view.currentColor = it
      }

      // Only alpha decides. For example, an origin with alpha 128 and a day-mode target with alpha
      // 128 are set directly even if the hue differs, while a transparent origin (alpha 0)
      // animates to the target.
      val sameAlpha = Color.alpha(desiredColor) == Color.alpha(originColor)
      view.post {
        if (sameAlpha) {
          view.setItemActiveIndicatorColor(ColorStateList.valueOf(desiredColor))
        } else {
          // animate
          view.currentColor?.let { targetColor ->
            ValueAnimator.ofArgb(
              originColor,
              targetColor,
            ).also { valueAnimator ->
              view.animator = valueAnimator
              // With the view as listener, each frame goes to onAnimationUpdate, and the end or
              // cancel goes to onAnimationCancel.
              valueAnimator.addListener(view)
              valueAnimator.addUpdateListener(view)
            }.start()
          }
        }
      }
    }
  }
}
