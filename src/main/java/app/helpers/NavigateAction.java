/*
 * Click action that opens the public profile of the captured item's user through ProfileCache.
 * Both kind branches run the same steps, so kind does not change the outcome.
 */
package app.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.links.PublicProfile;
import app.links.ProfileCache;

public final class NavigateAction implements Function0 {
  public final HelperItem item;
  public final int kind;

  public NavigateAction(HelperItem item, int kind) {
    this.kind = kind;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    Unit result = Unit.INSTANCE;
    switch (kind) {
      case 0: {
        MutableStateFlow events = ProfileCache.INSTANCE.getProfile();
        // The user id is read from item at click time, not when the action is built.
        ProfileCache.INSTANCE.open(new PublicProfile(item.getUserId()));
        return result;
      }
      default: {
        MutableStateFlow events = ProfileCache.INSTANCE.getProfile();
        ProfileCache.INSTANCE.open(new PublicProfile(item.getUserId()));
        return result;
      }
    }
  }
}
