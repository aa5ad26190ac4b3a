package app.helpers;

import G0.A0_2;
import G0.k1_2;

import app.chat.ui.ChatComposables;

public final class ScrollFlingHandler implements y0.a_2 {
  public final k1_2 onFling;
  public final l0.i_2 host;

  public ScrollFlingHandler(l0.i_2 host, k1_2 onFling) {
    this.host = host;
    this.onFling = onFling;
  }

  @Override
  public final long l(long consumed, int source) {
    // the low 32 bits hold the y component of the offset
    if (ChatComposables.intsEqual(source, 1) && Float.intBitsToFloat((int) (consumed & 0xFFFFFFFFL)) != 0F) {
      ((l0.j_2) host).b(8, false, true);
      k1_2 controller = onFling;
      // onFling is optional; null skips only the callback.
      if (controller != null) ((A0_2) controller).a();
    }
    return 0;
  }
}
