/*
 * Gives views touch behaviour: a drag handle that resizes its parent panel and snaps it to one of
 * two heights, and a RecyclerView picker that settles on an item once scrolling stops.
 * dragBottomLayout sets the parent's height directly while the finger moves. On release it hands
 * off to animateToHeight, which walks the height to its target in fixed steps posted every 5 ms.
 * setOnSelectorScrollListener reacts only to the idle scroll state: it nudges the list, reports
 * the chosen position and re-arms itself after a short delay.
 */
package com.lanbeza.active.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.james.utils.MonitorUtils;

public class GestureUtils {
    /**
     * Called once per release with the direction the panel snaps to: true for the taller size,
     * false for the shorter.
     */
    public interface OnDragListener {
        void onDrag(boolean up);
    }

    /**
     * Steps the layout height by deltaDp, which is in pixels here, and reposts itself every 5 ms
     * until the height reaches or passes newHeight, then sets it to newHeight exactly. The sign of
     * deltaDp decides which comparison ends the loop.
     */
    private static void animateToHeight(final View view, final int newHeight, final int deltaDp) {
        // A zero step would never reach the target, so snap to it directly.
        if (deltaDp == 0) {
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            return;
        }

        view.getLayoutParams().height += deltaDp;
        view.requestLayout();

        boolean up = deltaDp > 0;

        if (up) {
            if (view.getLayoutParams().height < newHeight) {
                // Example: from 300 to 460 with a step of 16, the heights go 316, 332 and so on,
                // reaching 460 on the tenth step, where the else branch sets the final value.
                view.postDelayed(() -> animateToHeight(view, newHeight, deltaDp), 5);
            } else {
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
            }
        } else {
            if (view.getLayoutParams().height > newHeight) {
                view.postDelayed(() -> animateToHeight(view, newHeight, deltaDp), 5);
            } else {
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
            }
        }
    }

    public static void dragBottomLayout(final Activity activity, final View touchView, OnDragListener onDragListener) {
        // The panel being resized is the handle's direct parent, not touchView itself.
        View view = (View) touchView.getParent();

        final int upSize = MonitorUtils.dp2px(activity, 460);
        final int downSize = MonitorUtils.dp2px(activity, 305);

        touchView.setOnTouchListener(new View.OnTouchListener() {
            // These fields live as long as the listener, so they carry across gestures: a release
            // with no move in between reuses the last move's direction, or true before any move
            // has happened.
            float lastY = 0;
            boolean isMoveUp = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float currentY = event.getRawY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastY = currentY;
                } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    isMoveUp = currentY < lastY;
                    lastY = currentY;
                    float rootHeight = MonitorUtils.getMonitorHeight(activity);
                    float touchHeight = touchView.getHeight();

                    // The panel grows as the finger rises: its height is the distance from the raw
                    // screen Y up to the value getMonitorHeight returns, plus the handle's own
                    // height.
                    float targetHeight = rootHeight - currentY + touchHeight;
                    view.getLayoutParams().height = (int) targetHeight;
                    view.requestLayout();
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (isMoveUp) {
                        // Ten steps toward the taller size: at 300 px with an upSize of 460 px the
                        // step is 16. Integer division gives 0 when fewer than 10 px remain, and
                        // animateToHeight then sets the target height at once.
                        int deltaDp = (upSize - view.getLayoutParams().height) / 10;
                        animateToHeight(view, upSize, deltaDp);
                        // The listener fires as the animation starts, not when it finishes.
                        onDragListener.onDrag(true);
                    } else {
                        // Five larger steps toward the shorter size: from 400 px to a downSize of
                        // 305 px the step is -19, landing exactly on 305.
                        int deltaDp = (downSize - view.getLayoutParams().height) / 5;
                        animateToHeight(view, downSize, deltaDp);
                        onDragListener.onDrag(false);
                    }
                }
                // Returning true for every event, including ACTION_DOWN, is what keeps the later
                // ACTION_MOVE and ACTION_UP events coming to this listener.
                return true;
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(int value);
    }

    /**
     * Snaps a vertical list against a blank area of blankHeightDp and reports the first visible
     * position plus one. The layout manager must be a LinearLayoutManager, or the cast below
     * throws.
     */
    public static void setOnSelectorScrollListener(RecyclerView recyclerView, int blankHeightDp, final OnSelectListener selectListener) {
        final Context context = recyclerView.getContext();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        int scrollIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        View firstItem = recyclerView.getLayoutManager().findViewByPosition(scrollIndex);
                        Rect frame = new Rect();
                        firstItem.getGlobalVisibleRect(frame);
                        int blankHeightPx = MonitorUtils.dp2px(context, blankHeightDp);
                        // Scrolls by the first item's visible height minus the blank height in
                        // pixels: with 40 px visible and a 100 px blank, the list scrolls back by
                        // 60 px.
                        recyclerView.smoothScrollBy(0, frame.height() - blankHeightPx);
                        if (selectListener != null) {
                            selectListener.onSelect(scrollIndex + 1);
                        }
                        // Removes every scroll listener on this RecyclerView, not only this one,
                        // and re-adds only this one after 250 ms. As a result, an idle state that
                        // ends the correcting scroll within that time is not handled again.
                        recyclerView.clearOnScrollListeners();
                        recyclerView.postDelayed(() -> setOnSelectorScrollListener(recyclerView, blankHeightDp, selectListener), 250);
                        break;
                }
            }
        });
    }
}
