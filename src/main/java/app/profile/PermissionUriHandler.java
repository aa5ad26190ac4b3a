/*
 * Handles a Boolean result and, when it is true and a Uri is stored in the first captured state,
 * passes that Uri to uploadAvatar with the context, the multiple flag and the three other states.
 * A false result or a null stored Uri does nothing and still returns Unit. The Uri is read when
 * the handler runs, so it must be in that state by then.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;

public final class PermissionUriHandler implements kotlin.jvm.functions.Function1 {
    public final Context $context;
    public final boolean $multiple;
    public final androidx.compose.runtime.MutableState $uriState$delegate;
    public final androidx.compose.runtime.MutableState $uriTarget$delegate;
    public final androidx.compose.runtime.MutableState $isUploading$delegate;
    public final androidx.compose.runtime.MutableState $uriState$delegate_1;

    /**
     * The first state supplies the Uri; the second, third and fourth are passed to uploadAvatar as
     * the isUploading, uriTarget and uriState arguments, in that order.
     */
    public PermissionUriHandler(androidx.compose.runtime.MutableState mutableState, Context context, boolean z, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4) {
        this.$uriState$delegate_1 = mutableState;
        this.$context = context;
        this.$multiple = z;
        this.$isUploading$delegate = mutableState2;
        this.$uriTarget$delegate = mutableState3;
        this.$uriState$delegate = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing a null argument throws NullPointerException, so a Boolean must always be
        // delivered.
        boolean booleanValue = (Boolean) obj;
        Uri value = (Uri) $uriState$delegate_1.getValue();
        if (booleanValue && value != null) {

            androidx.compose.runtime.MutableState mutableState = $isUploading$delegate;
            androidx.compose.runtime.MutableState mutableState2 = $uriTarget$delegate;
            androidx.compose.runtime.MutableState mutableState3 = $uriState$delegate;

            Context context = $context;
            app.rating.AppIconsKt.uploadAvatar(context, $multiple, mutableState, mutableState2, mutableState3, value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
