/*
 * Pairs a V5.e_2 value with an Annotation, and stores both in final fields.
 */
package D5;

import java.lang.annotation.Annotation;

public final class f_2 extends e_2 implements M5.a_2 {
    public final Annotation b;

    public f_2(V5.e_2 identifier, Annotation b) {
        super(identifier);
        this.b = b;
    }
}
