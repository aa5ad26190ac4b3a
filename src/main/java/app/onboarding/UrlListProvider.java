/*
 * A zero-argument provider whose kind picks what it computes from the stored list. Kind 0 returns
 * the list size, kinds 1 and 2 both return the url of the first element read as a UrlHolder, and
 * any other kind returns Url.f applied to the whole list.
 */
package app.onboarding;

import app.callbacks.Callback;
import app.types.UrlHolder;
import io.ktor.http.Url;

import java.util.List;

public final class UrlListProvider implements Callback {
    public final int kind;
    public final List list;

    public UrlListProvider(int i, List list) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Integer.valueOf(list.size());
            case 1:
                // The list must be non-empty and its first element must be a UrlHolder; otherwise
                // get or the cast throws.
                return ((UrlHolder) list.get(0)).getUrl();
            case 2:
                return ((UrlHolder) list.get(0)).getUrl();
            default:
                return Url.f(list);
        }
    }
}
