package app.jobs;

public final class ImagePickerLauncher implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    /**
     * Mode comes last and is not checked, so any int is accepted.
     */
    public ImagePickerLauncher(androidx.activity.result.ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.launcher.launch(A3.b_2.b());
                return kotlin.Unit.INSTANCE;
            case 1:
                this.launcher.launch(A3.b_2.b());
                return kotlin.Unit.INSTANCE;
            case 2:
                this.launcher.launch(A3.b_2.b());
                return kotlin.Unit.INSTANCE;
            case 3:
                this.launcher.launch(A3.b_2.b());
                return kotlin.Unit.INSTANCE;
            default:
                this.launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
        }
    }
}
