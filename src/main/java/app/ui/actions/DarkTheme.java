/*
 * Holds one shared static c0.c_2 built from AwaitingReplyLambda.OverlayVisibilityContent.
 */
package app.ui.actions;

public abstract class DarkTheme {
    public static final c0.c_2 theme =
        new c0.c_2(
            false,
            1483612541,
            AwaitingReplyLambda.OverlayVisibilityContent);
}
