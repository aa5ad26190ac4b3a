package app.jobs;

import U.d0_2;

// Effect that sets the captured state to true.
public final class SetTrueEffect extends Y4.j_2
    implements h5.n_2
{

    public SetTrueEffect(d0_2 state, W4.c_2 continuation)
    {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final W4.c_2 create(Object obj, W4.c_2 continuation)
    {
        return new SetTrueEffect(state, continuation);
    }

    /**
     * Each call builds a fresh instance around the given continuation. Only the state object is
     * shared between runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((SetTrueEffect)create((C6.D_2)obj, (W4.c_2)obj1)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        O.a_2.U(obj);
        int key = Screens.cacheKey;
        // Repeated runs leave the state true. Nothing here ever sets it back to false.
        state.setValue(Boolean.TRUE);
        return S4.B_2.a;
    }

    public final d0_2 state;
}
