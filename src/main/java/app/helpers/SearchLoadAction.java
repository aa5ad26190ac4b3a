package app.helpers;

import U.d0_2;

import android.content.Context;

import java.util.ArrayList;

import app.storage.HashUtils;

import k4.O_2;
import k4.W_2;

import y.g0_2;

/**
 * Kind 0 records a search query and refreshes the stored list. Other kinds build an O_2 from the
 * holder's current values.
 */
public final class SearchLoadAction implements h5.a_2 {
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
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        {
          String query = (String) this.primary;
          d0_2 queryState = (d0_2) this.third;
          queryState.setValue(query);
          Context context = (Context) this.secondary;
          // Saved before loading, so the refreshed list already contains this query.
          HashUtils.showInfo(context, query);
          ArrayList list = HashUtils.history(context);
          ((d0_2) this.fourth).setValue(list);
          return S4.B_2.a;
        }
      default :
        {
          W_2 holder = (W_2) this.primary;
          String query = (String) holder.b.getValue();
          k4.g_2 filters = (k4.g_2) holder.c.getValue();
          g0_2 status = (g0_2) holder.d.getValue();
          return new O_2((u3.a_2) this.secondary, filters, query, (c1.c_2) this.third, (c1.m_2) this.fourth, status);
        }
    }
  }
}
