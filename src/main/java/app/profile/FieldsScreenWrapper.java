/*
 * Captures the arguments of a LabeledTextField call (label, value, change callback, placeholder,
 * length limit, and the enabled and error flags) and issues that call again when invoked with a
 * Composer. It keeps two flag ints: the first gets its lowest bit set and goes through U.c_2.C,
 * and the second is passed as is.
 */
package app.profile;

public final class FieldsScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final String $label;
    public final int $$changed$a2;
    public final boolean $enabled;
    public final boolean $isError;
    public final int $$changed;
    public final String $value;
    public final kotlin.jvm.functions.Function1 $onChange;
    public final String $placeholder;
    public final int $maxLength;

    public FieldsScreenWrapper(String label, String value, kotlin.jvm.functions.Function1 onChange, String placeholder, int maxLength, boolean enabled, boolean isError, int i1, int i2) {
        this.$label = label;
        this.$value = value;
        this.$onChange = onChange;
        this.$placeholder = placeholder;
        this.$maxLength = maxLength;
        this.$enabled = enabled;
        this.$isError = isError;
        this.$$changed = i1;
        this.$$changed$a2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int $$changed = this.$$changed | 1;
        // Despite the local name, this holds the second flag word, not the enabled flag; the real
        // enabled flag is this.$enabled.
        int $enabled = this.$$changed$a2;
        app.rating.AppIconsKt.LabeledTextField(this.$label, this.$value, this.$onChange, this.$placeholder, this.$maxLength, this.$enabled, this.$isError, composer, U.c_2.C($$changed), $enabled);
        return kotlin.Unit.INSTANCE;
    }
}
