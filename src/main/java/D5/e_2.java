/*
 * Abstract base for M5.a_2 implementations that each carry one V5.e_2 value, fixed at
 * construction.
 */
package D5;

public abstract class e_2 implements M5.a_2 {
    public final V5.e_2 a;

    public e_2(V5.e_2 a) {
        this.a = a;
    }
}
