/*
 * Captures the arguments of a LimitedTextField call (label, change callback, placeholder, length
 * limit, edit flag and KeyboardOptions) and issues that call again when invoked with a Composer.
 * Only the first of its two flag words gets its lowest bit set.
 */
package app.profile;

public final class StringFieldScreen implements kotlin.jvm.functions.Function2 {
    public final boolean $canEdit;
    public final int $maxLength;
    public final int $$changed;
    public final androidx.compose.foundation.text.KeyboardOptions $keyboardOptions;
    public final int $$changed$a1;
    public final kotlin.jvm.functions.Function1 $onValChange;
    public final String $label;
    public final String $placeholder;

    /**
     * Parameter names do not match use: primary becomes the label, validation the change callback,
     * error the placeholder, success the length limit and failure the edit flag.
     */
    public StringFieldScreen(String primary, kotlin.jvm.functions.Function1 validation, String error, int success, boolean failure, androidx.compose.foundation.text.KeyboardOptions s, int i1, int i2) {
        this.$label = primary;
        this.$onValChange = validation;
        this.$placeholder = error;
        this.$maxLength = success;
        this.$canEdit = failure;
        this.$keyboardOptions = s;
        this.$$changed = i1;
        this.$$changed$a1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int changed = $$changed | 1;
        int changedHigh = this.$$changed$a1;
        // The second flag word is passed raw, e.g. flags 4 and 0 are sent as 5 and 0.
        app.rating.AppIconsKt.LimitedTextField(this.$label, this.$onValChange, this.$placeholder, this.$maxLength, this.$canEdit, this.$keyboardOptions, composer, U.c_2.C(changed), changedHigh);
        return kotlin.Unit.INSTANCE;
    }
}
