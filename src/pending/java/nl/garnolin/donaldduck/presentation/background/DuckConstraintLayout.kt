/*
 * A ConstraintLayout that draws a tiled background image behind its content. The constructor
 * inflates an overlay layout into itself, binds its four parts and routes later children into the
 * inner secondLayout. The image resource comes from a BackgroundRepository, fetched by a coroutine
 * on the IO dispatcher on window attach or on attach(), under a key built from a per-instance
 * random number. reset and detach clear the image, drop that repository entry and cancel the job.
 * The lifecycle observer only acts on destroy.
 */
package nl.garnolin.donaldduck.presentation.background

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBindings
import app.binding.ImageOverlayBinding
import callbacks.ClickAction
import callbacks.ComposableFunction1
import app.di.DelegatingProvider
import app.di.FeatureComponent
import app.network.ThreadPools
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import nl.garnolin.donaldduck.presentation.R
import repository.BackgroundRepository
import scope.launchInLifecycle
import app.continuation2.GeneralUtils
import widgets.BaseConstraintLayout

class DuckConstraintLayout(context: Context, attributeSet: AttributeSet?) : BaseConstraintLayout(
    context,
    attributeSet,
    0,
    0,
  ),
  DefaultLifecycleObserver {

  private var backgroundResId: Int? = null

  fun getBackgroundResId(): Int? = backgroundResId

  /**
   * Storing null only clears the field; the image already shown stays until reset.
   */
  fun setBackground(value: Int?) {
    backgroundResId = value
    if (value != null) {
      setImage(value)
    }
  }
  private var bindings: ImageOverlayBinding? = null
  /**
   * Picked per instance so each layout has its own repository key, and reset removes exactly that
   * entry.
   */
  private val layoutId = Random.nextInt()

  private var attachJob: Job? = null

  lateinit var repository: BackgroundRepository
  lateinit var ioDispatcher: CoroutineDispatcher
  lateinit var mainDispatcher: CoroutineDispatcher

  private fun setAttached(attached: Boolean) {
    if (attached) {
      // already attached
      if (attachJob != null) {
        // Shares the guard with onAttachedToWindow, so calling attach() after a window attach, or
        // the reverse, reuses the running job.
        return
      }

      attachJob = launchInLifecycle(this, ioDispatcher) {
        repository.getBackground(
          key = GeneralUtils.appendInt(layoutId, "DuckConstraintLayout_"),
          mainDispatcher = mainDispatcher,
        ) {
          setImage(it)
        }
      }
    } else {
      reset()
    }
  }

  var backgroundUpdateStarted: ComposableFunction1 = ComposableFunction1 {}

  var backgroundUpdateEnded: ClickAction = ClickAction {}

  private var compactLayout = true

  private fun setCompactLayout(compact: Boolean) {
    compactLayout = compact
    // Compact shows the overlay and gives the inner container a white background and the default
    // margins. Non-compact hides the overlay and clears the background and the margins.
    bindings?.overlayView?.visibility = if (compact) View.VISIBLE else View.GONE
    bindings?.firstLayout?.let {
      it.setBackground(
        if (compact) {
          colorDrawable
        } else {
          null
        },
      )
      val lp = it.layoutParams as ConstraintLayout.LayoutParams
      val horizontalMargin = if (compact) {
        context.resources.getDimension(R.dimen.default_horizontal_margin).roundToInt()
      } else {
        0
      }
      val verticalMargin = if (compact) {
        context.resources.getDimension(R.dimen.default_vertical_margin).roundToInt()
      } else {
        0
      }
      lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
      it.layoutParams = lp
    }
  }

  private fun setImage(@DrawableRes res: Int) {
    bindings?.imageView?.let {
      // Resources that arrive while the image view is detached are dropped, and
      // backgroundUpdateEnded fires only when an image was applied.
      if (it.isAttachedToWindow) {
        it.alpha = 1.0f
        // tag holds the resource id and the id becomes background_set. reset writes the string
        // "null" and background_unset instead.
        it.tag = res
        it.id = R.id.background_set
        val bitmap = BitmapFactory.decodeResource(resources, res)
        val drawable = BitmapDrawable(resources, bitmap).also { drawable ->
          drawable.tileModeX = Shader.TileMode.MIRROR
          drawable.tileModeY = Shader.TileMode.REPEAT
        }
        it.scaleType = ImageView.ScaleType.FIT_XY
        it.setImageDrawable(drawable)
        backgroundUpdateEnded.invoke()
      }
    }
  }

  private val colorDrawable: ColorDrawable by lazy {
    ColorDrawable(Color.WHITE)
  }

  override fun addView(child: View) {
    bindings?.secondLayout?.addView(child)
  }

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    // Children added while inflating go to this layout itself
    if (bindings == null) {
      // This path takes the overlay inflated in init. Children declared inside this layout in XML
      // are added after binding and land in secondLayout.
      super.addView(child, index, params)
      return
    }
    bindings?.secondLayout?.addView(child, index, params)
  }

  fun attach() {
    setAttached(true)
  }

  fun reset() {
    bindings?.let {
      it.imageView.apply {
        tag = null.toString()
        id = R.id.background_unset
        setImageResource(0)
      }
    }
    // Removing the entry under the same key and cancelling the job lets the next attach fetch
    // afresh.
    repository.removeBackground(GeneralUtils.appendInt(layoutId, "DuckConstraintLayout_"))
    attachJob?.cancel()
    attachJob = null
  }

  fun detach() {
    setAttached(false)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    findViewTreeLifecycleOwner()?.lifecycle?.apply {
      // Removing first keeps repeated attaches from registering the observer twice.
      removeObserver(this@DuckConstraintLayout)
      addObserver(this@DuckConstraintLayout)
    }
    // already attached
    if (attachJob != null) {
      return
    }
    attachJob = launchInLifecycle(this, ioDispatcher) {
      repository.getBackground(
        key = GeneralUtils.appendInt(layoutId, "DuckConstraintLayout_"),
        mainDispatcher = mainDispatcher,
      ) {
        setImage(it)
      }
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    // no-op
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Clears the direct children, which are the inflated overlay. After bindings is nulled,
    // setImage, setCompactLayout and the single-argument addView and removeView do nothing.
    this.removeAllViews()
    findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this@DuckConstraintLayout)
    bindings = null
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    reset()
    findViewTreeLifecycleOwner()?.lifecycle?.apply {
      removeObserver(this@DuckConstraintLayout)
    }
  }

  override fun onPause(owner: LifecycleOwner) {
    // no-op
  }

  override fun onResume(owner: LifecycleOwner) {
    // no-op
  }

  override fun onStart(owner: LifecycleOwner) {
    // no-op
  }

  override fun onStop(owner: LifecycleOwner) {
    // no-op
  }

  override fun removeView(child: View) {
    bindings?.secondLayout?.removeView(child)
  }

  /**
   * This init comes last in the class, so initializers such as bindings = null run before the
   * binding and do not overwrite it.
   */
  init {
    if (!isInEditMode) {
      if (!injected) {
        injected = true
        val fc = (component() as DelegatingProvider).delegate as FeatureComponent
        repository = fc.fourthProvider.get()
        ioDispatcher = ThreadPools.io()
        mainDispatcher = ThreadPools.main()
      }
    }
    LayoutInflater.from(context).inflate(R.layout.duck_constraint_layout, this)

    // Bind the inflated children, failing on the first missing one
    var requiredId = R.id.background
    var binding: ImageOverlayBinding? = null
    val imageView: AppCompatImageView? = ViewBindings.findChildViewById(this, requiredId)
    if (imageView != null) {
      requiredId = R.id.border
      val overlayView: View? = ViewBindings.findChildViewById(this, requiredId)
      if (overlayView != null) {
        requiredId = R.id.inner_container
        val firstLayout: ConstraintLayout? = ViewBindings.findChildViewById(this, requiredId)
        if (firstLayout != null) {
          requiredId = R.id.inner_view
          val secondLayout: ConstraintLayout? = ViewBindings.findChildViewById(this, requiredId)
          if (secondLayout != null) {
            binding = ImageOverlayBinding(imageView, overlayView, firstLayout, secondLayout)
          }
        }
      }
    }
    if (binding == null) {
      // Names the first id not found. For example, if inner_container is missing, the message
      // names it even though background and border were found.
      throw NullPointerException("Missing required view with ID: " + resources.getResourceName(requiredId))
    }

    bindings = binding

    setLayoutTransition(LayoutTransition())

    val attributes = context.theme.obtainStyledAttributes(
      attributeSet,
      R.styleable.DuckConstraintLayout,
      0,
      0,
    )
    try {
      // The attribute defaults to false, so a layout without it starts non-compact despite the
      // field's initial true.
      setCompactLayout(
        attributes.getBoolean(
          R.styleable.DuckConstraintLayout_isCompatLayout,
          false,
        ),
      )
    } finally {
      // Recycling in finally returns the TypedArray even when setCompactLayout throws.
      attributes.recycle()
    }
  }
}
