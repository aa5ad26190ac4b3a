package app.jobs;

import U.d0_2;

// Effect that increments the counter when the observed value differs from the expected one.
public final class IncrementIfChanged extends Y4.j_2
    implements h5.n_2
{

    public IncrementIfChanged(int i, d0_2 mutablestate, d0_2 mutablestate1, W4.c_2 continuation)
    {
        super(2, continuation);
        expected = i;
        observed = mutablestate;
        counter = mutablestate1;
    }

    @Override
    public final W4.c_2 create(Object obj, W4.c_2 continuation)
    {
        return new IncrementIfChanged(expected, observed, counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((IncrementIfChanged)create((C6.D_2)obj, (W4.c_2)obj1)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        O.a_2.U(obj);
        int i = Screens.cacheKey;
        // The comparison uses intValue, so a fractional Number is truncated first: observed 3.7
        // with expected 3 counts as equal. A value that is not a Number throws a
        // ClassCastException.
        if(((Number)observed.getValue()).intValue() != expected)
        {
            d0_2 mutablestate = counter;
            // For example, with expected 3 and observed 5, a counter of 2 becomes 3. Every run
            // that still sees a difference adds one more.
            mutablestate.setValue(Screens.readCount(mutablestate) + 1);
        }
        return S4.B_2.a;
    }

    public final int expected;
    public final d0_2 observed;
    public final d0_2 counter;
}
