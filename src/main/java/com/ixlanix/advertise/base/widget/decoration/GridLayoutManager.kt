/*
 * Measures a three-span grid RecyclerView so it can wrap its content. onMeasure measures each
 * child in turn and keeps the latest size in measuredDimension. It adds one item's extent per span
 * group along the scroll axis, and it takes the cross-axis size from the first item. These
 * accumulated sizes apply only when the matching spec mode is not EXACTLY.
 */
package com.ixlanix.advertise.base.widget.decoration

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GridLayoutManager : androidx.recyclerview.widget.GridLayoutManager(null, 3) {
    @JvmField
    val measuredDimension: IntArray = IntArray(2)
    @JvmField
    val recyclerState: RecyclerView.State = RecyclerView.State()

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val width = View.MeasureSpec.getSize(widthSpec)
        val height = View.MeasureSpec.getSize(heightSpec)


        //得到总的item个数
        val count = itemCount
        //得到总列数
        val columns = spanCount
        var widthUsed = 0
        var heightUsed = 0
        // 包裹内容时，按横向和竖向排列分别累计宽度和高度
        var i = 0
        // Worked example, vertical, with 7 items in 3 columns, each 100 wide and 50 tall and no
        // margins: groups start at i = 0, 3 and 6, so heightUsed = 150 and widthUsed = 100 from
        // item 0.
        while (i < count) {
            val widthParameterSpec =
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
            val heightParameterSpec =
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
            // Children are measured only while i is below state's item count. Otherwise
            // the sizes already stored in measuredDimension are reused.
            if (i < state.itemCount) {
                // If fetching or measuring a view throws, the exception is only printed, and
                // measuredDimension keeps the previous item's size for the sums below.
                try {
                    val view = recycler.getViewForPosition(i)
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val childWidthSpec = ViewGroup.getChildMeasureSpec(
                        widthParameterSpec, paddingLeft + paddingRight,
                        layoutParams.width
                    )
                    val childHeightSpec = ViewGroup.getChildMeasureSpec(
                        heightParameterSpec, paddingTop + paddingBottom,
                        layoutParams.height
                    )
                    view.measure(childWidthSpec, childHeightSpec)
                    // Measured size plus margins
                    val right: Int = layoutParams.leftMargin + layoutParams.rightMargin + view.measuredWidth
                    val bottom: Int = layoutParams.bottomMargin + layoutParams.topMargin + view.measuredHeight
                    measuredDimension[0] = right
                    measuredDimension[1] = bottom
                    // The view is handed back to the recycler straight away because it was fetched
                    // only to be measured, not laid out.
                    recycler.recycleView(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (orientation == HORIZONTAL) {

                //判断是否为每列的第一个
                if (i % columns == 0) {
                    // Only the first item of each span group adds width, so later items in that
                    // group do not change the total.
                    widthUsed += measuredDimension[0]
                }

                //判断是否为第一个item
                if (i == 0) {
                    heightUsed = measuredDimension[1]
                }
            } else {
                if (i % columns == 0) {
                    heightUsed += measuredDimension[1]
                }
                if (i == 0) {
                    widthUsed = measuredDimension[0]
                }
            }
            i++
        }

        //宽度非精确值时使用累计宽度
        val childWidth: Int = if (widthMode != View.MeasureSpec.EXACTLY) {
            widthUsed
        } else {
            width
        }

        //高度非精确值时使用累计高度
        val childHeight: Int = if (heightMode != View.MeasureSpec.EXACTLY) {
            heightUsed
        } else {
            height
        }
        //保存测量宽高
        setMeasuredDimension(childWidth, childHeight)
    }
}
