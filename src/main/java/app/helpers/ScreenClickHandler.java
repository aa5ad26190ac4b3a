/*
 * Click action with two modes picked by constructor. Kind 0 launches a jobs refresh coroutine over
 * seven states. Kind 1 copies a line of text to the clipboard, records the copy and shows a toast.
 * The seven Object fields hold different types in each kind, so every read casts them back to what
 * its constructor stored.
 */
package app.helpers;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;

import io.miletec.app.ui.components.RegionStatus;

import app.address.search.ToastHelper;
import app.address.search.ToastKind;
import app.address.search.ShareHaptics;

import w1.RegionExpansionKt;

public final class ScreenClickHandler implements Function0<Unit> {
  /**
   * Shared slots. Kind 0 keeps MutableStates here. Kind 1 keeps haptics, clipboard manager, line,
   * context, copied message, toast text and RegionStatus, in that order.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  public final Object seventh;
  public final boolean flag;
  public final CoroutineScope scope;
  public final int kind;

  public ScreenClickHandler(CoroutineScope scope, boolean flag, MutableState pageState,
                            MutableState selectedTopicState, MutableState searchQueryState,
                            MutableState topicProgressState, MutableState searchResultsState,
                            MutableState newHelperState, MutableState canPostState) {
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

  public ScreenClickHandler(ShareHaptics haptics, ClipboardManager navigator, String line, Context context, String copiedMessage, CoroutineScope scope, boolean flag, String toastText, RegionStatus canPlan) {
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
  public final Unit invoke() {
    switch (this.kind) {
      case 0:
        // The lambda reads the fields when the coroutine runs, passing the scope it is given plus
        // flag and the seven states in constructor order.
        kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object> refresh =
              (s, cont) -> JobsRefreshFlowContinuationKt.jobsRefreshFlowContinuation(
                    s,
                    this.flag,
                    (MutableState) this.first,
                    (MutableState) this.second,
                    (MutableState) this.third,
                    (MutableState) this.fourth,
                    (MutableState) this.fifth,
                    (MutableState) this.sixth,
                    (MutableState) this.seventh,
                    cont);
        // launch returns at once without waiting for the refresh, so invoke finishes before the
        // coroutine does.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refresh);
        return Unit.INSTANCE;
      default :
        ((ShareHaptics) this.first).performClick();
        // Plain text with empty span and paragraph style lists.
        AnnotatedString text = new AnnotatedString((String) this.third, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        ((ClipboardManager) this.second).setText(text);
        // Receives toastText, not copiedMessage, with the fixed tag "copy"; the toast below shows
        // copiedMessage.
        RegionExpansionKt.launchSaveRegion(this.scope, this.flag, (String) this.sixth, (RegionStatus) this.seventh, "copy");
        ToastKind toastKind = ToastKind.Success;
        String s = (String) this.fifth;
        // Shown last, after the clipboard write and the launched save, as a success toast.
        ToastHelper.show((Context) this.fourth, s, toastKind);
        return Unit.INSTANCE;
    }
  }
}
