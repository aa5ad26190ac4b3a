/*
 * Wraps a Class as an M5.d. Its reported type is that same class, and its annotation collection is
 * always the shared T4.x_2.t value.
 */
package D5;

import java.lang.reflect.Type;
import java.util.Collection;

public final class y_2 extends A_2 implements M5.d {
    public final Class a;

    public y_2(Class a) {
        this.a = a;
    }

    @Override
    public final Type b() {
        return a;
    }

    @Override
    public final Collection getAnnotations() {
        return T4.x_2.t;
    }
}
