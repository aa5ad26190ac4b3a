package app.profile;

import android.content.Context;

public final class ToggleStateHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final U.d0_2 val$isSubmitting;
    public final Context val$context;
    public final C6.D_2 val$scope;
    public final String val$tag;
    public final U.d0_2 val$textValue;
    public final U.d0_2 val$countryCode;
    public final U.d0_2 val$hasError;

    public ToggleStateHandler(U.d0_2 mutableState, U.d0_2 mutableState2, C6.D_2 coroutineScope, U.d0_2 mutableState3, U.d0_2 mutableState4, Context context, String str, int i) {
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
        // The result must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        boolean booleanValue = (Boolean) obj;
        switch (i) {
            case 0: {
                // The new value is stored before countryCode is read, so the call sees both
                // current values.
                this.val$textValue.setValue(obj);
                boolean otherValue = (Boolean) this.val$countryCode.getValue();
                app.phone.PhoneFormatter.formatPhoneField(this.val$scope, this.val$hasError, this.val$isSubmitting, this.val$context, this.val$tag, this.val$textValue, this.val$countryCode, booleanValue, otherValue);
            } break;
            default: {
                this.val$textValue.setValue(obj);
                boolean otherValue = (Boolean) this.val$countryCode.getValue();
                // Kind 0 passes textValue and countryCode, then the new value and the stored one.
                // Other kinds swap both pairs.
                app.phone.PhoneFormatter.formatPhoneField(this.val$scope, this.val$hasError, this.val$isSubmitting, this.val$context, this.val$tag, this.val$countryCode, this.val$textValue, otherValue, booleanValue);
            } break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
