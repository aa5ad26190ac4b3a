/*
 * Suspend block that reads a SearchPrefill from regionState and maps its category onto a known
 * category id. It writes that id into the filter selection and a search text into searchText, then
 * clears JobSearch.prefill. It never suspends, and when no prefill is present it returns without
 * touching any state.
 */
package app.helpers;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.address.search.HomeCategorySpec;
import app.address.search.HomeContentKt;
import app.address.search.FilterSelection;

import app.links.SearchPrefill;
import app.links.JobSearch;

import java.util.Iterator;

/**
 * Applies a pending search prefill: selects the matching category and fills the search text,
 * then clears the prefill.
 */
public final class RegionStatusLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final State regionState;
  public final MutableState filterState;
  public final MutableState searchText;

  public RegionStatusLoader(State regionState,
                     MutableState filterState,
                     MutableState searchText,
                     Continuation completion) {
    super(2, completion);
    this.regionState = regionState;
    this.filterState = filterState;
    this.searchText = searchText;
  }

  @Override
  public final Continuation create(Object object, Continuation continuation) {
    return new RegionStatusLoader(this.regionState, this.filterState, this.searchText, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((RegionStatusLoader) create(
          (CoroutineScope) scope,
          (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    SearchPrefill search = (SearchPrefill) regionState.getValue();
    if (search == null) {
      return Unit.INSTANCE;
    } else {
      String category = search.category;
      String id = null;
      if (category != null) {
        // Linear, case-insensitive search. The loop stops at the first category whose id equals
        // the prefill's category, or sets first to null when the list runs out.
        Iterator iterator = ((Iterable) HomeContentKt.getCategories()).iterator();
        Object first;
        do {
          if (!iterator.hasNext()) {
            first = null;
            break;
          }

          first = iterator.next();
        } while (!((HomeCategorySpec) first).getId().equalsIgnoreCase(category));

        HomeCategorySpec spec = (HomeCategorySpec) first;
        if (spec != null) {
          // The spec's own id is kept, so, for example, a prefill of "plumbing" matched against an
          // id "Plumbing" yields "Plumbing".
          id = spec.getId();
        }
      }

      if (id != null) {
        // Mask 4094 replaces only the first field with the matched id, keeping the rest of the
        // current selection.
        filterState.setValue(FilterSelection.copy(
              (FilterSelection) filterState.getValue(),
              id, null, 0.0, 0.0, false,
              null, null, null, false, false,
              false, false, 4094));
      }

      // a non-blank city wins; otherwise the category is used only if it matched no known id
      String text = search.city;
      // Example: a null city with a category "abc" that matched no id gives text "abc". Had the
      // category matched, text would stay null and searchText would keep its old value.
      if (text == null || StringsKt.isBlank(text)) {
        if (category == null || id != null || StringsKt.isBlank(category)) {
          text = null;
        } else {
          text = category;
        }
      }

      if (text != null) {
        searchText.setValue(text);
      }

      // Reached only when a prefill was present. The clearing happens even when neither the filter
      // nor the text changed.
      JobSearch.prefill.setValue(null);
      return Unit.INSTANCE;
    }
  }
}
