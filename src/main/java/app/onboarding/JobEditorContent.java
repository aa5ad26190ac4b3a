/*
 * Stores the arguments for one of two composables in shared, loosely typed fields and replays the
 * matching call when invoked with a Composer. The constructor that is used fixes kind, and kind
 * decides how each Object field is cast back. Kind 0 feeds ApplicationCard.EditJobFields, and kind
 * 1 feeds JobCardKt.JobCard. Because fields are reused with different meanings, any new
 * constructor must give each field the type that the casts in its branch expect, or invoke throws
 * ClassCastException.
 */
package app.onboarding;

import app.callbacks.Callback;
import app.callbacks.Function1;
import app.callbacks.Function2;
import app.card.ApplicationCard;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.kotlin.Unit;
import app.seals.JobCardKt;
import io.miletec.app.data.dto.JobDto;

import java.util.List;

public final class JobEditorContent implements Function2 {
    /**
     * Set only by the constructors: 1 for the job-card form and 0 for the edit-fields form. Any
     * other value would take the job-card branch.
     */
    public final int kind;
    public final JobDto job;
    public final Callback onAction;
    public final Object itemsOrTitle;
    public final Double amount;
    public final Object onChangeOrCount;
    public final boolean enabled;
    public final Object onDismissOrRate;
    public final int countOrChanged;
    public final int changedOrDefaults;

    /**
     * In the job-card form, str goes to itemsOrTitle, num to onChangeOrCount and d2 to
     * onDismissOrRate. The int i holds the changed flags, and i2 is passed last to JobCard as its
     * defaults.
     */
    public JobEditorContent(JobDto jobDto, Callback callback, String str, Double d, Integer num, boolean z, Double d2, int i, int i2) {
        this.kind = 1;
        this.job = jobDto;
        this.onAction = callback;
        this.itemsOrTitle = str;
        this.amount = d;
        this.onChangeOrCount = num;
        this.enabled = z;
        this.onDismissOrRate = d2;
        this.countOrChanged = i;
        this.changedOrDefaults = i2;
    }

    /**
     * In the edit-fields form, the list, the count, function1 and callback2 fill the shared
     * fields, and i2 holds the changed flags.
     */
    public JobEditorContent(JobDto jobDto, Double d, List list, int i, boolean z, Function1 function1, Callback callback, Callback callback2, int i2) {
        this.kind = 0;
        this.job = jobDto;
        this.amount = d;
        this.itemsOrTitle = list;
        this.countOrChanged = i;
        this.enabled = z;
        this.onChangeOrCount = function1;
        this.onAction = callback;
        this.onDismissOrRate = callback2;
        this.changedOrDefaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer flags = (Integer) obj2;
        switch (kind) {
            case 0:
                {
                    flags.intValue();
                    // In this branch changedOrDefaults carries the changed flags, and bit 0 is set
                    // before they are updated.
                    int changed = ComposeHelpers.updateChangedFlags(this.changedOrDefaults | 1);
                    ApplicationCard.EditJobFields(this.job, amount, (List) itemsOrTitle, countOrChanged, enabled, (Function1) onChangeOrCount, onAction, (Callback) onDismissOrRate, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    flags.getClass();
                    // Here the flags live in countOrChanged, and changedOrDefaults is passed
                    // through unchanged as JobCard's last argument.
                    int changed = ComposeHelpers.updateChangedFlags(countOrChanged | 1);
                    JobDto job = this.job;
                    Double rate = (Double) onDismissOrRate;
                    int defaults = this.changedOrDefaults;
                    JobCardKt.JobCard(job, onAction, (String) itemsOrTitle, amount, (Integer) onChangeOrCount, enabled, rate, composer, changed, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
