/*
 * Reads a HazeStyle and a composition local of HazeState from NavBarHazeKt once, when this class
 * is first initialized.
 */
package app.address.search;

public abstract class JobDefaults {
    public static final dev.chrisbanes.haze.HazeStyle defaultSpec = NavBarHazeKt.getNavBarHazeStyle();
    public static final androidx.compose.runtime.ProvidableCompositionLocal<dev.chrisbanes.haze.HazeState> defaultStyle = NavBarHazeKt.getLocalHazeState();
}
