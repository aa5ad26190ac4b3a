package app.address.search;

import app.seldazo.EmployerTip;
import app.seldazo.EmployerTipRepository;
import app.seldazo.SendAnalyticsEventCoroutine;

public final class TipShownCoroutine extends Y4.j_2 implements h5.n_2 {
    public final EmployerTip tip;

    public TipShownCoroutine(EmployerTip tip, W4.c_2 continuation) {
        super(2, continuation);
        this.tip = tip;
    }

    @Override
    public final W4.c_2 create(Object obj, W4.c_2 continuation) {
        return new TipShownCoroutine(this.tip, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TipShownCoroutine) create((C6.D_2) coroutineScope, (W4.c_2) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2 coroutineSingletons = X4.a_2.COROUTINE_SUSPENDED;
        O.a_2.U(obj);

        // seenTipIds is static and shared, so the once-only rule holds across all instances.
        EmployerTipRepository repository = EmployerTipRepository.INSTANCE;
        String id = this.tip.id;

        // Report each tip only the first time it is shown.
        if (EmployerTipRepository.seenTipIds.add(id)) {
            // The id is already marked seen here, so showing the tip again never sends the event
            // again.
            SendAnalyticsEventCoroutine coroutine = new SendAnalyticsEventCoroutine("tip_shown", id, null);
            // The event runs in EmployerTipRepository.scope, not in this coroutine's scope.
            C6.G_2.B(EmployerTipRepository.scope, null, null, coroutine, 3);

        }
        return S4.B_2.a;
    }
}
