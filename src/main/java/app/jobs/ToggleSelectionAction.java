package app.jobs;

import androidx.compose.runtime.MutableState;

public final class ToggleSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final boolean selected;
    public final Object target;
    public final Object value;

    /**
     * target and value are untyped. Mode 0 needs target to be an kotlin.jvm.functions.Function0 and value a MutableState. Other
     * modes need an androidx.compose.runtime.snapshots.SnapshotStateList and a String, or the casts in invoke throw.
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
                    ((MutableState) this.value).setValue(Boolean.TRUE);
                } else {
                    ((kotlin.jvm.functions.Function0) this.target).invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                boolean isSelected = this.selected;
                androidx.compose.runtime.snapshots.SnapshotStateList selection = (androidx.compose.runtime.snapshots.SnapshotStateList) this.target;
                String key = (String) this.value;
                // Toggle membership of the key in the selection.
                if (isSelected) {
                    selection.remove(key);
                } else {
                    selection.add(key);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
