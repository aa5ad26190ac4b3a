/*
 * Hook that acts only when source is 1 and the y part of the offset is non-zero: it then clears
 * focus without forcing it and hides the keyboard if a controller exists. It returns 0 on every
 * call.
 */
package app.helpers;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class ScrollFlingHandler implements y0.a_2 {
  public final SoftwareKeyboardController onFling;
  public final FocusManager host;

  public ScrollFlingHandler(FocusManager host, SoftwareKeyboardController onFling) {
    this.host = host;
    this.onFling = onFling;
  }

  @Override
  public final long l(long consumed, int source) {
    // the low 32 bits hold the y component of the offset
    if (source == 1 && Float.intBitsToFloat((int) (consumed & 0xFFFFFFFFL)) != 0F) {
      host.clearFocus(false);
      SoftwareKeyboardController controller = onFling;
      if (controller != null) controller.hide();
    }
    return 0;
  }
}
