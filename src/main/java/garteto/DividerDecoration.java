/*
 * RecyclerView decoration that draws its drawable under each attached child, after the children,
 * so it overlays them, spanning the list's width inside its padding.
 */
package garteto;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Loops over attached children only, so items not currently laid out get no divider.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // The cast relies on each child carrying RecyclerView.LayoutParams, which RecyclerView
            // assigns to its children.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            // The same drawable is re-bounded for each child, so bounds from one pass are
            // overwritten by the next.
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }
}
