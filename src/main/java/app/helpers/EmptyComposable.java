package app.helpers;

/**
 * Composable content that draws its component with default arguments, or skips when the
 * composer allows it.
 */
public final class EmptyComposable implements kotlin.jvm.functions.Function2 {
  public static final EmptyComposable instance = new EmptyComposable();

  @Override
  public final Object invoke(Object parameter1, Object parameter2) {
    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) parameter1;
    // Skips only when the low two bits of the change flags equal 2 and the composer allows
    // skipping; otherwise it draws.
    if ((((Number) parameter2).intValue() & 3) != 2 || !$composer.getSkipping()) {
      Q.x_2.a.a(
              null,
              0f,
              0f,
              null,
              0L,
              $composer,
              196608
      );
    } else {
      $composer.skipToGroupEnd();
    }

    return S4.B_2.a;
  }
}
