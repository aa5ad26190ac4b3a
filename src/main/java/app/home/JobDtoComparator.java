/*
 * Sorts JobDto items so that those whose last_boosted_at passes isRecentlyUpdated come first; the
 * arguments are compared swapped, so true ranks before false.
 */
package app.home;

import io.miletec.app.data.dto.JobDto;

import java.util.Comparator;

import app.helpers.SearchScreenKt;

public final class JobDtoComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Boolean.compare(SearchScreenKt.isRecentlyUpdated(((JobDto) second).getLast_boosted_at()), SearchScreenKt.isRecentlyUpdated(((JobDto) first).getLast_boosted_at()));
    }
}
