package app.polygon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import geometry.Polygon

/**
 * Zoomable image with entity polygons on it. Polygon points are percentages of the image size;
 * only the selected polygon (mVisiblePolygon) is drawn.
 */
class PolygonImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SubsamplingScaleImageView(context, attrs) {

    private var entities: List<PolygonableEntity> = emptyList()
    private var currentEntity: PolygonableEntity? = null

    /** The selected polygon, in image percentages; null when none is shown. */
    var mVisiblePolygon: Polygon? = null
        private set

    private var imageReadyListener: ImageReadyListener? = null
    private var selectionListener: ((Polygon, Boolean, PolygonableEntity) -> Boolean)? = null
    private var imageClickListener: ((Boolean, Boolean) -> Unit)? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = accentColor(context)
        alpha = 90
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * context.resources.displayMetrics.density
        color = accentColor(context)
    }

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onTap(e.x, e.y)
            return true
        }
    })

    fun setEntities(list: List<PolygonableEntity>) {
        entities = list
        // A selection that is no longer among the entities is dropped.
        if (currentEntity != null && currentEntity !in list) {
            currentEntity = null
            mVisiblePolygon = null
        }
        invalidate()
    }

    fun setCurrentEntity(entity: PolygonableEntity?) {
        currentEntity = entity
        mVisiblePolygon = entity?.polygon
        invalidate()
    }

    /** Centers the selected polygon and zooms so that it fills about half of the view. */
    fun zoomToSelectedPolygon() {
        val polygon = mVisiblePolygon ?: return
        if (!isReady) return
        val scaled = polygon.scale(sWidth, sHeight)
        val bounds = scaled.getBounds()
        val fit = if (bounds.width() > 0f && bounds.height() > 0f) {
            minOf(width / bounds.width(), height / bounds.height()) / 2f
        } else maxScale
        animateScaleAndCenter(minOf(fit, maxScale), scaled.getCenter())?.start()
    }

    /** Told each time a newly set image is ready to display. */
    fun setOnImageReadyListener(listener: ImageReadyListener?) {
        imageReadyListener = listener
    }

    /** Told of a tap on a polygon with its current visibility; returns whether it is shown now. */
    fun setSelectionListener(listener: ((Polygon, Boolean, PolygonableEntity) -> Boolean)?) {
        selectionListener = listener
    }

    /** Told after every tap: whether a polygon is shown now, and whether the tap hit a polygon. */
    fun setOnImageClickListener(listener: ((Boolean, Boolean) -> Unit)?) {
        imageClickListener = listener
    }

    override fun onReady() {
        super.onReady()
        imageReadyListener?.onImageReady()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        tapDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val polygon = mVisiblePolygon ?: return
        if (!isReady || polygon.points.isEmpty()) return
        val path = Path()
        polygon.scale(sWidth, sHeight).points.forEachIndexed { i, p ->
            val v = sourceToViewCoord(p.x, p.y) ?: return
            if (i == 0) path.moveTo(v.x, v.y) else path.lineTo(v.x, v.y)
        }
        path.close()
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    private fun onTap(x: Float, y: Float) {
        if (!isReady) return
        val point = viewToSourceCoord(x, y) ?: return
        val hit = entities.lastOrNull { it.isVisible() && contains(it.polygon.scale(sWidth, sHeight), point) }
        if (hit != null) {
            val wasVisible = mVisiblePolygon == hit.polygon
            val nowVisible = selectionListener?.invoke(hit.polygon, wasVisible, hit) ?: !wasVisible
            setCurrentEntity(if (nowVisible) hit else null)
        } else {
            setCurrentEntity(null)
        }
        imageClickListener?.invoke(mVisiblePolygon != null, hit != null)
    }

    private companion object {

        /** Even-odd ray casting. */
        fun contains(polygon: Polygon, p: PointF): Boolean {
            val pts = polygon.points
            var inside = false
            var j = pts.size - 1
            for (i in pts.indices) {
                val a = pts[i]
                val b = pts[j]
                if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                    inside = !inside
                }
                j = i
            }
            return inside
        }

        fun accentColor(context: Context): Int {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.BLUE
        }
    }
}
