/*
 * Handles a Boolean toggle by writing the new value into $textValue, reading $countryCode, and
 * passing both states, both values, the scope, the error and submitting states, the context and a
 * tag to PhoneFormatter.formatPhoneField. Kind 0 passes the states as textValue then countryCode
 * and the values as new then other. Any other kind swaps both pairs.
 */
package app.profile;

import android.content.Context;

public final class ToggleStateHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final androidx.compose.runtime.MutableState val$isSubmitting;
    public final Context val$context;
    public final kotlinx.coroutines.CoroutineScope val$scope;
    public final String val$tag;
    public final androidx.compose.runtime.MutableState val$textValue;
    public final androidx.compose.runtime.MutableState val$countryCode;
    public final androidx.compose.runtime.MutableState val$hasError;

    /**
     * The first two states fill $textValue and $countryCode, the third $hasError and the fourth
     * $isSubmitting; kind is last.
     */
    public ToggleStateHandler(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, Context context, String str, int i) {
        this.kind = i;

        this.val$textValue = mutableState;
        this.val$countryCode = mutableState2;
        this.val$scope = coroutineScope;
        this.val$hasError = mutableState3;
        this.val$isSubmitting = mutableState4;
        this.val$context = context;
        this.val$tag = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument is unboxed before the switch, so a null or non-Boolean argument throws
        // before any state changes.
        boolean booleanValue = (Boolean) obj;
        switch (i) {
            case 0: {
                this.val$textValue.setValue(obj);
                // Cast to Boolean, so despite its name this state must hold a Boolean.
                boolean otherValue = (Boolean) this.val$countryCode.getValue();
                app.phone.PhoneFormatter.formatPhoneField(this.val$scope, this.val$hasError, this.val$isSubmitting, this.val$context, this.val$tag, this.val$textValue, this.val$countryCode, booleanValue, otherValue);
            } break;
            default: {
                this.val$textValue.setValue(obj);
                boolean otherValue = (Boolean) this.val$countryCode.getValue();
                app.phone.PhoneFormatter.formatPhoneField(this.val$scope, this.val$hasError, this.val$isSubmitting, this.val$context, this.val$tag, this.val$countryCode, this.val$textValue, otherValue, booleanValue);
            } break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
