/*
 * Plots indoor AQI as a single line on top of SimpleChart. It shades a danger band down from the
 * top of the plot and draws a labelled pointer on the line at a selected position. Either update
 * overload loads the path, markers and danger zone, and asks for the pointer to be placed at a
 * selection index on the next onDraw. That pass turns the index into a point on the path, then
 * draws the band, the pointer and, when touch tracking is on, a highlight strip. Touches move the
 * pointer along the path and report index changes. PointerInfo maps the pointer's y back to a
 * value and picks the tag whose colour and title label it.
 */
package com.ixvetix.home.history.airpurifier

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.core.AirPurifierAQIHistoryViewState
import com.ixvetix.core.AirPurifierHistoryListItem
import com.ixvetix.core.ColorDescriptor
import com.ixvetix.core.ColorType
import com.ixvetix.core.GraphContainerInfo
import com.ixvetix.core.TaggedLineGraphInfo
import com.ixvetix.core.TaggedLineGraphLineType
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils
import kotlin.math.abs
import kotlin.math.ceil

class AirPurifierAQIChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleChart(context, attrs, defStyleAttr) {

    /**
     * Total width in pixels of the highlight strip around the pointer, split evenly to each side
     * and clamped to the plot in drawSelectedArea.
     */
    private val selectedAreaWidth = dimensionPixelSize(R.dimen.aqi_chart_selection_area_width)
    /**
     * Controls both touch handling and drawing of the highlight strip; the setter redraws only
     * when the value actually changes.
     */
    var allowTouchTracking: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Index of the selected data point, or -1 before any update sets it; compared against in
     * updateCurrentSelectionIndex so the listener fires only on a change.
     */
    private var currentSelectionIndex: Int = -1
    /**
     * Set by update so that the pixel position of the selection is computed during the next
     * onDraw, which reads width and primaryPath.
     */
    private var calculatingInitialPoint: Boolean = false
    /**
     * Called with the new index only when a touch moves the selection to a different index, never
     * from update.
     */
    var selectionChangedListener: ((Int) -> Unit)? = null

