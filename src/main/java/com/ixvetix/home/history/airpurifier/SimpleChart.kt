/*
 * Draws up to two line series as smoothed curves over a shared plot area, with numeric labels on
 * the left and right edges and text labels along the bottom. Each setter stores its input and
 * calls recalculate, directly or through recalculateMarkers. recalculate first derives the start,
 * end and bottom insets from the label text sizes, then rebuilds both series with formPath, so the
 * geometry follows the current labels and view size. onLayout repeats this after layout. formPath
 * splits a series at NaN values into pieces flagged visible or hidden, and onDraw strokes only the
 * visible ones after drawing the labels.
 */
package com.ixvetix.home.history.airpurifier

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.home.R
import java.text.DecimalFormat

/**
 * Simple chart view with a primary and a secondary path, side markers and bottom markers.
 */
open class SimpleChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Chosen per series through setPrimaryPathStrokeType or setSecondaryPathStrokeType. Dashed
     * maps to a DashPathEffect of 15 px on and 10 px off, and Solid removes any path effect.
     */
    enum class StrokeType {
        Solid, Dashed
    }

    companion object {
        /**
         * Horizontal distance in pixels from each point to its cubic control points. Both control
         * points sit at the height of their own end point, so the curve leaves and enters every
         * point horizontally.
         */
        const val CURVATURE = 12
        /**
         * Gap in pixels between the view's left or right edge and the side marker text.
         */
        private const val SIDE_TEXT_OFFSET = 10f
    }

    /**
     * Plot area insets set by calculateSideOffset and calculateBottomOffset. formPath and the
     * marker drawing read them, so they must be updated before paths are rebuilt.
     */
    protected var startSideOffset = 0f
    protected var endSideOffset = 0f
    protected var bottomOffset = 0f

    /**
     * Read on each onDraw. When false, the secondary side markers are still drawn but painted
     * transparent, so endSideOffset keeps their space.
     */
    protected var showSecondarySideMarker = false

    /**
     * Segments of each series as built by formPath. The Boolean is true for segments that bridge
     * or pad NaN gaps, and onDraw skips those.
     */
    protected val primaryPath = arrayListOf<Pair<Path, Boolean>>()
    protected val secondaryPath = arrayListOf<Pair<Path, Boolean>>()

    protected val primaryPathValues: MutableList<Float> = arrayListOf()
    private val secondaryPathValues: MutableList<Float> = arrayListOf()

    private val primaryPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Expected in ascending order: first() is the value mapped to the bottom of the plot area and
     * last() the value mapped to the top.
     */
    protected var primaryRange = arrayListOf<Float>()
    protected var secondaryRange = arrayListOf<Float>()

    private val primarySideMarkers = arrayListOf<Float>()
    private val secondarySideMarkers = arrayListOf<Float>()

    private val bottomMarkers = arrayListOf<String>()
    /**
     * Maps (available width, marker index) to the x offset of a bottom marker. By default the
     * markers are spaced evenly: with 5 markers and 400 px, index 2 lands at 400 / 4 * 2 = 200 px.
     * A single marker sits at 0.
     */
    private var bottomMetricsDistribution = { offset: Float, length: Int ->
        if (bottomMarkers.size > 1) offset / (bottomMarkers.size - 1) * length else 0f
    }

    private val primaryMarkerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryMarkerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        primaryPathPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = context.getColor(R.color.accent_secondary)
            strokeWidth = dimensionPixelSize(R.dimen.simple_chart_path_stroke_width).toFloat()
        }

        secondaryPathPaint.apply {
            style = Paint.Style.STROKE
            color = context.getColor(R.color.accent_secondary)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = dimensionPixelSize(R.dimen.simple_chart_path_stroke_width).toFloat()
        }

        primaryMarkerPaint.apply {
            textSize = dimensionPixelSize(R.dimen.simple_chart_side_marker_text_size).toFloat()
            color = Color.BLACK
        }
        secondaryMarkerPaint.apply {
            textSize = dimensionPixelSize(R.dimen.simple_chart_side_marker_text_size).toFloat()
            color = Color.BLACK
        }
    }

    /**
     * Largest of the two range tops and both side marker maxima. Empty lists count as 0, so if
     * every value present is negative the result is 0.
     */
    protected val maxValue: Float
        get() = maxOf(
            maxOf(
                if (primaryRange.isEmpty()) 0f else primaryRange.last(),
                if (secondaryRange.isEmpty()) 0f else secondaryRange.last()
            ),
            maxOf(
                if (secondarySideMarkers.isEmpty()) 0f else secondarySideMarkers.max(),
                if (primarySideMarkers.isNotEmpty()) primarySideMarkers.max() else 0f
            )
        )

    protected val minValue: Float
        get() {
            // Float.MAX_VALUE stands for an empty list so that it never wins the minimum. If every
            // list is empty, the sentinel survives and is reported as 0.
            val min = minOf(
                minOf(
                    if (primaryRange.isEmpty()) Float.MAX_VALUE else primaryRange.first(),
                    if (secondaryRange.isEmpty()) Float.MAX_VALUE else secondaryRange.first()
                ),
                minOf(
                    if (secondarySideMarkers.isEmpty()) Float.MAX_VALUE else secondarySideMarkers.min(),
                    if (primarySideMarkers.isEmpty()) Float.MAX_VALUE else primarySideMarkers.min()
                )
            )
            return if (min == Float.MAX_VALUE) 0f else min
        }

    /**
     * Replaces the values and range, then rebuilds only the primary segments with the current
     * insets. Before the first layout, width and height are still 0, and onLayout rebuilds the
     * path once they are known.
     */
    fun setPrimaryPath(values: List<Float>, range: List<Float>) {
        primaryPathValues.clear()
        primaryPathValues.addAll(values)
        primaryRange.clear()
        primaryRange.addAll(range)
        formPath(primaryPath, primaryPathValues, primaryRange)
        invalidate()
    }

    /**
     * Same as setPrimaryPath for the secondary series. Each series has its own range, so each is
     * scaled to its own vertical axis.
     */
    fun setSecondaryPath(values: List<Float>, range: List<Float>) {
        secondaryPathValues.clear()
        secondaryPathValues.addAll(values)
        secondaryRange.clear()
        secondaryRange.addAll(range)
        formPath(secondaryPath, secondaryPathValues, secondaryRange)
        invalidate()
    }

    /**
     * Replaces the even spacing. drawBottomMarkers passes the marker index as the second argument,
     * so a marker's x offset becomes fromIndexToPercent(index) times the available width; for
     * example, 0.25 of 400 px gives 100 px. This does not trigger a redraw.
     */
    fun setBottomMetricsDistribution(fromIndexToPercent: (index: Int) -> Float) {
        bottomMetricsDistribution = { offset, length -> fromIndexToPercent(length) * offset }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recalculate()
    }

    /**
     * Points are spaced evenly from startSideOffset across the width left between the side insets.
     * Each value v maps to verticalOffset - (v - first) / (last - first) * verticalOffset; with
     * height 200, bottomOffset 20 and range [0, 100], v = 50 gives y = 90. Fewer than two values
     * yield no segments. A non-NaN value with an empty range throws NoSuchElementException from
     * first().
     */
    private fun formPath(path: ArrayList<Pair<Path, Boolean>>,
                         values: List<Float>, range: List<Float>
    ) {
        path.forEach { it.first.reset() }
        path.clear()
        if (values.size < 2)
            return

        val sideOffset = width - startSideOffset - endSideOffset
        val verticalOffset = height - bottomOffset

        fun NaNCheck(v: Float, range: List<Float>): Float {
            return if (v.isNaN()) {
                Float.NaN
            } else {
                verticalOffset - (v - range.first()) / (range.last() - range.first()) * verticalOffset
            }
        }

        // currentPath is the segment being extended. Whenever visibility changes, it is stored in
        // path with its flag and a fresh Path starts at the same point, so hidden and visible
        // pieces join without a break.
        var currentPath = Path()
        val startY = values[0]
        //Last y position that was not NaN
        var lastValidYPoint = NaNCheck(startY, range)
        var prevX = startSideOffset
        if (!lastValidYPoint.isNaN()) currentPath.moveTo(prevX, lastValidYPoint)

        val xInterval = sideOffset / (values.size - 1)
        var prevY = lastValidYPoint

        for (i in 1 until values.size) {
            val currentX = startSideOffset + i * xInterval
            val currentY = values[i]
            val currentYPoint = NaNCheck(currentY, range)

            // On entering a NaN run after a valid point, the visible segment so far is stored and
            // a hidden segment starts as a flat line at the last valid height. Further NaN values
            // extend that flat line. NaN values before any valid value add nothing and only move
            // prevX.
            if (currentYPoint.isNaN()) {
                //Current is nan
                if (!prevY.isNaN()) {
                    currentPath.setLastPoint(prevX, prevY)
                    path.add(Pair(currentPath, false))
                    currentPath = Path()
                    currentPath.moveTo(prevX, prevY)
                    currentPath.lineTo(currentX, prevY)
                } else if (!lastValidYPoint.isNaN()) {
                    currentPath.lineTo(currentX, lastValidYPoint)
                }
                prevX = currentX
            } else if (prevY.isNaN() && !lastValidYPoint.isNaN()) {
                //Prev is nan, but current is actually valid
                currentPath.setLastPoint(prevX, lastValidYPoint)
                // On leaving a NaN run, the flat hidden segment is stored and a visible curve runs
                // from the last valid height at the last NaN x to the current point. For example,
                // [10, NaN, 30] gives a hidden flat line from x0 to x1 at the height of 10, then a
                // visible curve from x1 to x2.
                path.add(Pair(currentPath, true))
                currentPath = Path()
                currentPath.moveTo(prevX, lastValidYPoint)
                currentPath.cubicTo(
                    prevX + CURVATURE, lastValidYPoint,
                    currentX - CURVATURE, currentYPoint, currentX, currentYPoint
                )
                prevX = currentX
            } else if (!prevY.isNaN()) {
                //Both has valid values
                currentPath.cubicTo(
                    prevX + CURVATURE, prevY,
                    currentX - CURVATURE, currentYPoint, currentX, currentYPoint
                )
                prevX = currentX
            } else {
                //First valid value after leading nan values
                prevX = currentX
                // Reached only when no valid value came before, so this holds. A hidden flat line
                // covers the leading NaN stretch from startSideOffset at the first valid height.
                if (lastValidYPoint.isNaN()) {
                    val leadingPath = Path()
                    leadingPath.moveTo(startSideOffset, currentYPoint)
                    leadingPath.lineTo(prevX, currentYPoint)
                    path.add(Pair(leadingPath, true))
                    currentPath = Path()
                    currentPath.moveTo(prevX, currentYPoint)
                }
            }
            if (!currentYPoint.isNaN()) {
                lastValidYPoint = currentYPoint
            }
            prevY = currentYPoint
        }
        // The last segment is hidden when the series ends in NaN, because it is then the flat
        // trailing line.
        path.add(Pair(currentPath, prevY.isNaN()))
    }

    /**
     * Bottom markers change bottomOffset, so all paths are rebuilt through recalculate.
     */
    fun setBottomMarkers(elements: List<String>) {
        bottomMarkers.clear()
        bottomMarkers.addAll(elements)
        recalculate()
    }

    fun removeBottomMarkers() {
        bottomMarkers.clear()
        recalculate()
    }

    fun setPrimarySideMarkers(elements: List<Float>) {
        recalculateMarkers(elements, primarySideMarkers)
    }

    fun setSecondarySideMarkers(elements: List<Float>) {
        recalculateMarkers(elements, secondarySideMarkers)
    }

    /**
     * Empties only primarySideMarkers, through recalculateMarkers, which reruns the layout.
     */
    fun removeSideMarkers() {
        recalculateMarkers(listOf(), primarySideMarkers)
    }

    private fun recalculateMarkers(list: List<Float>, origin: MutableList<Float>) {
        origin.clear()
        origin.addAll(list)
        recalculate()
    }

    /**
     * Insets come first because formPath reads startSideOffset, endSideOffset and bottomOffset.
     * Reversing the order would build the paths from stale insets.
     */
    private fun recalculate() {
        calculateBottomOffset()
        calculateSideOffset()
        formPath(primaryPath, primaryPathValues, primaryRange)
        formPath(secondaryPath, secondaryPathValues, secondaryRange)
        invalidate()
    }

    fun setPrimaryPathStrokeType(type: StrokeType) {
        setPathStrokeType(type, primaryPathPaint)
    }

    fun setSecondaryPathStrokeType(type: StrokeType) {
        setPathStrokeType(type, secondaryPathPaint)
    }

    private fun setPathStrokeType(type: StrokeType, paint: Paint) {
        if (type == StrokeType.Solid) {
            paint.pathEffect = null
        } else {
            paint.pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f)
        }
    }

    /**
     * Labels are drawn first and visible path segments last, so curves are painted over any label
     * they cross.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (primarySideMarkers.isNotEmpty()) {
            drawSideMarkers(canvas, primarySideMarkers, primaryRange,
                SIDE_TEXT_OFFSET, primaryMarkerPaint)
        }

        if (secondarySideMarkers.isNotEmpty()) {
            // Secondary markers are right-aligned against this x, because drawSideMarkers
            // subtracts each label's measured width.
            val xPos = canvas.width.toFloat() - SIDE_TEXT_OFFSET
            //If secondary should be hidden we change it to transparent color
            secondaryMarkerPaint.color = if (showSecondarySideMarker) Color.BLACK else Color.TRANSPARENT
            drawSideMarkers(canvas, secondarySideMarkers, secondaryRange, xPos,
                secondaryMarkerPaint, false)
        }
        drawBottomMarkers(canvas)

        primaryPath.filter { path -> !path.second }.forEach { path ->
            canvas.drawPath(path.first, primaryPathPaint)
        }
        secondaryPath.filter { path -> !path.second }.forEach { path ->
            canvas.drawPath(path.first, secondaryPathPaint)
        }
    }

    /**
     * The usable width excludes the side insets, the width of the last bottom label and the width
     * of the last secondary side label, so the last label ends before the right-hand markers. All
     * labels share one baseline, a dimension-defined distance above the view's bottom.
     */
    private fun drawBottomMarkers(canvas: Canvas) {
        if (bottomMarkers.isEmpty()) return

        val lastPlatterLength = primaryMarkerPaint.measureText(bottomMarkers.last())
        val secondaryOffset = if (secondarySideMarkers.isEmpty()) 0f
            else primaryMarkerPaint.measureText(format(secondarySideMarkers.last()))
        val chartWidth = width - startSideOffset - endSideOffset - lastPlatterLength - secondaryOffset

        for (i in bottomMarkers.indices) {
            canvas.drawText(
                bottomMarkers[i],
                startSideOffset + bottomMetricsDistribution(chartWidth, i),
                height - dimensionPixelSize(R.dimen.simple_chart_bottom_marker_text_offset).toFloat(),
                primaryMarkerPaint
            )
        }
    }

    /**
     * Pattern # prints a whole number without grouping and rounds half-even by default, so 12.6
     * gives 13 and 2.5 gives 2.
     */
    private fun format(value: Float): String {
        return DecimalFormat("#").format(value)
    }

    /**
     * Each marker is placed at the height its value would have on the chart, using range when
     * present and otherwise the markers' own minimum and maximum. It is then shifted down by the
     * text height of the last label. With verticalOffset 180, range [0, 100] and text height 12,
     * marker 100 lands at y = 12 and marker 0 at y = 192, inside the bottom inset.
     */
    private fun drawSideMarkers(
        canvas: Canvas,
        markers: ArrayList<Float>,
        range: ArrayList<Float>,
        xPos: Float,
        paint: Paint,
        textAlignStart: Boolean = true)
    {
        if (markers.isEmpty()) {
            return
        }

        // bounds is reused: first for the last label's height, then for each label's width when
        // right-aligning.
        val bounds = Rect()
        val last = format(markers.last())
        paint.getTextBounds(last, 0, last.length, bounds)

        val markersVerticalOffset = bounds.height().toFloat()
        val max = if (range.isEmpty()) markers.max() else range.last()
        val min = if (range.isEmpty()) markers.min() else range.first()

        val verticalOffset = height - bottomOffset
        for (i in markers.indices) {
            val yPos = (1 - (markers[i] - min) / (max - min))  * verticalOffset + markersVerticalOffset

            val text = format(markers[i])
            paint.getTextBounds(text, 0, text.length, bounds)

            canvas.drawText(
                format(markers[i]),
                if (textAlignStart) xPos else xPos - bounds.width(),
                yPos,
                paint
            )
        }
    }

    /**
     * Each inset is the width of the last side marker's formatted text plus padding, measured with
     * primaryMarkerPaint for both sides. The last marker's width stands in for the whole list.
     */
    private fun calculateSideOffset() {
        startSideOffset = if (primarySideMarkers.isEmpty()) 0f
            else primaryMarkerPaint.measureText(format(primarySideMarkers.last())) +
                dimensionPixelSize(R.dimen.simple_chart_markers_padding)
        endSideOffset = if (secondarySideMarkers.isEmpty()) 0f
            else primaryMarkerPaint.measureText(format(secondarySideMarkers.last())) +
                dimensionPixelSize(R.dimen.simple_chart_markers_padding)
    }

    /**
     * Reserves one text line plus padding, only when bottom markers exist. Ascent is negative, so
     * descent minus ascent is the full line height.
     */
    private fun calculateBottomOffset() {
        bottomOffset = if (bottomMarkers.isEmpty()) 0f else {
            val descent = primaryMarkerPaint.fontMetrics.descent
            val ascent = primaryMarkerPaint.fontMetrics.ascent
            val textHeight = descent - ascent
            dimensionPixelSize(R.dimen.simple_chart_markers_padding) + textHeight
        }
    }
}
