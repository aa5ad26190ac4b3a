package app.helpers;

/**
 * Composable lambdas built from the two {@link LazySpacerItem} contents.
 */
public abstract class ThemeTokens {
  /**
   * Each is built once at class load around its spacer content.
   */
  public static final c0.c_2 primaryTheme =
        new c0.c_2(false, -1329173030, LazySpacerItem.spacerFirst);
  public static final c0.c_2 secondaryTheme =
        new c0.c_2(false, 788791480, LazySpacerItem.spacerSecond);
}
