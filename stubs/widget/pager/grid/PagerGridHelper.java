/*
 * Snaps a horizontal RecyclerView to pages as wide as its padded width: a fling stores its
 * direction and settles at once, going idle also settles, and settle picks the next, current or
 * nearest page, clamped to the scroll range.
 */
package widget.pager.grid;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the grid pager's PagerGridHelper: makes a horizontal RecyclerView move a whole page
 * (columns x item width = the view's width) at a time, settling on the nearest page or the one flung to.
 */
public class PagerGridHelper extends RecyclerView.OnScrollListener {
    private int row = 1;
    private int column = 1;
    private RecyclerView recyclerView;
    private int flingDirection;

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) return;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
            recyclerView.setOnFlingListener(null);
        }
        recyclerView = rv;
        if (rv == null) return;
        rv.addOnScrollListener(this);
        rv.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                flingDirection = Integer.signum(velocityX);
                settle();
                return true;
            }
        });
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            settle();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            flingDirection = 0;
        }
    }

    private void settle() {
        int pageWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        if (pageWidth <= 0 || row <= 0 || column <= 0) return;
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page = flingDirection > 0 ? offset / pageWidth + 1
                : flingDirection < 0 ? offset / pageWidth : Math.round(offset / (float) pageWidth);
        flingDirection = 0;
        int max = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        int dx = Math.max(0, Math.min(page * pageWidth, max)) - offset;
        if (dx != 0) recyclerView.smoothScrollBy(dx, 0);
    }
}
