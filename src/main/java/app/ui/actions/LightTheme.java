package app.ui.actions;

/**
 * Built once when the class loads and shared by every caller.
 */
public abstract class LightTheme {
    public static final c0.c_2 theme =
        new c0.c_2(
            false,
            3778443,
            AwaitingReplyLambda.ButtonContent);
}
