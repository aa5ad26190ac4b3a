/*
 * Serves two roles chosen by constructor. Kinds 0 and 3 wrap a bottom or side sheet and post the
 * payload runnable on the sheet view's next animation frame, at most once while posted is true. In
 * kinds 1 and 2, owner, payload, posted and settleState act as the builder, features, autoResolve
 * and methodKey slots.
 */
package app.ui.sheet;

import C1.N;

import G0.n_2;

import U2.l_2;

import V2.B_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Field;

/**
 * Posts the settle runnable of a {@linkplain BottomSheetBehavior bottom sheet} or
 * {@link SideSheetBehavior side sheet} on the next animation frame; in its other kinds it
 * builds a call from an execute parameter and a feature array.
 */
public final class SheetSettleTask {
  public Object owner;
  public final int kind;
  public Object payload;
  public boolean posted;
  public int settleState;

  public SheetSettleTask(BottomSheetBehavior sheet) {
    this.kind = 0;
    this.owner = sheet;
    this.payload = new C3.b_2(3, this);
  }

  public SheetSettleTask(SideSheetBehavior sheet) {
    this.kind = 3;
    this.owner = sheet;
    this.payload = new n_2(11, this);
  }

  public static SheetSettleTask create() {
    SheetSettleTask task = new SheetSettleTask();
    task.posted = true;
    task.settleState = 0;
    return task;
  }

  /**
   * Builds a kind 2 task with this object as builder and owner as the feature array, carrying over
   * posted and settleState. Before that, B_2.b checks payload against null with the given message.
   */
  public SheetSettleTask copy() {
    B_2.b((l_2) this.payload != null, "execute parameter required");
    return new SheetSettleTask(this, (S2.d[]) this.owner, this.posted,
          this.settleState);
  }

  public void postSettle(int finalState) {
    switch (this.kind) {
      case 0:
        final BottomSheetBehavior bottomSheet = ((BottomSheetBehavior) owner);
        // With no view reference, or a reference to no view, nothing is recorded or posted.
        if (bottomSheet.U != null && bottomSheet.U.get() != null) {
          settleState = finalState;
          // settleState is updated on every call, but the runnable goes out only once while posted
          // is true, so repeated calls coalesce into one post carrying the latest state.
          if (!posted) {
            View view = (View) bottomSheet.U.get();
            // only forces class initialization of N
            Field unusedField = N.a;
            view.postOnAnimation((C3.b_2) this.payload);
            posted = true;
          }
        }
        break;
      default:
        final SideSheetBehavior sideSheet = ((SideSheetBehavior) owner);
        if (sideSheet.p != null && sideSheet.p.get() != null) {
          settleState = finalState;
          if (!posted) {
            View view = (View) sideSheet.p.get();
            // only forces class initialization of N
            Field unusedField = N.a;
            view.postOnAnimation((n_2) this.payload);
            posted = true;
          }
        }
        break;
    }
  }

  public SheetSettleTask() {
    this.kind = 1;
  }

  public SheetSettleTask(SheetSettleTask builder, S2.d[] features, boolean autoResolve, int methodKey) {
    this.kind = 2;
    this.owner = builder;
    this.payload = features;
    // posted is true only when features are non-null and autoResolve is set.
    this.posted = (features != null && autoResolve);
    this.settleState = methodKey;
  }
}
