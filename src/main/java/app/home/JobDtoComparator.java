package app.home;

import io.miletec.app.data.dto.JobDto;

import java.util.Comparator;

import app.helpers.SearchScreenKt;

public final class JobDtoComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The second job is passed first, which reverses the order that a first-then-second call
        // would give.
        return O.c_2.v(SearchScreenKt.isRecentlyUpdated(((JobDto) second).lastBoostedAt), SearchScreenKt.isRecentlyUpdated(((JobDto) first).lastBoostedAt));
    }
}
