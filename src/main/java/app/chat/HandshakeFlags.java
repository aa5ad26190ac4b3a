/*
 * Holds four static c0.c_2 values for handshake content: three built from HandshakeSlots constants
 * and one from ConversationAction.PROGRESS_HANDSHAKE. A fifth value, wrapping PENDING, is created
 * during class initialization but not kept in a field.
 */
package app.chat;

public abstract class HandshakeFlags {
    public static final c0.c_2 SPACER_ITEM_CONTENT = new c0.c_2(false, 1907712077, HandshakeSlots.SPACER_ITEM);
    public static final c0.c_2 GOT_IT_BUTTON_CONTENT = new c0.c_2(false, 922262722, HandshakeSlots.GOT_IT_BUTTON);
    public static final c0.c_2 PROGRESS_HANDSHAKE_CONTENT = new c0.c_2(false, 1200285899, ConversationAction.PROGRESS_HANDSHAKE);
    public static final c0.c_2 CANCEL_BUTTON_CONTENT = new c0.c_2(false, 551871836, HandshakeSlots.CANCEL_BUTTON);

    static {
        // Constructed but not stored.
        new c0.c_2(false, -1600781901, ConversationAction.PENDING);
    }
}
