package app.helpers;

import U.d0_2;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import io.miletec.app.data.dto.JobDto;

import java.util.List;

/**
 * Moves the map camera to the first job of the list unless the flag state is set.
 */
public final class MapCameraEffect extends Y4.j_2 implements h5.n_2 {
  public final d0_2 regionState;
  public final d0_2 jobsState;
  public final k4.g_2 target;

  public MapCameraEffect(k4.g_2 target,
                  d0_2 jobsState,
                  d0_2 regionState,
                  W4.c_2 completion) {
    super(2, completion);
    this.target = target;
    this.jobsState = jobsState;
    this.regionState = regionState;
  }

  @Override
  public final W4.c_2 create(Object object, W4.c_2 continuation) {
    // Each launch gets a fresh instance with the same states and target.
    return new MapCameraEffect(this.target, this.jobsState, this.regionState, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((MapCameraEffect) create(
          (C6.D_2) scope,
          (W4.c_2) continuation
    )).invokeSuspend(S4.B_2.a);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    X4.a_2 $COROUTINE_SUSPENDED = X4.a_2.COROUTINE_SUSPENDED;
    O.a_2.U($result);
    // While jobsState holds true, the camera is left where it is.
    if ((boolean) jobsState.getValue()) {
      return S4.B_2.a;
    } else {
      JobDto firstJob = (JobDto) T4.o_2.I0((List) regionState.getValue());
      // Both coordinates are required; an empty list or a job missing either one leaves the camera
      // unchanged.
      if ((firstJob != null ? firstJob.latitude : null) != null && firstJob.longitude != null) {
        LatLng latLng = new LatLng(firstJob.latitude, firstJob.longitude);
        // Zoom 12, no tilt, bearing 0.
        CameraPosition camera = new CameraPosition(latLng, 12.0F, 0.0F, 0.0F);
        target.e(camera);
      }

      return S4.B_2.a;
    }
  }
}
