package com.lanbeza.active.utils.trygrid;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Grid of square cells, spans cells across the non-scrolling axis, where each item covers the
 * cells its SpanSize gives (1x1 without a lookup). Items are placed in adapter order at the first
 * free spot, scanning line by line; an item wider than the grid is clamped to it.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public enum Orientation { VERTICAL, HORIZONTAL }

    public static class SpanSizeLookup {
        private final Function1<Integer, SpanSize> lookup;

        public SpanSizeLookup(Function1<Integer, SpanSize> lookup) {
            this.lookup = lookup;
        }

        public SpanSize getSpanSize(int position) {
            return lookup.invoke(position);
        }
    }

    private final Orientation orientation;
    private final int spans;
    private SpanSizeLookup spanSizeLookup;
    /** Cell rectangles per item, in cells: left/right across, top/bottom along the scroll axis. */
    private final List<Rect> cellRects = new ArrayList<>();
    private int cellSize;
    private int contentLength;
    private int scroll;

    public SpannedGridLayoutManager(Orientation orientation, int spans) {
        this.orientation = orientation;
        this.spans = Math.max(1, spans);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == Orientation.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == Orientation.HORIZONTAL;
    }

    private boolean vertical() {
        return orientation == Orientation.VERTICAL;
    }

    private int crossSize() {
        return vertical() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int visibleLength() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void computeCells(int itemCount, int crossSize) {
        cellRects.clear();
        List<boolean[]> lines = new ArrayList<>();
        int used = 0;
        for (int i = 0; i < itemCount; i++) {
            SpanSize size = spanSizeLookup == null ? new SpanSize(1, 1) : spanSizeLookup.getSpanSize(i);
            int across = Math.min(spans, Math.max(1, vertical() ? size.width : size.height));
            int along = Math.max(1, vertical() ? size.height : size.width);
            Rect rect = null;
            for (int line = 0; rect == null; line++) {
                for (int col = 0; col + across <= spans && rect == null; col++) {
                    if (isFree(lines, line, col, across, along)) {
                        rect = new Rect(col, line, col + across, line + along);
                    }
                }
            }
            for (int line = rect.top; line < rect.bottom; line++) {
                while (lines.size() <= line) {
                    lines.add(new boolean[spans]);
                }
                for (int col = rect.left; col < rect.right; col++) {
                    lines.get(line)[col] = true;
                }
            }
            used = Math.max(used, rect.bottom);
            cellRects.add(rect);
        }
        cellSize = crossSize / spans;
        contentLength = used * cellSize;
    }

    private static boolean isFree(List<boolean[]> lines, int line, int col, int across, int along) {
        for (int l = line; l < line + along && l < lines.size(); l++) {
            for (int c = col; c < col + across; c++) {
                if (lines.get(l)[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A wrap_content (or unbounded) length along the scroll axis takes the whole grid.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int crossSpec = vertical() ? widthSpec : heightSpec;
        int alongSpec = vertical() ? heightSpec : widthSpec;
        int crossPadding = vertical() ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int alongPadding = vertical() ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = View.MeasureSpec.getSize(crossSpec);
        computeCells(state.getItemCount(), cross - crossPadding);
        int along = contentLength + alongPadding;
        int alongSize = View.MeasureSpec.getSize(alongSpec);
        switch (View.MeasureSpec.getMode(alongSpec)) {
            case View.MeasureSpec.EXACTLY:
                along = alongSize;
                break;
            case View.MeasureSpec.AT_MOST:
                along = Math.min(along, alongSize);
                break;
            default:
                break;
        }
        if (vertical()) {
            setMeasuredDimension(cross, along);
        } else {
            setMeasuredDimension(along, cross);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            cellRects.clear();
            scroll = 0;
            return;
        }
        computeCells(state.getItemCount(), crossSize());
        scroll = Math.max(0, Math.min(scroll, contentLength - visibleLength()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    /**
     * Adds the items that intersect the visible window; views scrapped before the call and not
     * reused are recycled.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int start = scroll;
        int end = scroll + visibleLength();
        for (int i = 0; i < cellRects.size(); i++) {
            Rect cells = cellRects.get(i);
            int from = cells.top * cellSize;
            int to = cells.bottom * cellSize;
            if (to <= start || from >= end) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            int across = (cells.right - cells.left) * cellSize;
            int along = to - from;
            int w = vertical() ? across : along;
            int h = vertical() ? along : across;
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int innerW = Math.max(0, w - insets.left - insets.right - lp.leftMargin - lp.rightMargin);
            int innerH = Math.max(0, h - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin);
            view.measure(View.MeasureSpec.makeMeasureSpec(innerW, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(innerH, View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + (vertical() ? cells.left * cellSize : from - scroll);
            int top = getPaddingTop() + (vertical() ? from - scroll : cells.left * cellSize);
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int max = Math.max(0, contentLength - visibleLength());
        int consumed = Math.max(-scroll, Math.min(delta, max - scroll));
        if (consumed != 0) {
            scroll += consumed;
            detachAndScrapAttachedViews(recycler);
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < cellRects.size()) {
            scroll = cellRects.get(position).top * cellSize;
            requestLayout();
        }
    }
}
