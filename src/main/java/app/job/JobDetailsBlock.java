/*
 * Stores every argument of a JobDetailScreen.JobDetailsBody call, nineteen values plus two changed
 * masks. Each invoke replays that call with the given Composer.
 */
package app.job;

import io.miletec.app.data.dto.JobDto;
import h5.Function0;
import h5.Function1;
import h5.Function2;
import U.Composer;
import U.ComposeHelpers;
import S4.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JobDetailsBlock implements Function2 {
    public final JobDto job;
    public final List items;
    public final Map extras;
    public final String title;
    public final boolean expanded;
    public final String subtitle;
    public final Set tags;
    public final Function1 onApply, onSave, onShare, onReport, onHide, onOpen;
    public final Function0 header;
    public final Function0 footer;
    public final Function1 onDismiss;
    public final Function0 action;
    public final boolean isEnabled;
    public final Function0 extraAction;
    /**
     * Both masks are forwarded, but invoke sets bit 0 only on changed; changed2 reaches
     * ComposeHelpers.updateChangedFlags as stored.
     */
    public final int changed, changed2;

    /**
     * Parameter order must match JobDetailsBody. Seven Function1 and four Function0 parameters
     * share types, so a misordered call still compiles and silently swaps handlers.
     */
    public JobDetailsBlock(JobDto job, List items, Map extras, String title, boolean expanded, String subtitle, Set tags, Function1 onApply, Function1 onSave, Function1 onShare, Function1 onReport, Function1 onHide, Function1 onOpen, Function0 header, Function0 footer, Function1 onDismiss, Function0 action, boolean isEnabled, Function0 extraAction, int changed, int changed2) {
        this.job = job;
        this.items = items;
        this.extras = extras;
        this.title = title;
        this.expanded = expanded;
        this.subtitle = subtitle;
        this.tags = tags;
        this.onApply = onApply;
        this.onSave = onSave;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onHide = onHide;
        this.onOpen = onOpen;
        this.header = header;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.action = action;
        this.isEnabled = isEnabled;
        this.extraAction = extraAction;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, changed 0 and changed2 0 reach the helper as 1 and 0.
        int updatedChanged = ComposeHelpers.updateChangedFlags(this.changed | 1);
        int updatedChanged2 = ComposeHelpers.updateChangedFlags(this.changed2);
        // Arguments go out in field order, with the Composer after extraAction and the two masks
        // last, so a field swap here would mix up same-typed callbacks without a compile error.
        JobDetailScreen.JobDetailsBody(this.job, this.items, this.extras, this.title, this.expanded, this.subtitle, this.tags, this.onApply, this.onSave, this.onShare, this.onReport, this.onHide, this.onOpen, this.header, this.footer, this.onDismiss, this.action, this.isEnabled, this.extraAction, composer, updatedChanged, updatedChanged2);
        return Unit.INSTANCE;
    }
}
