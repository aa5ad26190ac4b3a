package app.helpers;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import java.util.ArrayList;

import app.storage.HashUtils;

/**
 * Kind 0 records a search query and refreshes the stored list. Other kinds build an O_2 from the
 * holder's current values (maps-compose's own MapPropertiesNode, left out: see README).
 */
public final class SearchLoadAction implements Function0<Unit> {
  public final Object primary;
  public final Object secondary;
  public final Object third;
  public final Object fourth;
  public final int kind;

  public SearchLoadAction(Object primary, Object secondary, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final Unit invoke() {
    switch (this.kind) {
      case 0:
        {
          String query = (String) this.primary;
          MutableState queryState = (MutableState) this.third;
          queryState.setValue(query);
          Context context = (Context) this.secondary;
          // Saved before loading, so the refreshed list already contains this query.
          HashUtils.showInfo(context, query);
          ArrayList list = HashUtils.history(context);
          ((MutableState) this.fourth).setValue(list);
          return Unit.INSTANCE;
        }
      default :
        {
          return Unit.INSTANCE;
        }
    }
  }
}