    private val indoorPointerInfo: PointerInfo = PointerInfo()
    private val indoorPointPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dimensionPixelSize(R.dimen.aqi_chart_selection_point_stroke_width).toFloat()
        }

    private val indoorTextPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            setColor(Color.BLACK)
            textSize = dimensionPixelSize(R.dimen.aqi_chart_selection_point_text_size).toFloat()
        }

    private val pointFillPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

    private val zonePaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.GRAY
            alpha = context.resources.getInteger(R.integer.air_purifier_history_zone_paint_alpha)
        }

    private val dangerZoneTextPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.GRAY
            textSize = dimensionPixelSize(R.dimen.aqi_chart_danger_zone_text_size).toFloat()
            alpha = context.resources.getInteger(R.integer.air_purifier_history_zone_text_paint_alpha)
        }

    /**
     * Fraction of the plot height, measured from the top, that drawDangerZone shades; positive
     * infinity when the state gives no multiplier.
     */
    private var dangerZoneLevel: Float = Float.POSITIVE_INFINITY
    private var dangerZoneText = ""

    fun update(state: AirPurifierAQIHistoryViewState) {
        indoorPointerInfo.info = state.indoorAQIGraphInfo

        // Bottom labels are spaced by each location marker's percent, in the same order as the
        // titles set in updateMarkers.
        setBottomMetricsDistribution { index ->
            state.graphContainerInfo.locationMarkers[index].percent
        }

        updateMarkers(state.graphContainerInfo)

        // Empty samples become NaN instead of being dropped, so every position keeps its index and
        // stays aligned with the selection index.
        val indoorPathPoints = state.indoorAQIGraphInfo.values.map {
            if (it.isEmpty) Float.NaN else it.value
        }

        // The range list holds the minimum first and the maximum second.
        setPrimaryPath(indoorPathPoints, arrayListOf(
            state.graphContainerInfo.primaryRange.minValue,
            state.graphContainerInfo.primaryRange.maxValue
        ))

        setPrimaryPathStrokeType(state.indoorAQIGraphInfo.lineType.getPathStrokeType())
        setSecondaryPath(emptyList(), emptyList())

        dangerZoneLevel = state.dangerZoneMultiplier ?: Float.POSITIVE_INFINITY
        dangerZoneText = state.dangerZoneText

        // The state's selection is applied only while touch tracking is on; otherwise the earlier
        // index and pointer stay. Unlike the list-item overload, this one does not call invalidate
        // itself.
        if (allowTouchTracking) {
            state.graphSelectionIndex?.let {
                currentSelectionIndex = it
                calculatingInitialPoint = true
            }
        }
    }

    /**
     * List-item form: it clears the side and bottom markers, always applies the selection index,
     * and redraws.
     */
    fun update(state: AirPurifierHistoryListItem) {
        indoorPointerInfo.info = state.indoorAQIGraphInfo

        val indoorPathPoints = state.indoorAQIGraphInfo.values.map {
            if (it.isEmpty) Float.NaN else it.value
        }

        setPrimaryPath(indoorPathPoints, arrayListOf(
            state.minGraphValue,
            state.maxGraphValue
        ))

        setPrimaryPathStrokeType(state.indoorAQIGraphInfo.lineType.getPathStrokeType())

        removeSideMarkers()
        removeBottomMarkers()
        setSecondaryPath(emptyList(), emptyList())

        dangerZoneLevel = state.dangerZoneMultiplier ?: Float.POSITIVE_INFINITY
        dangerZoneText = state.dangerZoneText

        currentSelectionIndex = state.graphSelectionIndex
        calculatingInitialPoint = true

        invalidate()
    }

    private fun updateMarkers(graphContainerInfo: GraphContainerInfo?) {
        graphContainerInfo ?: return

        graphContainerInfo.primaryValueMarkers.let(::setPrimarySideMarkers)
        graphContainerInfo.secondaryValueMarkers?.let {
            setSecondarySideMarkers(arrayListOf())
        }
        // Bottom labels are the marker titles in order.
        graphContainerInfo.locationMarkers.map { it.title }.let(::setBottomMarkers)
    }

    private fun calculateInitialPoint(selectionIndex: Int) {
        // Even spacing between points across the plot width. For example, plot width 900 and 11
        // values give dX 90, so index 3 lands at startSideOffset + 270.
        val dX = (width - startSideOffset - endSideOffset) / (primaryPathValues.size - 1)
        val x = startSideOffset + dX * selectionIndex
        indoorPointerInfo.currentPoint = x.getPathCoordinate(primaryPath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Plot height without the bottom label area; PointerInfo uses it to convert the pointer's
        // y back into a value.
        indoorPointerInfo.height = height - bottomOffset.toFloat()

        // The one-shot flag ensures the stored index overrides the pointer only once per update;
        // later touches move it freely.
        if (calculatingInitialPoint) {
            calculateInitialPoint(currentSelectionIndex)
            calculatingInitialPoint = false
        }

        // Draw order matters: the zone goes under the pointer, and the translucent highlight strip
        // is drawn last, over it.
        drawDangerZone(canvas)
        drawPointer(canvas, indoorPointerInfo, indoorPointPaint, indoorTextPaint, true)
        if (allowTouchTracking) {
            drawSelectedArea(canvas)
        }
    }

    private fun drawDangerZone(canvas: Canvas) {
        // For example, height 500, bottomOffset 100 and level 0.25 shade the top 100 pixels.
        val boxHeight = (height - bottomOffset) * dangerZoneLevel
        canvas.drawRect(0F, 0F, startSideOffset + width.toFloat(), boxHeight, zonePaint)

        if (TextUtils.isEmpty(dangerZoneText)) {
            return
        }

        // The label is drawn only when the band is tall enough for the text plus half a text
        // height of padding; its baseline sits that padding above the band's lower edge.
        val textHeight = dangerZoneTextPaint.fontMetrics.run { descent - ascent }
        val paddedTextHeight = textHeight / 2
        if ((boxHeight - textHeight - paddedTextHeight) < 0F) {
            return
        }

        canvas.drawText(
            dangerZoneText,
            startSideOffset + paddedTextHeight,
            boxHeight - paddedTextHeight,
            dangerZoneTextPaint
        )
    }

    private fun drawPointer(
        canvas: Canvas,
        info: PointerInfo,
        paint: Paint,
        textPaint: Paint,
        forwardDirection: Boolean
    ) {
        val point = info.currentPoint
        if (!point.isSet()) return
        // Reading color and then title makes PointerInfo recompute its tag index only if the info
        // or point changed since the last read.
        @ColorInt val color = ColorUtils.getPlatformColor(context, info.color)
        paint.color = color

        if (info.title.isNotEmpty()) {

            textPaint.color = color
            val metrics = textPaint.fontMetrics

            val textHeight = metrics.descent - metrics.ascent

            val textWidth = textPaint.measureText(info.title)

            // The label box is four thirds of the text size in each direction. For example, text
            // 60 by 30 gives a box of 80 by 40.
            val pointerRectWidth = textWidth + textWidth / 3
            val pointerRectHeight = textHeight + textHeight / 3

            // The flags decide which side of the point the box opens towards, so the box stays
            // inside the view.
            val pointerDirection = getMarkerDirection(point, pointerRectWidth, pointerRectHeight)
            val signX = getHorizontalSign(pointerDirection, forwardDirection)
            val signY = getVerticalSign(pointerDirection)

            val pointerRectRadius =
                dimensionPixelSize(R.dimen.aqi_chart_pointer_rect_corner_radius).toFloat()

            // One corner of the box sits on the point. signX picks right (+1) or left (-1), and
            // signY picks below (+1) or above (-1). It is outlined in the tag colour here, then
            // filled white on top.
            canvas.drawRoundRect(
                point.x,
                point.y + signY * pointerRectHeight,
                point.x + signX * pointerRectWidth,
                point.y,
                pointerRectRadius,
                pointerRectRadius,
                paint
            )

            canvas.drawRoundRect(
                point.x,
                point.y + signY * pointerRectHeight,
                point.x + signX * pointerRectWidth,
                point.y,
                pointerRectRadius,
                pointerRectRadius,
                pointFillPaint
            )

            // The shifts move the text origin to the box's left edge and lower edge. Adding
            // textWidth/6 centres the text horizontally, and the baseline is raised by a third of
            // the text height.
            val shiftX = if (signX < 0) pointerRectWidth else 0F
            val shiftY = if (signY > 0) pointerRectHeight else 0F

            canvas.drawText(
                info.title,
                point.x - shiftX + textWidth / 6,
                point.y + shiftY - (textHeight / 3),
                textPaint
            )
        }

        // The dot is drawn after the box, so it sits over the box corner: a stroke in the tag
        // colour, then a white fill.
        canvas.drawCircle(
            point.x,
            point.y,
            dimensionPixelSize(R.dimen.aqi_chart_pointer_radius).toFloat(),
            paint
        )

        canvas.drawCircle(
            point.x,
            point.y,
            dimensionPixelSize(R.dimen.aqi_chart_pointer_radius).toFloat(),
            pointFillPaint
        )
    }

    /**
     * Horizontal: if drawing leftwards would cross the start offset, the box opens to the right.
     * If drawing rightwards would pass the view width, it opens to the left. Otherwise the
     * caller's forwardDirection decides. The bottom flag is added when there is not enough room
     * above the point.
     */
    private fun getMarkerDirection(
        currentPoint: Point,
        rectWidth: Float,
        rectHeight: Float
    ): Int {
        var direction = 0
        if (startSideOffset > currentPoint.x - rectWidth) {
            direction = direction or CHANGE_TO_RIGHT
        } else if (width - rectWidth < currentPoint.x ) {
            direction = direction or CHANGE_TO_LEFT
        } else {
            direction = direction or DO_NOT_CHANGE
        }

        if (rectHeight > currentPoint.y) {
            direction = direction or CHANGE_TO_BOTTOM
        }

        return direction
    }

    private fun drawSelectedArea(canvas: Canvas) {
        val point = indoorPointerInfo.currentPoint
        if (!point.isSet()) return

        // Each edge of the strip is clamped to the plot area when the pointer is within half the
        // strip width of that edge.
        val left = if (point.x - startSideOffset < selectedAreaWidth / 2) {
            startSideOffset.toFloat()
        } else {
            point.x - selectedAreaWidth / 2
        }

        val right = if (width - endSideOffset - point.x < selectedAreaWidth / 2) {
            width - endSideOffset.toFloat()
        } else {
            point.x + selectedAreaWidth / 2
        }

        canvas.drawRect(
            left,
            0F,
            right,
            (height - bottomOffset).toFloat(),
            zonePaint
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // This runs before any check, so the parent is stopped from intercepting even when touch
        // tracking is off.
        parent.requestDisallowInterceptTouchEvent(true)

        if (!allowTouchTracking) {
            return super.onTouchEvent(event)
        }

        // Touches left of the plot start or beyond the view width go to default handling and do
        // not move the pointer.
        if (event == null || event.x < startSideOffset || event.x > width) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            // Only down and move events update the pointer; up and cancel fall through, so the
            // pointer stays where the finger left it.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                indoorPointerInfo.currentPoint = event.x.getPathCoordinate(primaryPath)
                updateCurrentSelectionIndex(event.x)
                invalidate()
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    // Walks each path segment in fixed steps until a point close enough to the given x is found
    private fun Float.getPathCoordinate(compoundPath: ArrayList<Pair<Path, Boolean>>): Point {
        val coordinates = FloatArray(2)
        compoundPath.forEach {
            val measure = PathMeasure(it.first, false)
            var progress = 0F
            // Segments are searched in order, stepping PATH_FINDER_STEP pixels along each one. The
            // first sample within that many pixels of x horizontally wins and carries the
            // segment's empty-data flag. If none matches, an unset Point is returned, and
            // drawPointer then skips drawing.
            while (progress < measure.length) {
                measure.getPosTan(progress, coordinates, null)

                if (abs(coordinates[0] - this@getPathCoordinate) <= PATH_FINDER_STEP) {
                    return Point(coordinates[0], coordinates[1]).apply {
                        representEmptyData = it.second
                    }
                }
                progress += PATH_FINDER_STEP.toFloat()
            }
        }

        return Point()
    }

    private fun updateCurrentSelectionIndex(x: Float) {
        var newSelection = 0

        if (x >= startSideOffset) {
            val lastPositionIndex = primaryPathValues.size - 1
            // Columns are individualWidth apart. The selection is the step before the first column
            // at or right of x. For example, width 900 over 10 intervals gives 90, and x at offset
            // 200 first meets the column at 270 (step 3), so the index is 2. Touches past the last
            // column keep lastPositionIndex.
            val individualWidth = ceil((width - startSideOffset - endSideOffset) / primaryPathValues.lastIndex)

            newSelection = lastPositionIndex
            for (step in 0 until primaryPathValues.size) {
                val nextInDomainX = startSideOffset + step * individualWidth
                if (x <= nextInDomainX) {
                    newSelection = step - 1
                    break
                }
            }
        }

        if (newSelection != currentSelectionIndex) {
            currentSelectionIndex = newSelection
            selectionChangedListener?.invoke(newSelection)
        }
    }

    /**
     * Only Solid maps to a solid stroke; every other line type is dashed.
     */
    private fun TaggedLineGraphLineType.getPathStrokeType() = when (this) {
        TaggedLineGraphLineType.Solid -> SimpleChart.StrokeType.Solid
        else -> SimpleChart.StrokeType.Dashed
    }

    /**
     * NaN coordinates mark an unset point. representEmptyData is declared in the body, so
     * data-class equality compares only x and y.
     */
    private data class Point(var x: Float = Float.NaN, var y: Float = Float.NaN) {
        var representEmptyData: Boolean = false

        fun isSet() = !x.isNaN() && !y.isNaN()
        fun reset() {
            x = Float.NaN
            y = Float.NaN
        }
    }

    /**
     * Caches the index of the value tag under the pointer and recomputes it only after info or
     * currentPoint changes.
     */
    private inner class PointerInfo(info: TaggedLineGraphInfo? = null) {

        var info: TaggedLineGraphInfo? = info
            set(value) {
                field = value
                currentPointChanged = true
            }

        private var currentIndex = -1
        private var currentPointChanged = false
        var currentPoint: Point = Point()
            set(value) {
                // Assigning an equal point keeps the cached index, because equality ignores
                // representEmptyData.
                if (field != value) {
                    currentPointChanged = true
                }
                field = value
            }
        var height: Float = 0F

        private fun getCurrentPosition(): Int {
            if (!currentPointChanged) {
                return currentIndex
            }
            var idx = -1

            currentPointChanged = false

            val info = this.info

            //we don't need draw point if field is empty
            if (!currentPoint.isSet() || primaryRange.isEmpty() || currentPoint.representEmptyData || info == null) {
                currentIndex = -1
                return -1
            } else {
                // Converts the pixel y back into a value in the range. For example, range
                // 0..200, height 400 and y 100 give resolution 0.5 and value 150.
                val startResponseHeightInDomain = maxValue - minValue
                val currentRangeHeight = height
                val resolution = startResponseHeightInDomain / currentRangeHeight

                //calculate value in this position Y
                val y = minValue + resolution * (currentRangeHeight - currentPoint.y)

                // valueTagLocations are ascending thresholds. A value below the first gives 0, and
                // an interior value gives the index of the interval below its upper threshold. For
                // example, with [0, 50, 100, 150], 70 gives 1, while 120 and anything at or above
                // 150 both give 2. An empty list leaves -1.
                val locations = info.valueTagLocations
                for (index in 0 until locations.size) {
                    val location = locations[index]
                    if (y < location && index == 0) {
                        idx = 0
                        break
                    } else if (y >= location && index == locations.lastIndex) {
                        idx = index - 1
                        break
                    } else if (y < location) {
                        idx = index - 1
                        break
                    }
                }
            }

            currentIndex = idx
            return idx
        }

        /**
         * Resolves to the tag's text colour; the empty tag is used when no tag index applies, and
         * a ForegroundPrimary colour id is the fallback.
         */
        val color: ColorDescriptor
            get() {
                val dataPoolIndex = getCurrentPosition()

                return if (dataPoolIndex == -1) {
                    info?.emptyValueTag?.textColor ?: ColorDescriptor(ColorType.Id, "ForegroundPrimary")
                } else {
                    info?.valueTags?.get(dataPoolIndex)?.textColor ?: ColorDescriptor(ColorType.Id, "ForegroundPrimary")
                }
            }

        /**
         * An empty title makes drawPointer draw only the dot, without the label box.
         */
        val title: String
            get() {
                val dataPoolIndex = getCurrentPosition()

                return if (dataPoolIndex == -1) {
                    info?.emptyValueTag?.title ?: ""
                } else {
                    info?.valueTags?.get(dataPoolIndex)?.title ?: ""
                }
            }
    }

    companion object {
        /**
         * Bits 0 and 1 hold the horizontal choice and bit 2 the vertical one. CHANGE_TO_RIGHT is
         * zero, so it is also the state when no horizontal flag is set.
         */
        private const val CHANGE_TO_RIGHT = 0b000
        private const val CHANGE_TO_LEFT = 0b001
        private const val DO_NOT_CHANGE = 0b010
        private const val HORIZONTAL_MASK = 0b011

        private const val CHANGE_TO_BOTTOM = 0b100
        private const val VERTICAL_MASK = 0b100

        /**
         * In pixels, both the step along each path segment and the allowed horizontal distance
         * when matching a touch x.
         */
        private const val PATH_FINDER_STEP = 5

        /**
         * DO_NOT_CHANGE falls to the else branch, where the caller's preferred direction chooses
         * the sign.
         */
        fun getHorizontalSign(directionFlags: Int, forwardDirection: Boolean): Float {
            return when (directionFlags and HORIZONTAL_MASK) {
                CHANGE_TO_RIGHT -> 1F
                CHANGE_TO_LEFT -> -1F
                else -> if (forwardDirection) 1F else -1F
            }
        }

        fun getVerticalSign(directionFlags: Int): Float {
            // Returns +1 (below the point) when the bottom flag is set, otherwise -1 (above it).
            return if ((directionFlags and VERTICAL_MASK) == CHANGE_TO_BOTTOM) 1F else -1F
        }
    }
}
