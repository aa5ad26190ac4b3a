/*
 * Lays out one child of a `CoordinatorLayout` and then re-applies the position that layout gave
 * it. `g` calls `layoutChild`, which subclasses can override and which by default delegates to the
 * parent's `q` method. It then records the view's top and left in a `ViewOffsetHelper`, offsets
 * the view by the recorded position minus its current one, and returns true.
 */
package app.ui.behavior;

import C1.N;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Field;

/** @noinspection ALL*/
public abstract class HeaderScrollBehavior extends n1.a_2 {
    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean g(CoordinatorLayout parent, View view, int layoutDirection) {
        layoutChild(parent, view, layoutDirection);
        // The helper is created from the first view passed to `g` and kept. Every later call
        // records and offsets that first view, whatever view is passed in.
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper helper = offsetHelper;
        View target = helper.view;
        // The position is recorded after `layoutChild`, so it reflects the layout just done rather
        // than any earlier offset.
        helper.layoutTop = target.getTop();
        helper.layoutLeft = target.getLeft();
        // Move the view back onto its recorded layout position
        ViewOffsetHelper current = offsetHelper;
        View currentView = current.view;
        int topOffset = 0 - (currentView.getTop() - current.layoutTop);
        Field viewCompatField = N.a;
        currentView.offsetTopAndBottom(topOffset);
        currentView.offsetLeftAndRight(0 - (currentView.getLeft() - current.layoutLeft));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }
}
