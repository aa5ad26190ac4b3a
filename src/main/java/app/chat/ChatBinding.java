/*
 * Calls ChatComposables.SearchBar again with the eight arguments captured at construction, each
 * time it is invoked with a Composer and a number.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.chat.ui.ChatComposables;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Implements Function2 so it can be passed where a (Composer, number) callback is expected; all
 * fields are final, so every call passes the same inputs.
 */
public final class ChatBinding implements Function2 {
    public final String title;
    public final Function1 action;
    public final String subtitle;
    public final String hint;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final String tag;
    public final int flags;
    public ChatBinding(
        String r1,
        Function1 r2,
        String r3,
        String r4,
        boolean r5,
        Function0 r6,
        Function0 r7,
        String r8,
        int p0
    ){
        this.title = r1;
        this.action =r2;
        this.subtitle = r3;
        this.hint = r4;
        this.enabled = r5;
        this.onClick = r6;
        this.onLongClick = r7;
        this.tag = r8;
        flags = p0;
        
    }
    @Override
    public final Object invoke(Object ptr, Object object2){
        Composer composer = (Composer) ptr;
            ((Number) object2).getClass();
            // Bit 0 is forced on before U.c_2.C sees the flags; for example, flags 4 becomes 5 and
            // flags 5 stays 5.
            int i = U.c_2.C(this.flags | 1);
            String str = this.subtitle;
            String str2 = this.hint;


            Function0 callback = this.onLongClick;
            String str3 = this.tag;
            ChatComposables.SearchBar(this.title, this.action, str, str2, this.enabled, this.onClick, callback, str3, composer, i);
            return Unit.INSTANCE;
    }
}
