/*
 * Lays out a grid in two stages. Mode 0 gives each visible child a cell, a track and row with
 * their spans, by filling whichever track frees up first. The other two modes turn cells into
 * sized, positioned tracks along columns or along rows. The sizing modes read cells through
 * host.cellsProvider and read the children's measured sizes, so placement and child measuring must
 * come first. Both sizing branches run the same steps: single-span cells request sizes, multi-span
 * cells are fitted in SpanComparator order, GridState.distribute applies gravity, and offsets
 * become running sums.
 */
package app.grid

import android.view.View
import com.yandex.div.internal.widget.DivLayoutParams
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Grid computer: mode 0 places the container's children into cells, mode 1 measures the column tracks
 * and any other mode measures the row tracks.
 */
class GridCellCalculator(
    private val host: GridState,
    private val mode: Int,
) : () -> List<Any> {
    /**
     * Each call recomputes from the host's current children; nothing is kept between calls.
     */
    override fun invoke(): List<Any> = calculate()

    private fun calculate(): List<Any> {
        // Track offsets begin here, so the first track is placed at 0.
        val firstTrackIndex = 0

        return when {
            mode == 0 -> {
                val container = host.container
                if (container.childCount == 0) return emptyList()

                val trackCount = host.trackCount
                val cells = ArrayList<GridCell>(container.childCount)
                // For each track j, cellTrackIndices[j] is the index in cells of the last cell
                // placed on it, and cellTrackRowSpans[j] is how many more rows that cell keeps it
                // busy, 0 meaning free.
                val cellTrackIndices = IntArray(trackCount)
                val cellTrackRowSpans = IntArray(trackCount)

                // currentRow only grows, so cells come out with non-decreasing row.
                var currentRow = 0
                var currentRowSpan = 0

                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    // Gone children get no cell, but childIndex stays the container index, so
                    // later lookups by getChildAt still match.
                    if (child.visibility == View.GONE) continue

                    var currentTrack = -1
                    var currentTrackSpan = 1
                    // Despite its name this is the smallest remaining span, the number of rows to
                    // move down until some track is free. For example, spans [2,0,1] give 0 and
                    // the child goes into track 1 on the current row, while spans [2,3,1] give 1,
                    // moving down one row to track 2.
                    var maxFreeTrackSpan = if (trackCount == 0) {
                        0
                    } else {
                        var max = cellTrackRowSpans[0]
                        for (j in 1 until trackCount) {
                            val currentSpan = cellTrackRowSpans[j]
                            if (max > currentSpan) {
                                max = currentSpan
                            }
                        }
                        max
                    }

                    // currentRowSpan briefly holds this advance so the loop below can subtract it
                    // from every track; the child's own span replaces it right after.
                    currentRowSpan = maxFreeTrackSpan
                    for (j in 0 until trackCount) {
                        if (maxFreeTrackSpan == cellTrackRowSpans[j]) {
                            currentTrack = j
                            break
                        }
                    }
                    currentRow += maxFreeTrackSpan

                    for (j in 0 until trackCount) {
                        cellTrackRowSpans[j] = max(0, cellTrackRowSpans[j] - currentRowSpan)
                    }

                    val lp = child.layoutParams as DivLayoutParams
                    // The value from lp.a() is capped at the tracks left from currentTrack, so 3
                    // at track 2 of 4 becomes 2, and it is used as the track span.
                    currentTrackSpan = min(lp.a(), trackCount - currentTrack)
                    currentRowSpan = lp.b()

                    cells.add(GridCell(i, currentTrack, currentRow, currentTrackSpan, currentRowSpan))

                    for (j in currentTrack until currentTrack + currentTrackSpan) {
                        // A track still busy here means an earlier cell reaches into the rows just
                        // claimed. That cell is cut to end at currentRow, and all of its tracks
                        // are freed before this cell takes them over.
                        if (cellTrackRowSpans[j] > 0) {
                            val lastCell = cells[cellTrackIndices[j]]
                            for (k in lastCell.column..lastCell.columnSpan + lastCell.column - 1) {
                                cellTrackRowSpans[k] = 0
                            }

                            lastCell.rowSpan = currentRow - lastCell.row
                        }

                        // The new cell now owns these tracks for its own row span.
                        cellTrackIndices[j] = cells.lastIndex
                        cellTrackRowSpans[j] = currentRowSpan
                    }
                }

                // Remaining span of the track that frees first, an empty track counting as one row
                var rowSpan = trackCount.takeIf { it != 0 }?.let { count ->
                    var min = cellTrackRowSpans[0]
                    var minKey = max(1, min)
                    for (i in 1 until count) {
                        cellTrackRowSpans[i].let { currentSpan ->
                            val key = max(1, currentSpan)
                            if (minKey > key) {
                                min = currentSpan
                                minKey = key
                            }
                        }
                    }
                    min
                } ?: 1

                // With every child gone there is no cell, as with no children.
                if (cells.isEmpty()) return cells

                // Turns the remaining span into an absolute row count. With the last cell at row 2
                // and spans [3,1] it is 3, and a cell at row 1 with row span 3 is clipped to 2
                // below.
                rowSpan = cells.last().row + rowSpan
                cells.forEach { cell ->
                    if (cell.row + cell.rowSpan > rowSpan) {
                        cell.rowSpan = rowSpan - cell.row
                    }
                }

                cells
            }

            mode == 1 -> {
                val trackCount = host.trackCount
                // column and columnSpan of each cell index into the trackCount tracks made below.
                val cells = host.cellsProvider()

                val tracks = ArrayList<GridTrack>(trackCount).apply {
                    repeat(trackCount) {
                        add(GridTrack())
                    }
                }

                // First pass: requesting size and weight for each track
                cells.forEach {
                    val child = host.container.getChildAt(it.childIndex)
                    val lp = child.layoutParams as DivLayoutParams
                    // A track has to hold the child's width plus its horizontal margins, and lp.d
                    // is used as the weight.
                    val size = child.measuredWidth
                    val margin = lp.leftMargin + lp.rightMargin
                    val weight = lp.d
                    // A single-column cell requests its size directly. A cell over n columns
                    // spreads only an n-th of its weight to each covered track, so weight 3 over 3
                    // columns gives 1 each, and its size is left to the span pass below.
                    if (it.columnSpan == 1) {
                        tracks[it.column].requestSize(weight, size + margin)
                    } else {
                        (it.columnSpan - 1).let { limit ->
                            val spanWeight = (weight / it.columnSpan)
                            for (i in 0..limit) {
                                tracks[it.column + i].resize(weight = spanWeight)
                            }
                        }
                    }
                }

                val spans = ArrayList<GridSpan>().apply {
                    cells.forEach { cell ->
                        val child = host.container.getChildAt(cell.childIndex)
                        val lp = child.layoutParams as DivLayoutParams

                        with(GridSpan(cell.column, child.measuredWidth, lp.leftMargin, lp.rightMargin, lp.d, cell.columnSpan)) {
                            // Only multi-column cells become spans; single ones are already
                            // settled.
                            if (cell.columnSpan > 1) add(this)
                        }
                    }
                }

                // Each span is fitted against sizes that earlier spans may have raised, so the
                // SpanComparator order changes the result.
                spans.sortWith(SpanComparator)

                spans.forEach { currentSpan ->
                    val start = currentSpan.start
                    val end = currentSpan.start + currentSpan.span - 1

                    // targetSize becomes the shortfall, the need minus every covered track's size.
                    // availableSize is the need minus only the non-flexible tracks, the room left
                    // to share among flexible ones. zeroTracksCount counts non-flexible tracks
                    // still at 0.
                    var targetSize = currentSpan.size + currentSpan.marginStart + currentSpan.marginEnd
                    var availableSize = targetSize
                    var zeroTracksCount = 0

                    var weight = 0f

                    for (i in start..end) {
                        val c = tracks[i]
                        targetSize -= c.size
                        if (c.isFlexible) {
                            weight += c.weight
                        } else {
                            if (c.size == 0) ++zeroTracksCount
                            availableSize -= c.size
                        }
                    }

                    when {
                        // Flexible tracks take shares of availableSize by weight, rounded up. A
                        // need of 100 over a fixed track of 40 and flexible weights 1 and 3 gives
                        // 15 and 45.
                        weight > 0f -> {
                            for (index in start..end) { // should increase taken track sizes for current span requirements
                                val c = tracks[index]
                                if (c.isFlexible) {
                                    c.resize(ceil(c.weight / weight * availableSize).toInt())
                                }
                            }
                        }
                        // Without flexible weight, the shortfall goes to the zero-size fixed
                        // tracks if any, so a need of 90 over sizes [20,10,0] gives the third 60.
                        // Otherwise it is spread evenly over all tracks. Integer division drops
                        // the remainder, so 10 over 3 tracks adds 3 each.
                        targetSize > 0 -> {
                            for (index in start..end) {
                                val c = tracks[index]

                                when {
                                    zeroTracksCount > 0 -> {
                                        if (c.size == 0 && !c.isFlexible) {
                                            c.resize(c.size + targetSize / zeroTracksCount)
                                        }
                                    }
                                    else -> {
                                        c.resize(c.size + targetSize / currentSpan.span)
                                    }
                                }
                            }
                        }
                    }
                }

                // Gravity is applied only after every span is fitted and before offsets are taken.
                GridState.distribute(tracks, host.columnGravity)

                // Offsets are running sums of sizes, so sizes [30,50,20] give 0, 30 and 80.
                var offset = firstTrackIndex
                tracks.forEach {
                    it.offset = offset
                    offset += it.size
                }
                return tracks
            }
            else -> {
                val cells = host.cellsProvider()
                // The row count is the last cell's row plus its row span; no cells give no tracks.
                val rowCount = if (cells.isEmpty()) 0 else cells.last().let { it.row + it.rowSpan }
                val tracks = ArrayList<GridTrack>(rowCount).apply {
                    repeat(rowCount) {
                        add(GridTrack())
                    }
                }

                cells.forEach {
                    val child = host.container.getChildAt(it.childIndex)
                    val lp = child.layoutParams as DivLayoutParams
                    // Same as for columns but vertical: the measured height plus the top and
                    // bottom margins, with lp.c used as the weight.
                    val size = child.measuredHeight
                    val margin = lp.topMargin + lp.bottomMargin
                    val weight = lp.c
                    // Single-row cells request directly, and multi-row cells spread weight evenly,
                    // as with columns.
                    if (it.rowSpan == 1) {
                        tracks[it.row].requestSize(weight, size + margin)
                    } else {
                        (it.rowSpan - 1).let { limit ->
                            val spanWeight = (weight / it.rowSpan)
                            for (i in 0..limit) {
                                tracks[it.row + i].resize(weight = spanWeight)
                            }
                        }
                    }
                }

                val spans = ArrayList<GridSpan>().apply {
                    cells.forEach { cell ->
                        val child = host.container.getChildAt(cell.childIndex)
                        val lp = child.layoutParams as DivLayoutParams

                        with(GridSpan(cell.row, child.measuredHeight, lp.topMargin, lp.bottomMargin, lp.c, cell.rowSpan)) {
                            if (cell.rowSpan > 1) add(this)
                        }
                    }
                }

                // Multi-row spans are fitted in SpanComparator order with the same shortfall,
                // weight-share and zero-track rules as for columns.
                spans.sortWith(SpanComparator)

                spans.forEach { currentSpan ->
                    val start = currentSpan.start
                    val end = currentSpan.start + currentSpan.span - 1

                    var targetSize = currentSpan.size + currentSpan.marginStart + currentSpan.marginEnd
                    var availableSize = targetSize
                    var zeroTracksCount = 0

                    var weight = 0f

                    for (i in start..end) {
                        val c = tracks[i]
                        targetSize -= c.size
                        if (c.isFlexible) {
                            weight += c.weight
                        } else {
                            if (c.size == 0) ++zeroTracksCount
                            availableSize -= c.size
                        }
                    }

                    when {
                        weight > 0f -> {
                            for (index in start..end) { // should increase taken track sizes for current span requirements
                                val c = tracks[index]
                                if (c.isFlexible) {
                                    c.resize(ceil(c.weight / weight * availableSize).toInt())
                                }
                            }
                        }
                        targetSize > 0 -> {
                            for (index in start..end) {
                                val c = tracks[index]

                                when {
                                    zeroTracksCount > 0 -> {
                                        if (c.size == 0 && !c.isFlexible) {
                                            c.resize(c.size + targetSize / zeroTracksCount)
                                        }
                                    }
                                    else -> {
                                        c.resize(c.size + targetSize / currentSpan.span)
                                    }
                                }
                            }
                        }
                    }
                }

                // Row gravity is applied before offsets, as on the column side.
                GridState.distribute(tracks, host.rowGravity)

                // Row offsets are running sums of the row sizes, starting at 0.
                var offset = firstTrackIndex
                tracks.forEach {
                    it.offset = offset
                    offset += it.size
                }
                return tracks
            }
        }
    }
}
