package app.address.search;

public abstract class JobDefaults {
    /**
     * Both values are built once during class initialization and shared by every user.
     */
    public static final n4.o_2 defaultSpec;
    public static final U.C_2 defaultStyle;

    static {
        io.ktor.http.d shape = new io.ktor.http.d(22);
        defaultStyle = new U.C_2(U.W_2.y, shape);
        defaultSpec = new n4.o_2(L4.b_2.a, O.e_2.K(new n4.q_2(n0.u_2.c(n0.u_2.c, 0.55f))), 20, 0.05f, 16);
    }
}
