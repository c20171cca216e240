/*
 * Swipe-to-refresh layout that decides from a set of child ids whether a pull may start.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private int[] swipeableChildren = new int[0];

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        swipeableChildren = ids;
    }

    /**
     * The pull is allowed as soon as one listed child is present, shown and already at its top.
     * With no ids set, or with none at its top, the content is reported as scrollable and the pull
     * is held back.
     */
    @Override
    public boolean canChildScrollUp() {
        for (int id : swipeableChildren) {
            View child = findViewById(id);
            if (child != null && child.isShown() && !child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }
}
