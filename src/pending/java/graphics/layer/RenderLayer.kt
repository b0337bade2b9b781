/*
 * Implements LayerBackend on top of a platform RenderNode. Each property setter stores its value
 * and pushes it into the node at once. drawLayer records a display list by briefly pointing the
 * shared canvas holder and draw scope at the node's recording canvas, and draw replays that list
 * onto a hardware canvas. Size, pivot and outline size are packed longs with width or x in the
 * high 32 bits and height or y in the low 32. Clipping and layer type are derived state:
 * updateClip combines the clip request with outline presence, and applyLayerType combines
 * compositing strategy with blend mode. Both rerun whenever an input changes.
 */
package graphics.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import androidx.compose.ui.unit.Density
import app.database3.IntSizes
import androidx.compose.ui.unit.LayoutDirection
import app.database3.SizeConversions
import app.draw.CanvasDrawScope
import blend.BlendModes
import graphics.Canvas2
import graphics.CanvasConverter
import graphics.CanvasHolder
import graphics.ColorConversions
import graphics.DrawBlock
import graphics.LayerEffect
import graphics.ShadowColors
import platform.EmptyMap
import java.util.concurrent.atomic.AtomicBoolean

class RenderLayer(
    ownerView: EmptyMap,
    @JvmField val canvasHolder: CanvasHolder,
    @JvmField val canvasDrawScope: CanvasDrawScope,
) : LayerBackend {
    /**
     * Created once per layer and never replaced, so every setter and draw call acts on this same
     * node.
     */
    @JvmField val renderNode: RenderNode = RenderNode.create("Compose", ownerView)
    /**
     * Packed width and height last passed to setPosition; a width of 100 and a height of 50 is
     * stored as (100 shl 32) or 50.
     */
    @JvmField var size = 0L
    @JvmField var outlineSize = 0L
    /**
     * Reused by getMatrix, so each caller gets the same instance, overwritten on the next call.
     */
    @JvmField var matrix: Matrix? = null
    @JvmField var hasOutline = false
    @JvmField var pivotAtCenter = false
    @JvmField var layerPaint: Paint? = null
    @JvmField var clipRequested = false
    /**
     * These two flags cache what was last sent to the node, so updateClip calls the node only when
     * a value changes.
     */
    @JvmField var clipToAppliedActual = false
    @JvmField var clipToOutlineApplied = false

    /**
     * needsInit is a process-wide flag, so the accessor block runs for the first layer only. Every
     * instance then disables bounds clipping and resets the layer type, with layerPaint still null
     * at that point.
     */
    init {
        // The first instance calls every RenderNode accessor once.
        if (needsInit.getAndSet(false)) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 28) {
                RenderNodeApi28.setAmbientShadowColor(renderNode, RenderNodeApi28.getAmbientShadowColor(renderNode))
                RenderNodeApi28.setSpotShadowColor(renderNode, RenderNodeApi28.getSpotShadowColor(renderNode))
            }
            if (sdkInt >= 24) {
                RenderNodeApi24.discardDisplayList(renderNode)
            } else {
                RenderNodeApi23.discardDisplayList(renderNode)
            }
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        renderNode.setClipToBounds(false)
        setLayerType(0)
    }

    override var compositingStrategy: Int = 0
        set(value) {
            field = value
            applyLayerType()
        }

    override var blendMode: Int = 3
        set(value) {
            // Returns early on an unchanged mode, so the Paint is only created once a different
            // mode is first set.
            if (field == value) return
            field = value
            val currentLayer = layerPaint ?: Paint().also { layerPaint = it }
            currentLayer.xfermode = PorterDuffXfermode(BlendModes.toPorterDuffMode(value))
            applyLayerType()
        }

    override var alpha: Float = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override var scaleX: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }

    override var scaleY: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }

    override var ambientShadowColor: Long = ShadowColors.DEFAULT
        set(value) {
            // Below API 28 the value is neither stored nor applied, so the getter keeps returning
            // ShadowColors.DEFAULT.
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                RenderNodeApi28.setAmbientShadowColor(renderNode, ColorConversions.toArgb(value))
            }
        }

    override var spotShadowColor: Long = ShadowColors.DEFAULT
        set(value) {
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                RenderNodeApi28.setSpotShadowColor(renderNode, ColorConversions.toArgb(value))
            }
        }

    override var translationX: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationX(value)
        }

    override var translationY: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }

    override var cameraDistance: Float = 8f
        set(value) {
            field = value
            // The stored value is kept as given, while the node receives its negation.
            renderNode.setCameraDistance(-value)
        }

    override var rotationZ: Float = 0f
        set(value) {
            field = value
            renderNode.setRotation(value)
        }

    /**
     * Always zero; rotation about X and Y is only ever reset on the node, never set to another
     * value.
     */
    override val rotationX: Float
        get() = 0f

    override val rotationY: Float
        get() = 0f

    override var shadowElevation: Float = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }

    override val renderEffect: LayerEffect?
        get() = null

    override fun resetRotationX() {
        renderNode.setRotationX(0f)
    }

    override fun resetRotationY() {
        renderNode.setRotationY(0f)
    }

    override fun setClip(clip: Boolean) {
        clipRequested = clip
        updateClip()
    }

    override fun refreshLayerType() {
        applyLayerType()
    }

    override fun drawLayer(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: Layer,
        block: DrawBlock,
    ) {
        // The recording area takes the larger of layer size and outline size per axis: a size of
        // 100x50 with an outline of 120x40 records 120x50.
        val canvas = renderNode.start(
            maxOf((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            maxOf((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt()),
        )
        try {
            val androidCanvas = canvasHolder.androidCanvas
            val prevCanvas = androidCanvas.internalCanvas
            androidCanvas.internalCanvas = canvas
            val drawScope = canvasDrawScope
            val newSize = SizeConversions.toSize(size)
            val drawContext = drawScope.drawContext
            // Density, direction, canvas, size and layer of the shared draw context are saved, so
            // the finally block can restore them even when the draw block throws.
            val drawScopeParams = drawContext.scope.drawParams
            val origDensity = drawScopeParams.density
            val origLayoutDir = drawScopeParams.layoutDirection
            val origCanvas = drawContext.getCanvas()
            val origSize = drawContext.getSize()
            val origLayer = drawContext.layer
            drawContext.setDensity(density)
            drawContext.setLayoutDirection(layoutDirection)
            drawContext.setCanvas(androidCanvas)
            drawContext.setSize(newSize)
            drawContext.layer = layer
            androidCanvas.save()
            try {
                block.draw(drawScope)
            } finally {
                androidCanvas.restore()
                drawContext.setDensity(origDensity)
                drawContext.setLayoutDirection(origLayoutDir)
                drawContext.setCanvas(origCanvas)
                drawContext.setSize(origSize)
                drawContext.layer = origLayer
            }
            canvasHolder.androidCanvas.internalCanvas = prevCanvas
        } finally {
            // Ending in a finally block closes the recording even when drawing fails.
            renderNode.end(canvas)
        }
    }

    override fun setPosition(x: Int, y: Int, size: Long) {
        val renderNode = renderNode
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        renderNode.setLeftTopRightBottom(x, y, x + width, y + height)
        // The pivot is re-centred only when the size actually changes and the pivot follows the
        // centre.
        if (!IntSizes.areEqual(this.size, size)) {
            if (pivotAtCenter) {
                this.renderNode.setPivotX(width / 2.0f)
                this.renderNode.setPivotY(height / 2.0f)
            }
            this.size = size
        }
    }

    override fun setPivotOffset(pivot: Long) {
        // Both coordinates NaN: the pivot follows the centre of the layer.
        if ((pivot and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            pivotAtCenter = true
            renderNode.setPivotX((size shr 32).toInt() / 2.0f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2.0f)
            return
        }
        pivotAtCenter = false
        // Otherwise the pivot's high and low 32 bits are read as the raw float bits of x and y.
        renderNode.setPivotX(Float.fromBits((pivot shr 32).toInt()))
        renderNode.setPivotY(Float.fromBits((pivot and 0xffffffffL).toInt()))
    }

    override fun isValid(): Boolean = renderNode.isValid

    override fun draw(canvas: Canvas2) {
        val androidCanvas = CanvasConverter.toAndroidX(canvas)
        (androidCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun discardDisplayList() {
        if (Build.VERSION.SDK_INT >= 24) {
            RenderNodeApi24.discardDisplayList(renderNode)
            return
        }
        RenderNodeApi23.discardDisplayList(renderNode)
    }

    override fun getMatrix(): Matrix {
        val computed = matrix ?: Matrix().also { matrix = it }
        renderNode.getMatrix(computed)
        return computed
    }

    override fun setOutline(outline: Outline?, size: Long) {
        // The outline size is only stored here; drawLayer reads it to enlarge the recording area.
        outlineSize = size
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClip()
    }

    /**
     * With a request and an outline the node clips to the outline, and without an outline it clips
     * to its bounds. With no request neither clip is applied.
     */
    fun updateClip() {
        val requested = clipRequested
        val clipToBounds = requested && !hasOutline
        val clipToOutline = requested && hasOutline
        if (clipToBounds != clipToAppliedActual) {
            clipToAppliedActual = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    // Strategy 1 renders into a hardware layer, strategy 2 disables overlapping rendering.
    fun setLayerType(strategy: Int) {
        val renderNode = renderNode
        if (strategy == 1) {
            // Node layer type 2 is the platform hardware layer, and 0 means no layer. layerPaint
            // is applied in every branch, so a blend-mode xfermode reaches the node.
            renderNode.setLayerType(2)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
            return
        }
        if (strategy == 2) {
            renderNode.setLayerType(0)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
            return
        }
        renderNode.setLayerType(0)
        renderNode.setLayerPaint(layerPaint)
        renderNode.setHasOverlappingRendering(true)
    }

    fun applyLayerType() {
        val strategy = compositingStrategy
        // A blend mode other than the initial one (3) needs an offscreen layer.
        if (strategy == 1 || blendMode != 3) {
            setLayerType(1)
            return
        }
        setLayerType(strategy)
    }

    /**
     * Gives each layer its own canvas holder and draw scope.
     */
    constructor(ownerView: EmptyMap) : this(ownerView, CanvasHolder(), CanvasDrawScope())

    companion object {
        @JvmField
        val needsInit = AtomicBoolean(true)
    }
}
