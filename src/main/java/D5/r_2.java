/*
 * Declares an abstract base with no members that implements M5.c_2 for subclasses.
 */
package D5;

public abstract class r_2 implements M5.c_2 {}
