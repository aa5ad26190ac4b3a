/*
 * Pairs a V5.e_2 value with any Object, and fixes both at construction.
 */
package D5;

public final class u_2 extends e_2 implements M5.a_2 {
    public final Object b;

    public u_2(V5.e_2 identifier, Object b) {
        super(identifier);
        this.b = b;
    }
}
