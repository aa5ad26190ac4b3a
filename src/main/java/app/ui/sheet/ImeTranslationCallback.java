/*
 * Keeps a view in step with the IME. b records the view's screen top. d measures the top again and
 * shifts the view back by the difference. c sets the translation from a value G3.a_2.c derives
 * from the IME animation, the stored offset and 0. a resets the translation to 0. d depends on the
 * startTop stored by an earlier b.
 */
package app.ui.sheet;

import C1.P_2;
import C1.Z_2;
import C1.m0_2;

import android.view.View;

import com.google.android.gms.internal.measurement.T1_2;

import java.util.List;

/**
 * Moves the view along with the IME while it animates and resets its translation when the
 * animation ends.
 */
public final class ImeTranslationCallback extends P_2 {
  public final View view;
  public final int[] location = new int[2];
  public int translationOffset;
  public int startTop;

  public ImeTranslationCallback(View view) {
    super(0);
    this.view = view;
  }

  @Override
  public final void b() {
    view.getLocationOnScreen(location);
    startTop = location[1];
  }

  @Override
  public final m0_2 c(m0_2 insets, List runningAnimations) {
    Z_2 imeAnimation = null;
    for (Z_2 runningAnimation : (List<Z_2>) runningAnimations) {
      // 8 is the IME inset type
      if ((runningAnimation.a.c() & 8) != 0) {
        imeAnimation = runningAnimation;
        break;
      }
    }

    if (imeAnimation != null) {
      view.setTranslationY(G3.a_2.c(imeAnimation.a.b(), translationOffset, 0));
    }
    return insets;
  }

  @Override
  public final void a(Z_2 animation) {
    view.setTranslationY(0f);
  }

  @Override
  public final T1_2 d(T1_2 bounds) {
    view.getLocationOnScreen(location);
    int endTop = location[1];
    // Example: a top of 1200 before and 900 after gives an offset of 300, so translationY 300
    // places the view where it started.
    translationOffset = startTop - endTop;
    view.setTranslationY(translationOffset);
    return bounds;
  }
}
