/*
 * Holds a view with two ints that `HeaderScrollBehavior` fills with a top and left position, or
 * that the three-argument constructor sets directly. `g` reads `statusBarsHeight` from the given
 * `m0_2` value and adjusts this helper's own view, not the view argument. It returns the same
 * `m0_2` object it received.
 */
package app.ui.behavior;

import C1.m0_2;
import C1.p_2;

import android.view.View;

/** @noinspection ALL*/
public final class ViewOffsetHelper implements p_2 {
    public final View view;
    public int layoutTop;

    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public ViewOffsetHelper(View view, int layoutTop, int layoutLeft) {
        this.layoutTop = layoutTop;
        this.view = view;
        this.layoutLeft = layoutLeft;
    }

    @Override
    public m0_2 g(View view, m0_2 insets) {
        int statusBarsHeight = insets.a.g(7).b;
        View templateView = this.view;
        int height = layoutTop;
        // A negative `layoutTop` leaves the height alone. Otherwise, for example, 56 plus an inset
        // of 24 sets the layout height to 80.
        if (height >= 0) {
            templateView.getLayoutParams().height = height + statusBarsHeight;
            templateView.setLayoutParams(templateView.getLayoutParams());
        }
        // Top padding is always replaced by `layoutLeft` plus the inset, so 8 and 24 give 32,
        // while the left, right and bottom padding are kept.
        templateView.setPadding(
                templateView.getPaddingLeft(),
                layoutLeft + statusBarsHeight,
                templateView.getPaddingRight(),
                templateView.getPaddingBottom()
        );
        return insets;
    }
}
