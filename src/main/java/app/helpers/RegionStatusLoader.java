package app.helpers;

import U.d0_2;

import app.address.search.HomeCategorySpec;
import app.address.search.HomeContent;
import app.address.search.FilterSelection;

import app.links.SearchPrefill;
import app.links.JobSearch;

import java.util.Iterator;

/**
 * Applies a pending search prefill: selects the matching category and fills the search text,
 * then clears the prefill.
 */
public final class RegionStatusLoader extends Y4.j_2 implements h5.n_2 {
  public final d0_2 regionState;
  public final d0_2 filterState;
  public final d0_2 searchText;

  public RegionStatusLoader(d0_2 regionState,
                     d0_2 filterState,
                     d0_2 searchText,
                     W4.c_2 completion) {
    super(2, completion);
    this.regionState = regionState;
    this.filterState = filterState;
    this.searchText = searchText;
  }

  @Override
  public final W4.c_2 create(Object object, W4.c_2 continuation) {
    return new RegionStatusLoader(this.regionState, this.filterState, this.searchText, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RegionStatusLoader) create(
          (C6.D_2) scope,
          (W4.c_2) continuation)).invokeSuspend(S4.B_2.a);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    X4.a_2 $COROUTINE_SUSPENDED = X4.a_2.COROUTINE_SUSPENDED;
    O.a_2.U($result);
    // Without a prefill, nothing is changed and nothing is cleared.
    SearchPrefill search = (SearchPrefill) regionState.getValue();
    if (search == null) {
      return S4.B_2.a;
    } else {
      String category = search.category;
      String id = null;
      if (category != null) {
        // Case-insensitive match on the first category with this id. The stored id is the list's
        // own, so "plumbing" would select "Plumbing".
        Iterator iterator = ((Iterable) HomeContent.categories).iterator();
        Object first;
        do {
          if (!iterator.hasNext()) {
            first = null;
            break;
          }

          first = iterator.next();
        } while (!((HomeCategorySpec) first).id.equalsIgnoreCase(category));

        HomeCategorySpec spec = (HomeCategorySpec) first;
        if (spec != null) {
          id = spec.id;
        }
      }

      // An unknown category leaves the filter alone; 4094 applies only the id and keeps every
      // other field.
      if (id != null) {
        filterState.setValue(FilterSelection.copy(
              (FilterSelection) filterState.getValue(),
              id, null, 0.0, 0.0, false,
              null, null, null, false, false,
              false, false, 4094));
      }

      // a non-blank city wins; otherwise the category is used only if it matched no known id
      String text = search.city;
      if (text == null || y6.q_2.P(text)) {
        if (category == null || id != null || y6.q_2.P(category)) {
          text = null;
        } else {
          text = category;
        }
      }

      // Without a city or a usable category, the search text keeps its current value.
      if (text != null) {
        searchText.setValue(text);
      }

      // Cleared last, after both states are set, so the prefill is applied once.
      JobSearch.prefill.setValue(null);
      return S4.B_2.a;
    }
  }
}
