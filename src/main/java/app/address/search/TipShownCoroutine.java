/*
 * Coroutine body that records a tip's id in EmployerTipRepository's seen set and, only when the id
 * was newly added, launches a "tip_shown" analytics event in the repository's scope.
 */
package app.address.search;

import app.seldazo.EmployerTip;
import app.seldazo.EmployerTipRepository;
import app.seldazo.SendAnalyticsEventCoroutine;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TipShownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmployerTip tip;

    public TipShownCoroutine(EmployerTip tip, Continuation continuation) {
        super(2, continuation);
        this.tip = tip;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance sharing the same EmployerTip.
        return new TipShownCoroutine(this.tip, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TipShownCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any id is recorded.
        ResultKt.throwOnFailure(obj);

        // Every instance reaches the seen-id set through EmployerTipRepository.INSTANCE, so ids
        // recorded by one tip's coroutine are visible to all others.
        EmployerTipRepository repository = EmployerTipRepository.INSTANCE;
        String id = this.tip.getId();

        // Report each tip only the first time it is shown.
        if (repository.getSeenTipIds().add(id)) {
            SendAnalyticsEventCoroutine coroutine = new SendAnalyticsEventCoroutine("tip_shown", id);
            // The send is launched in the repository's scope, not in the scope running this body,
            // so cancelling this coroutine does not cancel a send that has already been launched.
            BuildersKt.launch(repository.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

        }
        // This body never suspends and returns Unit right after the optional launch.
        return Unit.INSTANCE;
    }
}
