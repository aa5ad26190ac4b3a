/*
 * Replays one of three composable calls from stored arguments: classId 0 calls
 * HelperComposables.HelperStatsSection, 1 calls DispatchersHolder.optionList, and any other value
 * calls SealsKt.SealItem. item and argument are untyped and cast per branch, so the constructor
 * used must fit the classId.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.miletec.app.ui.screens.home.helper.HelperStats;

import java.util.List;

import app.address.search.SealSpec;
import app.address.search.SealsKt;
import app.util.DispatchersHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatsComposeCall implements Function2 {
    public final int classId;
    public final int firstInt;
    public final Object item;
    public final Object argument;
    public final int secondInt;

    /**
     * Fixes classId 1. Here secondInt is the changed mask and firstInt is the leading int, e.g.
     * firstInt 3 and secondInt 8 give optionList(3, item, argument, composer, U.c_2.C(9)).
     */
    public StatsComposeCall(int firstInt, int secondInt, Function1 argument, List item) {
        this.classId = 1;
        this.firstInt = firstInt;
        this.item = item;
        this.argument = argument;
        this.secondInt = secondInt;
    }

    /**
     * For classId 0 and the default, firstInt is the changed mask, and secondInt is passed
     * unchanged as the last argument of the callee.
     */
    public StatsComposeCall(Object item, Modifier modifier, int firstInt, int secondInt, int classId) {
        this.classId = classId;
        this.item = item;
        this.argument = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Object argument = this.argument;
        Object item = this.item;
        int secondInt = this.secondInt;
        int firstInt = this.firstInt;
        // In every branch the mask gets bit 0 set before U.c_2.C.
        switch (classId) {
            case 0: {
                int flags = U.c_2.C(firstInt | 1);
                HelperComposables.HelperStatsSection((HelperStats) item, (Modifier) argument, composer, flags, secondInt);
                break;
            }
            case 1: {
                int flags = U.c_2.C(secondInt | 1);
                DispatchersHolder.optionList(firstInt, (List) item, (Function1) argument, composer, flags);
                break;
            }
            default: {
                int flags = U.c_2.C(firstInt | 1);
                SealsKt.SealItem((SealSpec) item, (Modifier) argument, composer, flags, secondInt);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
