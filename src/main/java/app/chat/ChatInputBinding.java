/*
 * Calls ChatComposables.showHandshakeState again with the handshake status, conversation id,
 * enabled flag and six callbacks captured at construction, each time it is invoked with a Composer
 * and a number.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.chat.ui.ChatComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChatInputBinding implements Function2 {
    public final HandshakeStatus config;
    public final String conversationId;
    public final boolean enabled;
    public final Function0 onSend;
    public final Function0 onAttach;
    public final Function0 onVoice;
    public final Function0 onEmoji;
    public final Function0 onMenu;
    public final Function0 onFocus;

    /**
     * Change flags for the composable; invoke() always ORs in bit 0 before passing them on.
     */
    public final int flags;
    public ChatInputBinding(
        HandshakeStatus conversation,
        String text2,
        boolean enable,
        Function0 send,
        Function0 attach,
        Function0 voice,
        Function0 emoji,
        Function0 menu,
        Function0 focus,
        int p0
    ){
        this.config =conversation;
        this.conversationId = text2;
        this.enabled = enable;
        this.onSend = send;
        this.onAttach = attach;
        this.onVoice = voice;
        this.onEmoji = emoji;
        this.onMenu = menu;
        this.onFocus = focus;
        this.flags = p0;


    }
    
    @Override
    public final Object invoke(Object ptr, Object object2){
        Composer composer = (Composer) ptr;
            ((Number) object2).intValue();
            // updateChangedFlags from the Compose runtime receives the flags with bit 0 already
            // set; for example, flags 0 goes in as 1.
            int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            ChatComposables.showHandshakeState(this.config, this.conversationId, this.enabled, this.onSend, this.onAttach, this.onVoice
            , this.onEmoji, this.onMenu, this.onFocus, composer, i);
            return Unit.INSTANCE;
    }
}
