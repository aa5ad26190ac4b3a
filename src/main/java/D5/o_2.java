/*
 * Pairs a V5.e_2 value with a Class, and fixes both at construction.
 */
package D5;

public final class o_2 extends e_2 implements M5.a_2 {
    public final Class b;

    public o_2(V5.e_2 identifier, Class b) {
        super(identifier);
        this.b = b;
    }
}
