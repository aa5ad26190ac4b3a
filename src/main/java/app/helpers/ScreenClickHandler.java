package app.helpers;

import G0.v0_2;

import U.d0_2;

import android.content.Context;

import io.miletec.app.ui.components.RegionStatus;

import app.address.search.ToastHelper;
import app.address.search.ToastKind;
import app.address.search.ShareHaptics;

import w1.RegionExpansionKt;

/**
 * Two click actions that share generic fields. What first to seventh hold depends on kind, so the
 * constructors and invoke must stay in step.
 */
public final class ScreenClickHandler implements h5.a_2 {
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  public final Object seventh;
  public final boolean flag;
  public final C6.D_2 scope;
  public final int kind;

  public ScreenClickHandler(C6.D_2 scope, boolean flag, d0_2 pageState,
                            d0_2 selectedTopicState, d0_2 searchQueryState,
                            d0_2 topicProgressState, d0_2 searchResultsState,
                            d0_2 newHelperState, d0_2 canPostState) {
    // Kind 0 stores the seven states in constructor order, from first to seventh.
    this.kind = 0;
    this.scope = scope;
    this.flag = flag;
    this.first = pageState;
    this.second = selectedTopicState;
    this.third = searchQueryState;
    this.fourth = topicProgressState;
    this.fifth = searchResultsState;
    this.sixth = newHelperState;
    this.seventh = canPostState;
  }

  public ScreenClickHandler(ShareHaptics haptics, v0_2 navigator, String line, Context context, String copiedMessage, C6.D_2 scope, boolean flag, String toastText, RegionStatus canPlan) {
    // Kind 1: sixth holds the toast text and seventh the region status, unlike kind 0.
    this.kind = 1;
    this.first = haptics;
    this.second = navigator;
    this.third = line;
    this.fourth = context;
    this.fifth = copiedMessage;
    this.scope = scope;
    this.flag = flag;
    this.sixth = toastText;
    this.seventh = canPlan;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // Each invoke builds a new refresh from the state holders themselves, not from their
        // current values.
        JobsRefreshFlowContinuation refresh =
              new JobsRefreshFlowContinuation(
                    this.flag,
                    (d0_2) this.first,
                    (d0_2) this.second,
                    (d0_2) this.third,
                    (d0_2) this.fourth,
                    (d0_2) this.fifth,
                    (d0_2) this.sixth,
                    (d0_2) this.seventh,
                    null);
        C6.G_2.B(this.scope, null, null, refresh, 3);
        return S4.B_2.a;
      default :
        ((ShareHaptics) this.first).perform();
        Q0.g_2 text = new Q0.g_2((String) this.third);
        ((G0.j_2) (v0_2) this.second).a(text);
        // Records the save with source "copy". The toast after it uses fifth, the copied message,
        // not sixth.
        RegionExpansionKt.launchSaveRegion(this.scope, this.flag, (String) this.sixth, (RegionStatus) this.seventh, "copy");
        ToastKind toastKind = ToastKind.Success;
        String s = (String) this.fifth;
        ToastHelper.show((Context) this.fourth, s, toastKind);
        return S4.B_2.a;
    }
  }
}
