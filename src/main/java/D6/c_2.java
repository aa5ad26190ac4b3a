/*
 * On dispose, calls removeCallbacks on t.u with the captured u, and nothing else.
 */
package D6;

import C6.DisposableHandle;
import C6.G0_2;

public final class c_2 implements DisposableHandle {
    public final d t;
    public final G0_2 u;

    public c_2(d t, G0_2 u) {
        this.t = t;
        this.u = u;
    }

    @Override
    public final void dispose() {
        t.u.removeCallbacks(u);
    }
}
