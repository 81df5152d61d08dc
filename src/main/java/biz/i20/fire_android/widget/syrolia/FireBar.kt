/*
 * Draws a row of vertical columns whose heights come from percentage values, with a thin progress
 * strip along the bottom, and turns horizontal touches into progress fractions for listeners.
 * updateLayout rebuilds column geometry when the width, values or column width change. setPassed
 * and setDuration only re-split the existing columns into passed, current and upcoming and resize
 * the strip. Each state change schedules invalidate() on the main thread, and onDraw paints the
 * three groups and then the strip.
 */
package biz.i20.fire_android.widget.syrolia

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.extensions.DefaultBackground
import chart.ColumnValues
import controls.PlaybackControl
import controls.ProgressListener
import controls.SceneBarController
import controls.TouchDownListener
import controls.TouchUpListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import res.ColorRes
import res.DimenRes
import res.SceneBarStyleables
import kotlin.math.floor

class FireBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SceneBarController, PlaybackControl {

    // region State

    // source data
    private var columnValues: List<Float> = ArrayList()
    /**
     * Target slot width used to count how many columns fit. ColumnParams may widen the drawn width
     * when there are fewer values than slots.
     */
    private var minColumnWidth: Float
    /**
     * Kept at 30% of minColumnWidth for counting slots. ColumnParams recomputes the drawn spacing
     * so the columns fill the padded width exactly.
     */
    private var columnSpacing: Float
    /**
     * Opacity factor from the column_alpha attribute, multiplied into every column paint's alpha,
     * including the fading alpha of comingPaint.
     */
    private var columnAlpha = 1f

    // columns
    private var columns: List<RectF> = ArrayList()

    // these arrays will be part of columns
    private var passedColumns: List<RectF> = ArrayList()
    private var currentColumn: RectF = RectF()
    private var upcomingColumns: List<RectF> = ArrayList()

    // Paints
    private val upcomingPaint: Paint
    /**
     * Drawn over currentColumn in the upcoming color. Its alpha falls as progress moves through
     * that column.
     */
    private val comingPaint: Paint
    private val passedPaint: Paint

    // listeners
    private var progressListener: ProgressListener
    private var touchDownListener: TouchDownListener
    private var touchUpListener: TouchUpListener

    // progress
    private var duration = 0.0
    private var passed = 0.0
    private var currentProgressRect: RectF
    private var fullProgressRect: RectF

    // progress paints
    private val fullProgressPaint: Paint
    private val currentProgressPaint: Paint

    // endregion

    // caching
    private var cachedRawWidth = 0

    /**
     * Pixel size of the default column width resource, fixed at construction. It is used as the
     * strip thickness and as the space reserved under the columns.
     */
    private val defaultColumnWidth: Int

    @SuppressLint("CheckResult")
    private fun observeProgress() {
        Observable
            .just<Double>(passed)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { invalidate() }
    }

    private fun updateLayout() {
        // getWidth() is zero until the first layout, so calls from the constructor or an early
        // onMeasure do nothing.
        if (getWidth() > 0) {
            columns = createColumnRects(ColumnParams.of(this))
            // Emptying passedColumns forces updateColumnState to re-split the new column list even
            // when the passed count has not changed.
            passedColumns = ArrayList()
            updateProgressRects()
            updateColumnState()
            observeProgress()
        }
    }

    private fun updateProgressRects() {
        fullProgressRect = computeFullProgressRect()
        currentProgressRect = computeCurrentProgressRect(fullProgressRect)
    }

    private fun updateColumnState() {
        // Example: duration 120000, passed 40000 and 10 columns give 12000 per column and a raw
        // value of 3.33. Columns 0-2 are passed, column 3 is current and columns 4-9 are upcoming.
        val columnDuration = duration / columns.size
        val progressRawValue = passed / columnDuration
        // With duration 0, passed / columnDuration is NaN or infinity. toInt maps NaN to 0, making
        // every column upcoming, and infinity to Int.MAX_VALUE, making every column passed.
        val passedColumnCount = floor(progressRawValue).toInt()

        // split column list to three parts
        // up to current position
        if (passedColumns.isEmpty() || passedColumns.size != passedColumnCount) {
            if (passedColumnCount >= 0) {
                passedColumns = columns.take(passedColumnCount)

                if (columns.size > passedColumnCount) {
                    currentColumn = columns[passedColumnCount]
                    upcomingColumns = columns.drop(passedColumnCount + 1)
                } else {
                    currentColumn = RectF()
                    upcomingColumns = ArrayList()
                }
            }
        }

        val commingFraction = progressRawValue - passedColumnCount

        // In the example the fraction is 0.33, which gives an alpha of about 170 when columnAlpha
        // is 1. The current column thus shifts from the upcoming color toward the passed color
        // drawn beneath it.
        val newComingAlpha = (255 * columnAlpha * (1 - commingFraction)).toInt()

        comingPaint.alpha = newComingAlpha
    }

