package app.jobs;

import U.d0_2;

public final class ToggleSelectionAction implements h5.a_2 {
    public final int mode;
    public final boolean selected;
    public final Object target;
    public final Object value;

    /**
     * target and value are untyped. Mode 0 needs target to be an h5.a_2 and value a d0_2. Other
     * modes need an e0.r_2 and a String, or the casts in invoke throw.
     */
    public ToggleSelectionAction(int mode, Object target, Object value, boolean selected) {
        this.mode = mode;
        this.selected = selected;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // In mode 0, a true selected only sets value to TRUE and target is not invoked.
                // Otherwise only target runs.
                if (this.selected) {
                    ((d0_2) this.value).setValue(Boolean.TRUE);
                } else {
                    ((h5.a_2) this.target).invoke();
                }
                return S4.B_2.a;
            default:
                boolean isSelected = this.selected;
                e0.r_2 selection = (e0.r_2) this.target;
                String key = (String) this.value;
                // Toggle membership of the key in the selection.
                if (isSelected) {
                    selection.remove(key);
                } else {
                    selection.add(key);
                }
                return S4.B_2.a;
        }
    }
}
