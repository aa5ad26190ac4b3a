package app.helpers;

// Holds the composable lambda built from EmptyComposable
public abstract class DefaultTheme {
  /**
   * Built once when the class loads and shared by every user.
   */
  public static final c0.c_2 defaultTheme =
        new c0.c_2(false, -1778564548, EmptyComposable.instance);
}
