package app.jobs;

public final class ImagePickerLauncher implements h5.a_2 {
    public final int mode;
    public final c.h launcher;

    /**
     * Mode comes last and is not checked, so any int is accepted.
     */
    public ImagePickerLauncher(c.h launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.launcher.X0(A3.b_2.b());
                return S4.B_2.a;
            case 1:
                this.launcher.X0(A3.b_2.b());
                return S4.B_2.a;
            case 2:
                this.launcher.X0(A3.b_2.b());
                return S4.B_2.a;
            case 3:
                this.launcher.X0(A3.b_2.b());
                return S4.B_2.a;
            default:
                this.launcher.X0("image/*");
                return S4.B_2.a;
        }
    }
}
