/*
 * Suspend block that centers a map camera on the first job of a list. create copies the three
 * captured references onto a new continuation, and invoke builds that copy and runs its body at
 * once. The body reads jobsState as a Boolean and regionState as a List of JobDto, never suspends,
 * and returns the same value on every path.
 */
package app.helpers;

import androidx.compose.runtime.MutableState;
import com.google.maps.android.compose.CameraPositionState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import io.miletec.app.data.dto.JobDto;

import java.util.List;

/**
 * Moves the map camera to the first job of the list unless the flag state is set.
 */
public final class MapCameraEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState regionState;
  public final MutableState jobsState;
  public final CameraPositionState target;

  public MapCameraEffect(CameraPositionState target,
                  MutableState jobsState,
                  MutableState regionState,
                  Continuation completion) {
    super(2, completion);
    this.target = target;
    this.jobsState = jobsState;
    this.regionState = regionState;
  }

  @Override
  public final Continuation create(Object object, Continuation continuation) {
    return new MapCameraEffect(this.target, this.jobsState, this.regionState, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((MapCameraEffect) create(
          (CoroutineScope) scope,
          (Continuation) continuation
    )).invokeSuspend(S4.B_2.a);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here before any state is read.
    ResultKt.throwOnFailure($result);
    if ((boolean) jobsState.getValue()) {
      return S4.B_2.a;
    } else {
      // firstOrNull yields null for an empty list, which the next check treats like a job without
      // coordinates.
      JobDto firstJob = (JobDto) kotlin.collections.CollectionsKt.firstOrNull((List) regionState.getValue());
      if ((firstJob != null ? firstJob.getLatitude() : null) != null && firstJob.getLongitude() != null) {
        LatLng latLng = new LatLng(firstJob.getLatitude(), firstJob.getLongitude());
        // Zoom 12 with zero tilt and bearing. Both coordinates must be non-null to get here, so an
        // empty list, or a job missing either coordinate, leaves the camera where it was.
        CameraPosition camera = new CameraPosition(latLng, 12.0F, 0.0F, 0.0F);
        target.setPosition(camera);
      }

      return S4.B_2.a;
    }
  }
}
