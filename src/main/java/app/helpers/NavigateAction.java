package app.helpers;

import F6.Q_2;

import app.links.PublicProfile;
import app.links.ProfileCache;

/**
 * Both kinds do the same thing: they send a public-profile event for the item's user id.
 */
public final class NavigateAction implements h5.a_2 {
  public final HelperItem item;
  public final int kind;

  public NavigateAction(HelperItem item, int kind) {
    this.kind = kind;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    S4.B_2 result = S4.B_2.a;
    switch (kind) {
      case 0: {
        Q_2 events = ProfileCache.events;
        ProfileCache.send(new PublicProfile(item.userId));
        return result;
      }
      default: {
        Q_2 events = ProfileCache.events;
        ProfileCache.send(new PublicProfile(item.userId));
        return result;
      }
    }
  }
}
