/*
 * Pairs a V5.e_2 value with an Enum constant, and fixes both at construction.
 */
package D5;

public final class s_2 extends e_2 implements M5.a_2 {
    public final Enum b;

    public s_2(V5.e_2 identifier, Enum b) {
        super(identifier);
        this.b = b;
    }
}