    private fun computeCurrentProgressRect(bottomFullProgress: RectF): RectF {
        val current = RectF(bottomFullProgress)
        val progressWidth = bottomFullProgress.right - bottomFullProgress.left
        // Example: a strip 1000 px wide with 40000 of 120000 passed makes the current strip 333.3
        // px wide.
        val p = passed / duration
        val newWidth = p * progressWidth

        current.right = current.left + newWidth.toFloat()

        return current
    }

    private fun computeFullProgressRect(): RectF {
        val full = RectF()

        val paddingBottom = getPaddingBottom()
        val paddingRight = getPaddingRight()

        full.left = getPaddingLeft().toFloat()
        full.right = getWidth() - paddingRight.toFloat()

        // full progress should be underline
        full.bottom = getMeasuredHeight() - paddingBottom.toFloat()
        // The thickness equals defaultColumnWidth, so the strip fills the space that
        // createColumnRect reserves under the columns.
        full.top = full.bottom - defaultColumnWidth

        return full
    }

    private fun createColumnRect(columnNumber: Int, spacing: Float, width: Float, value: Float): RectF {
        val column = RectF()

        val paddingTop = getPaddingTop()
        val paddingBottom = getPaddingBottom()
        val layoutHeight = getMeasuredHeight().toFloat()

        // Height available to a 100% column after removing both paddings and the strip.
        val pureHeight = layoutHeight - (paddingTop + paddingBottom + defaultColumnWidth)

        val columnLeft = (if (columnNumber == 0) 0f else (columnNumber * (spacing + width))) + getPaddingLeft()

        // Values are percentages of pureHeight. Example: height 100, no padding, strip 8 and value
        // 50 give pureHeight 92 and a 46 px column from 46 to 92, resting on the strip.
        // columnBottom actually holds the top edge.
        val columnHeight = pureHeight * value / 100
        val columnBottom = layoutHeight - (paddingBottom + columnHeight + defaultColumnWidth)
        val columnRight = columnLeft + width

        column.left = columnLeft
        column.top = columnBottom
        column.right = columnRight
        column.bottom = columnBottom + columnHeight

        return column
    }

    private fun createColumnRects(params: ColumnParams): List<RectF> {
        val columns: MutableList<RectF> = ArrayList()

        val count = params.count

        // This check is required before the do-while, which would otherwise add one column. values
        // must hold at least count entries, which ColumnParams ensures.
        if (count <= 0) return columns

        var i = 0

        do {
            columns.add(
                createColumnRect(
                    columnNumber = i,
                    spacing = params.spacing,
                    width = params.width,
                    value = params.values[i]
                )
            )
        } while (++i < count)

        return columns
    }

    // API

    fun getDuration(): Double {
        return duration
    }

    fun getPassed(): Double {
        return passed
    }

