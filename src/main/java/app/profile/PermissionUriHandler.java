package app.profile;

import android.content.Context;
import android.net.Uri;

/**
 * Runs on a Boolean result and uploads the Uri already held in the first constructor state, not a
 * Uri passed in.
 */
public final class PermissionUriHandler implements kotlin.jvm.functions.Function1 {
    public final Context $context;
    public final boolean $multiple;
    public final U.d0_2 $uriState$delegate;
    public final U.d0_2 $uriTarget$delegate;
    public final U.d0_2 $isUploading$delegate;
    public final U.d0_2 $uriState$delegate_1;

    public PermissionUriHandler(U.d0_2 mutableState, Context context, boolean z, U.d0_2 mutableState2, U.d0_2 mutableState3, U.d0_2 mutableState4) {
        this.$uriState$delegate_1 = mutableState;
        this.$context = context;
        this.$multiple = z;
        this.$isUploading$delegate = mutableState2;
        this.$uriTarget$delegate = mutableState3;
        this.$uriState$delegate = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        // The result must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        boolean booleanValue = (Boolean) obj;
        Uri value = (Uri) $uriState$delegate_1.getValue();
        if (booleanValue && value != null) {

            U.d0_2 mutableState = $isUploading$delegate;
            U.d0_2 mutableState2 = $uriTarget$delegate;
            U.d0_2 mutableState3 = $uriState$delegate;

            Context context = $context;
            // The last three constructor states arrive here in their constructor order. By field
            // name, that order is the reverse of UriPickHandler's.
            app.rating.AppIconsKt.uploadAvatar(context, $multiple, mutableState, mutableState2, mutableState3, value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
