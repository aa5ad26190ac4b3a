package app.helpers;

/**
 * Composable content that draws its component with default arguments, or skips when the
 * composer allows it.
 */
public final class EmptyComposable implements h5.n_2 {
  public static final EmptyComposable instance = new EmptyComposable();

  @Override
  public final Object invoke(Object parameter1, Object parameter2) {
    U.m_2 $composer = (U.m_2) parameter1;
    // Skips only when the low two bits of the change flags equal 2 and the composer allows
    // skipping; otherwise it draws.
    if ((((Number) parameter2).intValue() & 3) != 2 || !((U.q_2) $composer).D()) {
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
      ((U.q_2) $composer).T();
    }

    return S4.B_2.a;
  }
}
