// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (com.chad.library): watches the
// RecyclerView's touches and turns a tap, a long press and a tap on a child registered with
// BaseViewHolder.addOnClickListener into onItemClick, onItemLongClick and onItemChildClick.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new ItemGestureListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * No view is given a pressed state here, unlike the library's SimpleClickListener, which marks
     * the touched row or child pressed while the finger is down.
     */
    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            BaseViewHolder holder = holderOf(itemView);
            if (holder == null) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            int position = holder.getAdapterPosition();
            for (int id : holder.getChildClickViewIds()) {
                View child = itemView.findViewById(id);
                if (child != null && child.isShown() && isUnder(child, e)) {
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
            onItemClick(adapter, itemView, position);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press always reports the whole row; the library also checks registered child
            // views and reports onItemChildLongClick.
            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            BaseViewHolder holder = holderOf(itemView);
            if (holder != null) {
                onItemLongClick((BaseQuickAdapter) recyclerView.getAdapter(), itemView, holder.getAdapterPosition());
            }
        }

        private BaseViewHolder holderOf(View itemView) {
            if (itemView == null) {
                return null;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
            if (!(holder instanceof BaseViewHolder) || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return null;
            }
            return (BaseViewHolder) holder;
        }

        /** Whether the touch (in RecyclerView coordinates) falls on the child view. */
        private boolean isUnder(View child, MotionEvent e) {
            Rect rect = new Rect();
            child.getDrawingRect(rect);
            recyclerView.offsetDescendantRectToMyCoords(child, rect);
            return rect.contains((int) e.getX(), (int) e.getY());
        }
    }
}