    fun touchToFraction(x: Float): Float {
        val paddingRight = getPaddingRight()
        val paddingLeft = getPaddingLeft()

        // Clamps the result to 0..1 over the padded width. Example: paddingLeft 10, paddingRight
        // 0, width 210 and x 110 give 0.5.
        if (x < paddingLeft) {
            return 0f
        } else if (x > getWidth() - paddingRight) {
            return 1f
        } else {
            return (x - paddingLeft) / (getWidth() - (paddingLeft + paddingRight))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in (0..passedColumns.size - 1)) {
            canvas.drawRect(passedColumns.get(i), passedPaint)
        }

        // The current column is painted in the passed color first and then covered by comingPaint,
        // whose alpha decides how much of the passed color shows through.
        canvas.drawRect(currentColumn, passedPaint)
        canvas.drawRect(currentColumn, comingPaint)

        for (j in (0..upcomingColumns.size - 1)) {
            canvas.drawRect(upcomingColumns.get(j), upcomingPaint)
        }

        // The strip is drawn last, full first and current on top, so the progress part overlays
        // the background strip.
        canvas.drawRect(fullProgressRect, fullProgressPaint)
        canvas.drawRect(currentProgressRect, currentProgressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        cachedRawWidth = measuredWidth
        updateLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // getWidth() is nonzero from here on, so the first column layout normally happens in this
        // call.
        updateLayout()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val progress = touchToFraction(event.getX())

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownListener.onTouchDown(progress)
                // Keeps ancestors such as scroll containers from taking over the drag until UP or
                // CANCEL re-enables interception.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                progressListener.onProgressChanged(progress)
                return false
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                touchUpListener.onTouchUp()
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }

            else -> return true
        }
    }

    fun setColumnValues(columnValues: List<Float>) {
        this.columnValues = columnValues
        updateLayout()
    }

    override fun setDuration(value: Long) {
        // Negative durations are clamped to 0. Columns are only re-split, not rebuilt, and the
        // strip is resized.
        this.duration = Math.max(value, 0).toDouble()
        updateProgressRects()
        updateColumnState()
        observeProgress()
    }

    fun setMinColumnWidth(minColumnWidth: Float) {
        this.minColumnWidth = minColumnWidth
        this.columnSpacing = minColumnWidth * 0.3f
        updateLayout()
    }

    override fun setOnProgressChanged(onProgressChanged: ProgressListener) {
        this.progressListener = onProgressChanged
    }

    override fun setOnTouchDownListener(onTouchDownListener: TouchDownListener) {
        this.touchDownListener = onTouchDownListener
    }

    override fun setOnTouchUpListener(onTouchUpListener: TouchUpListener) {
        this.touchUpListener = onTouchUpListener
    }

    override fun setPassed(value: Long) {
        // Like setDuration, this re-splits the existing columns and resizes the strip without
        // rebuilding column geometry.
        this.passed = value.toDouble()
        updateProgressRects()
        updateColumnState()
        observeProgress()
    }

    // helpers

    /*
    * All state of columns
    * */
    private class ColumnParams
    {
        var count = 0
        var width = 0f
        var spacing = 0f
        var values: List<Float> = ArrayList()

        companion object {
            fun of(fireBar: FireBar): ColumnParams {
                val params = ColumnParams()

                // Example: padded width 114, minColumnWidth 10 and spacing 3 give 13 px slots that
                // fit 8 times (104 px). The leftover 10 px holds one more column, which needs no
                // trailing gap, so count is 9.
                val columnSize: Float = fireBar.minColumnWidth + fireBar.columnSpacing
                val columnsAreaWidth: Float = fireBar.getWidth() - (fireBar.getPaddingLeft() + fireBar.getPaddingRight()).toFloat()
                val estimatedColumnCount: Int = (columnsAreaWidth / columnSize).toInt()
                val addAdditionalColumn: Boolean = columnsAreaWidth - (estimatedColumnCount * columnSize) >= fireBar.minColumnWidth
                params.count = if (addAdditionalColumn) estimatedColumnCount.plus(1) else estimatedColumnCount
                params.width = fireBar.minColumnWidth
                // Spreads the remaining width over count - 1 gaps. In the example that is (114 -
                // 90) / 8 = 3.
                params.spacing = (columnsAreaWidth - (params.count * params.width)) / (params.count - 1)
                val valuesCount = fireBar.columnValues.size
                if (valuesCount == 0) {
                    params.values = ArrayList()
                    params.count = 0
                } else if (params.count >= valuesCount) {
                    params.values = fireBar.columnValues
                    params.count = params.values.size
                    // recalculate the width
                    params.width = (columnsAreaWidth - ((params.count - 1) * params.spacing)) / params.count
                } else {
                    // With more values than slots, the values pass through ColumnValues.fit and
                    // normalize with the slot count, and count follows the size of the result.
                    params.values = ColumnValues.normalize(
                        ColumnValues.fit(params.count, fireBar.columnValues)
                    )
                    params.count = params.values.size
                }

                return params
            }
        }
    }

    companion object {}

    init {
        upcomingPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, ColorRes.fire_bar_column_coming)
        }

        comingPaint = Paint().apply {
            style = Paint.Style.FILL
            val newColor = ContextCompat.getColor(
                context, ColorRes.fire_bar_column_coming
            )
            color = newColor
        }

        passedPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, ColorRes.fire_bar_column_passed)
        }

        currentProgressRect = RectF()
        fullProgressRect = RectF()

        fullProgressPaint = Paint().apply {
            style = Paint.Style.FILL
            val newColor = ContextCompat.getColor(context, ColorRes.fire_bar_full_progress)
            color = newColor
        }

        currentProgressPaint = Paint().apply {
            style = Paint.Style.FILL
            val newColor = ContextCompat.getColor(context, ColorRes.fire_bar_curr_progress)
            color = newColor
        }

        progressListener = ProgressListener { }
        touchDownListener = TouchDownListener { }
        touchUpListener = TouchUpListener { }

        minColumnWidth = resources.getDimensionPixelSize(DimenRes.syrolia_column_width_default).toFloat()

        // This is taken before the XML attribute is read, so it stays at the resource default even
        // when minFireBarColumnWidth or setMinColumnWidth changes the column width.
        defaultColumnWidth = minColumnWidth.toInt()

        val ta = getContext().obtainStyledAttributes(
            attrs, SceneBarStyleables.FireBar, 0, 0
        )

        // Layout preview only. It sets a sample duration and progress, but setColumnValues cannot
        // build columns yet because the width is still zero. The XML minimum width is not read in
        // this branch.
        if (isInEditMode) {
            // sample
            this.duration = (1000 * 60 * 2).toDouble()
            this.passed = (1000 * 40).toDouble()

            setColumnValues(ColumnValues.sampleValues())
        } else {
            minColumnWidth = DefaultBackground.getDimension(
                ta, resources,
                SceneBarStyleables.FireBar_minFireBarColumnWidth,
                DimenRes.syrolia_column_width_default
            )
        }

        columnAlpha = ta.getFloat(SceneBarStyleables.FireBar_column_alpha, 1f)

        // Initial alpha for all three column paints. updateColumnState replaces comingPaint's
        // alpha on each call, still scaled by columnAlpha.
        val alpha: Int = (255 * columnAlpha).toInt()
        upcomingPaint.alpha = alpha
        comingPaint.alpha = alpha
        passedPaint.alpha = alpha

        columnSpacing = minColumnWidth * 0.3f

        ta.recycle()
    }
}
