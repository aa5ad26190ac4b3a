/*
 * Calls ChatComposables.ChatContent again with three strings, two booleans, a tag string, a third
 * boolean and two callbacks captured at construction, each time it is invoked with a Composer and
 * a number.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.chat.ui.ChatComposables;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsBinding implements Function2 {
        public final String title;
        public final String subtitle;
        public final String hint;
        public final boolean enabled;
        public final boolean visible;
        public final String tag;
        public final boolean selected;

        public final Function1 onChange;
        public final Function0 onClick;

        /**
         * Change flags for ChatContent; bit 0 is always added before updateChangedFlags, so flags
         * 8 goes in as 9.
         */
        public final int flags;
    public SettingsBinding( 
    String r1, 
    String r2, 
    String r3, 
    boolean r4, 

    boolean r5,
    String r6, 
    boolean r7, 
    Function1 r8, 
    Function0 r9, 
    int r10){

        
        
        title = r1;
         subtitle = r2;
        hint = r3;
        enabled = r4;
        visible = r5;
        tag = r6;
        selected = r7;
        
        onChange = r8;
        onClick = r9;
        flags = r10;

    }
    @Override
    public final Object invoke(Object ptr, Object object2){
        Composer composer = (Composer) ptr;
            ((Number) object2).getClass();
            int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            String str = this.subtitle;
            Function1 function1 = this.onChange;
            Function0 callback = this.onClick;
            // Arguments go out in constructor order, so a change to the fields or to ChatContent's
            // parameters must be matched here.
            ChatComposables.ChatContent(title, str, this.hint, this.enabled, this.visible, this.tag, this.selected, function1,callback, composer, i);
            return Unit.INSTANCE;
    }
}
