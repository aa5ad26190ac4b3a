/*
 * Wraps one contact step for a phone number as a no-argument callback: dialling the number,
 * opening a chat link for it, or copying it to the clipboard. After the step it always runs the
 * follow-up callback. The three constructors differ only in parameter order, and that order alone
 * picks the kind: callback first gives dial, number first gives the chat link, context first gives
 * copy.
 */
package app.job;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.i18n.TranslationTable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.address.search.ToastHelper;
import app.address.search.ToastKind;

public final class ContactAction implements Function0 {
    /**
     * 0 dials, 1 opens the chat link, 2 copies. The value is fixed by which constructor was used.
     */
    public final int kind;
    public final Context context;
    public final String number;
    public final Function0 next;

    public ContactAction(Context context, String str, Function0 callback) {
        this.kind = 2;
        this.context = context;
        this.number = str;
        this.next = callback;
    }

    public ContactAction(Function0 callback, Context context, String str) {
        this.kind = 0;
        this.next = callback;
        this.context = context;
        this.number = str;
    }

    public ContactAction(String str, Function0 callback, Context context) {
        this.kind = 1;
        this.number = str;
        this.next = callback;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // open the dialer with the number
                try {
                    this.context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.number)));
                } catch (Throwable th) {
                    // A failure to start the activity, such as no app handling the intent, is
                    // wrapped and discarded, so the follow-up below still runs.
                    kotlin.ResultKt.createFailure(th);
                }
                this.next.invoke();
                return Unit.INSTANCE;
            case 1:
                // open a WhatsApp chat with the number
                String whatsappNumber = kotlin.text.StringsKt.removePrefix(this.number, "+");
                try {
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/".concat(whatsappNumber))));
                } catch (Throwable th) {
                    // As in the dial case, a launch failure is swallowed so next is still invoked.
                    kotlin.ResultKt.createFailure(th);
                }
                this.next.invoke();
                return Unit.INSTANCE;
            default:
                // copy the number to the clipboard
                Object systemService = this.context.getSystemService("clipboard");
                ClipboardManager manager;
                // The instanceof check also covers a null service, which leaves manager null.
                if (systemService instanceof ClipboardManager) {
                    manager = (ClipboardManager) systemService;
                } else {
                    manager = null;
                }
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText("phone", this.number));
                }
                // The toast is shown even when no clipboard manager was found and nothing was
                // copied.
                ToastHelper.show(this.context, TranslationTable.translate("common.copied"), ToastKind.Success);
                this.next.invoke();
                return Unit.INSTANCE;
        }
    }
}
