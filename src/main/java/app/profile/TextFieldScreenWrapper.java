/*
 * Captures a title, a text value, two flags, a String callback and changed flags, and calls one of
 * two text-field composables again when invoked with a Composer. Kind 0 calls
 * PhoneFormatter.formatTextField, and kind 1 calls PhoneInputSupport.PhoneNumberField. The
 * constructor used decides the kind, since neither takes a kind argument.
 */
package app.profile;

public final class TextFieldScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean $show;
    public final int $$changed;  // Changed flags
    public final String $number;
    public final boolean $disabled;
    public final kotlin.jvm.functions.Function1 $onValChange;
    public final String $title;

    /**
     * Sets kind 0; region becomes $title and the phone flag becomes $show.
     */
    public TextFieldScreenWrapper(String region, String value, boolean disabled, boolean phone, kotlin.jvm.functions.Function1 onValChange, int changed) {
        this.kind = 0;
        this.$title = region;
        this.$number = value;
        this.$disabled = disabled;
        this.$show = phone;
        this.$onValChange = onValChange;
        this.$$changed = changed;
    }

    /**
     * Sets kind 1 and takes the callback before the flags, the reverse of the other constructor; w
     * is the changed flags.
     */
    public TextFieldScreenWrapper(String title, String value, kotlin.jvm.functions.Function1 originalOnValChange, boolean disabled, boolean phone, int w) {
        this.kind = 1;
        this.$title = title;
        this.$number = value;
        this.$disabled = disabled;
        this.$show = phone;
        this.$onValChange = originalOnValChange;
        this.$$changed = w;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int rtlShadow;
        androidx.compose.runtime.Composer composer;
        switch (this.kind) {
            case 0:
                ((Number)obj2).intValue();
                rtlShadow = this.$$changed | 1;
                String title = this.$title;
                String value = this.$number;
                boolean disabled = this.$disabled;
                boolean show = this.$show;
                // formatTextField takes the flags and composer first, then the callback, title,
                // value and the two flags.
                app.phone.PhoneFormatter.formatTextField(U.c_2.C(rtlShadow), (androidx.compose.runtime.Composer) obj, this.$onValChange, title, value, disabled, show);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number)obj2).intValue();
                rtlShadow = this.$$changed | 1;
                String phoneLabel = this.$title;
                String phoneNumber = this.$number;
                boolean phoneEnabled = this.$disabled;
                boolean phoneError = this.$show;
                // $disabled and $show are passed by position as the fourth and fifth arguments,
                // and the trailing literal 0 is passed where a second flag word goes.
                app.address.search.PhoneInputSupport.PhoneNumberField(phoneLabel, phoneNumber, this.$onValChange, phoneEnabled, phoneError, composer = (androidx.compose.runtime.Composer) obj, U.c_2.C(rtlShadow), 0);
                return kotlin.Unit.INSTANCE;
        }
    }
}
