/*
 * Renders one list entry as composable content. Kind 0 treats the payload as a ClusteredItem and
 * shows a cluster card with its job count. Any other kind treats the payload as a JobDto and shows
 * a single job card. Both branches pass flag to the card.
 */
package app.helpers;

import app.scroll.ApplicationCard;

import io.miletec.app.data.dto.JobDto;

public final class JobListContent implements kotlin.jvm.functions.Function2 {
  public final Object payload;
  public final boolean flag;
  public final int kind;

  public JobListContent(boolean flag, int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object parameter1, Object parameter2) {
    kotlin.Unit unit = S4.B_2.a;
    switch (kind) {
      case 0: {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) parameter1;
        // When the low two bits of the changed value equal 2 and the composer is skipping, the
        // card is not drawn and the group is skipped instead; the same test guards both branches.
        if ((((Number) parameter2).intValue() & 3) != 2 || !$composer.getSkipping()) {
          ApplicationCard.ClusterContent(((ClusteredItem) payload).getJobs().size(), flag, $composer, 0);
          return unit;
        } else {
          $composer.skipToGroupEnd();
          return unit;
        }
      }
      default: {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) parameter1;
        if ((((Number) parameter2).intValue() & 3) != 2 || !$composer.getSkipping()) {
          JobDto.Companion companion = JobDto.Companion;
          ApplicationCard.JobContent((JobDto) payload, flag, $composer, 8);
          return unit;
        } else {
          $composer.skipToGroupEnd();
          return unit;
        }
      }
    }
  }
}
