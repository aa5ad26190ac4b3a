/*
 * Sorts jobs by the wrapped comparator and uses distance only on a tie. The user's latitude and
 * longitude are read from the two states on every comparison, so each sort uses the position
 * current at that moment.
 */
package app.helpers;

import androidx.compose.runtime.MutableState;

import io.miletec.app.data.dto.JobDto;

import java.util.Comparator;

/**
 * Orders jobs with the given comparator and breaks ties by distance from the user, nearest
 * first; jobs without a distance come last.
 */
public final class JobDistanceComparator implements Comparator {
  public final JobComparator comparator;
  public final MutableState userLat;
  public final MutableState userLng;

  public JobDistanceComparator(JobComparator comparator, MutableState userLat, MutableState userLng) {
    this.comparator = comparator;
    this.userLat = userLat;
    this.userLng = userLng;
  }

  @Override
  public final int compare(Object job1, Object job2) {
    int result = comparator.compare(job1, job2);
    if (result == 0) {
      Double distance1 = SearchScreenKt.distanceFromUser((Double) userLat.getValue(), (Double) userLng.getValue(), (JobDto) job1);
      // A job with no distance becomes Double.MAX_VALUE. For distances 2.5 and null,
      // Double.compare returns a negative value, so the null one sorts after.
      Double distance1Nn = (distance1 == null ? Double.MAX_VALUE : distance1);

      Double distance2 = SearchScreenKt.distanceFromUser((Double) userLat.getValue(), (Double) userLng.getValue(), (JobDto) job2);
      Double distance2Nn = (distance2 == null ? Double.MAX_VALUE : distance2);

      result = Double.compare(distance1Nn, distance2Nn);
    }

    return result;
  }
}
