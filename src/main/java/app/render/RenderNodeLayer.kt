package app.render

import L0.a1_2
import L0.b0_2
import L0.l0_2
import L0.m0_2
import L0.t0_2
import L0.u0_2
import L0.v0_2
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An implementation of GraphicsLayer that is backed by RenderNode.
 */
class RenderNodeLayer(
    view: View,
    private val layerId: Long,
    private val canvasHolder: m0_2 = m0_2(),
    private val drawScope: N0.a_2 = N0.a_2()
) : GraphicsLayer {
    /**
     * Every property setter below forwards to this one RenderNode, and drawLayer records into it.
     */
    private val renderNode = RenderNode.create("Compose", view)

    /**
     * Last size passed to setBounds. Recording and a centered pivot read their dimensions from it.
     */
    private var size: Long = v1.r_2.b.a()

    /**
     * Paint handed to the RenderNode together with its layer type.
     */
    private var layerPaint: Paint? = null

    /**
     * A matrix for the RenderNode, created when first asked for.
     */
    private var matrixCache: Matrix? = null

    init {
        // getAndSet is atomic, so exactly one instance per process runs this block, even when
        // layers are created on several threads at once.
        if (firstInit.getAndSet(false)) {
            // The first instance re-applies every RenderNode property with its current value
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
            verifyShadowColorProperties(renderNode)
            discardDisplayList()
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // This is checked after the first-instance block, so that block has already run when this
        // throws.
        if (corrupted) {
            throw NoClassDefFoundError()
        }
        renderNode.setClipToBounds(false)
        // This runs before the property initializers below. It passes Auto directly instead of
        // going through updateLayerType, which reads compositingStrategy, blendMode and
        // colorFilter before they are assigned.
        applyCompositingStrategy(CompositingStrategy.Auto)
    }

    /**
     * The setter goes through updateLayerType, so the layer type applied also accounts for
     * blendMode and colorFilter.
     */
    override var compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
        set(value) {
            field = value
            updateLayerType()
        }

    /**
     * BlendMode to be applied to the entire graphicsLayer.
     */
    override val blendMode: Int = b0_2.a.B()

    override var alpha: Float = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    /**
     * Record of the pivot given to setPivotOffset by the user.
     */
    private var pivot: Long = K0.g_2.b.b()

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

    /**
     * Ambient color of the drop shadow
     */
    override var ambientShadowColor: Long = t0_2.b.a()
        set(value) {
            // Below API 28 the value is dropped and the field keeps its old color, so reading it
            // back never shows an unapplied value.
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                ShadowColorHelper.setAmbientShadowColor(renderNode, v0_2.j(value))
            }
        }

    /**
     * Spot color of the drop shadow
     */
    override var spotShadowColor: Long = t0_2.b.a()
        set(value) {
            // Same rule as ambientShadowColor: below API 28 the assignment is ignored.
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                ShadowColorHelper.setSpotShadowColor(renderNode, v0_2.j(value))
            }
        }

    /**
     * The initializer does not call the setter, so the RenderNode keeps its own camera distance
     * until the first assignment.
     */
    override var cameraDistance: Float = 8.0f
        set(value) {
            field = value
            // the camera distance is passed to the RenderNode negated
            renderNode.setCameraDistance(-value)
        }

    /**
     * True until drawLayer completes a recording, and set again through setInvalidated.
     */
    private var layerInvalidated: Boolean = true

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

    override var rotationZ: Float = 0f
        set(value) {
            field = value
            renderNode.setRotation(value)
        }

    override var clip: Boolean = false
        set(value) {
            field = value
            updateClipping()
        }

    override var shadowElevation: Float = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }

    override var rotationX: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationX(value)
        }

    override var rotationY: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationY(value)
        }

    override val colorFilter: u0_2? = null

    override var renderEffect: a1_2?
        get() = null
        set(value) {}

    override val isValid: Boolean
        get() = renderNode.isValid()

    /**
     * If the pivot point for the graphics layer is kept at the center of the
     * bounds when they change through setBounds.
     */
    private var pivotCentered: Boolean = false
    /**
     * Last clip flags sent to the node, so updateClipping skips calls that would not change
     * anything.
     */
    private var clipToBoundsApplied: Boolean = false
    private var clipToOutlineApplied: Boolean = false

    /**
     * Whether an outline is set on the RenderNode; it decides between clipping
     * to the bounds and clipping to the outline.
     */
    private var hasOutline = false

    override fun setInvalidated(invalidated: Boolean) {
        layerInvalidated = invalidated
    }

    override fun setPivotOffset(pivotOffset: Long) {
        pivot = pivotOffset
        // When the check holds, the pivot sits at half of each dimension of size and setBounds
        // keeps it there. Otherwise the given coordinates stay fixed.
        if (K0.h_2.d(pivotOffset)) {
            pivotCentered = true
            renderNode.setPivotX(v1.r_2.g(size) / 2.0f)
            renderNode.setPivotY(v1.r_2.f(size) / 2.0f)
        } else {
            pivotCentered = false
            renderNode.setPivotX(K0.g_2.m(pivotOffset))
            renderNode.setPivotY(K0.g_2.n(pivotOffset))
        }
    }

    /**
     * Discards the display list recorded so far.
     */
    override fun updateDisplayList() {
        discardDisplayList()
    }

    override fun drawLayer(
        density: v1.d_2,
        layoutDirection: v1.t_2,
        layer: LayerHandle,
        block: (N0.f_2) -> Unit
    ) {
        // Recording uses the size from the last setBounds, not one passed in.
        val recordingCanvas = renderNode.start(v1.r_2.g(size), v1.r_2.f(size))
        try {
            // The holder's canvas points at the recording canvas only for this call and is pointed
            // back to the previous one afterwards.
            val previousCanvas = canvasHolder.a().b()
            canvasHolder.a().z(recordingCanvas as Canvas)
            val canvas: l0_2 = canvasHolder.a()
            val scope: N0.f_2 = drawScope
            val drawSize = v1.s_2.c(size)
            // The draw scope is shared, so its whole context is saved here and put back after
            // block, even when block throws.
            val previousDensity = scope.b1().density
            val previousLayoutDirection = scope.b1().layoutDirection
            val previousDrawCanvas = scope.b1().g()
            val previousSize = scope.b1().i()
            val previousLayer = scope.b1().e()
            val drawContext = scope.b1()
            drawContext.a(density)
            drawContext.b(layoutDirection)
            drawContext.h(canvas)
            drawContext.d(drawSize)
            drawContext.f(layer)
            // Balanced by the matching call in the finally below, which runs even when block
            // throws.
            canvas.n()
            try {
                block(scope)
            } finally {
                canvas.w()
                val restoredContext = scope.b1()
                restoredContext.a(previousDensity)
                restoredContext.b(previousLayoutDirection)
                restoredContext.h(previousDrawCanvas)
                restoredContext.d(previousSize)
                restoredContext.f(previousLayer)
            }
            canvasHolder.a().z(previousCanvas)
        } finally {
            // end runs even when drawing throws, so every start is closed.
            renderNode.end(recordingCanvas)
        }
        // Not reached when block throws, so a failed recording leaves the layer invalidated.
        setInvalidated(false)
    }

    /**
     * What L0.H_2.d returns for canvas must be a DisplayListCanvas, otherwise the cast throws
     * ClassCastException.
     */
    override fun draw(canvas: l0_2) {
        (L0.H_2.d(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun setBounds(x: Int, y: Int, size: Long) {
        // With x 10, y 20 and a size whose parts are 200 and 100, the node spans 10,20 to 210,120.
        renderNode.setLeftTopRightBottom(x, y, v1.r_2.g(size) + x, v1.r_2.f(size) + y)
        // Position is applied on every call. The stored size and a centered pivot change only when
        // this check on the old and new size fails.
        if (!v1.r_2.e(this.size, size)) {
            if (pivotCentered) {
                renderNode.setPivotX(v1.r_2.g(size) / 2.0f)
                renderNode.setPivotY(v1.r_2.f(size) / 2.0f)
            }
            this.size = size
        }
    }

    /**
     * Returns the same Matrix instance on every call, overwritten each time. A caller that keeps
     * it must copy it.
     */
    override fun calculateMatrix(): Matrix {
        var matrix = matrixCache
        if (matrix == null) {
            matrix = Matrix()
            matrixCache = matrix
        }
        renderNode.getMatrix(matrix)
        return matrix
    }

    /**
     * Sets the outline of the backing RenderNode and updates the clipping,
     * which follows the outline while one is set.
     */
    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        // A null outline makes clip fall back to the bounds.
        hasOutline = outline != null
        updateClipping()
    }

    /**
     * Helper method to configure the backing RenderNode with the CompositingStrategy
     * value provided here
     */
    private fun applyCompositingStrategy(strategy: CompositingStrategy) {
        with(renderNode) {
            when (strategy) {
                CompositingStrategy.Offscreen -> {
                    // CompositingStrategy.Offscreen always represents RenderNode with a hardware layer
                    this.setLayerType(View.LAYER_TYPE_HARDWARE)
                    this.setLayerPaint(layerPaint)
                    this.setHasOverlappingRendering(true)
                }
                CompositingStrategy.ModulateAlpha -> {
                    // No layer and no overlapping rendering; a non-default BlendMode gets a
                    // hardware layer through updateLayerType
                    this.setLayerType(View.LAYER_TYPE_NONE)
                    this.setLayerPaint(layerPaint)
                    this.setHasOverlappingRendering(false)
                }
                else -> {
                    this.setLayerType(View.LAYER_TYPE_NONE)
                    this.setLayerPaint(layerPaint)
                    this.setHasOverlappingRendering(true)
                }
            }
        }
    }

    /**
     * Anything that needs a layer forces the Offscreen setup. Otherwise the chosen strategy
     * applies as is.
     */
    private fun updateLayerType() {
        if (requiresCompositingLayer()) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
        } else {
            applyCompositingStrategy(compositingStrategy)
        }
    }

    /**
     * An offscreen layer is needed for the Offscreen strategy, a non-default
     * BlendMode or a color filter.
     */
    private fun requiresCompositingLayer(): Boolean =
        compositingStrategy == CompositingStrategy.Offscreen ||
            !b0_2.E(blendMode, b0_2.a.B()) ||
            colorFilter != null

    private fun verifyShadowColorProperties(node: RenderNode) {
        // Shadow color accessors on RenderNode exist only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            ShadowColorHelper.setAmbientShadowColor(node, ShadowColorHelper.getAmbientShadowColor(node))
            ShadowColorHelper.setSpotShadowColor(node, ShadowColorHelper.getSpotShadowColor(node))
        }
    }

    /**
     * Clips to the bounds while there is no outline and to the outline otherwise.
     */
    private fun updateClipping() {
        // The two flags are never both true. With clip set, an outline selects outline clipping
        // and no outline selects bounds clipping. With clip unset, both are off.
        val clipToBounds = clip && !hasOutline
        val clipToOutline = clip && hasOutline
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    fun discardDisplayList() {
        RenderNodeDiscarder.discard(renderNode)
    }

    /**
     * Shared by every instance in the process.
     */
    companion object {
        /**
         * When set, creating a layer fails with NoClassDefFoundError.
         */
        private var corrupted = false

        /**
         * Only the first instance re-applies all RenderNode properties on creation.
         */
        private val firstInit = AtomicBoolean(true)
    }
}
