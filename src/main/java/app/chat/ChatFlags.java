/*
 * Holds six static c0.c_2 values, each built once when the class loads from false, a fixed int key
 * and one ConversationAction constant, so every use shares the same instance. The wrapped action
 * decides what is drawn: label strings for UNARCHIVE, ARCHIVE and DELETE, icons for the other
 * three.
 */
package app.chat;

public abstract class ChatFlags {
    public static final c0.c_2 UNARCHIVE_CONTENT = new c0.c_2(false, -1569799564,ConversationAction.UNARCHIVE);
    public static final c0.c_2 SNACKBAR_CONTENT = new c0.c_2(false, 1589310737,ConversationAction.SNACKBAR);
    public static final c0.c_2 ARCHIVE_CONTENT = new c0.c_2(false, 464438603,ConversationAction.ARCHIVE);
    public static final c0.c_2 SHOW_NOTICE_CONTENT = new c0.c_2(false, -810484952,ConversationAction.SHOW_NOTICE);
    public static final c0.c_2 DELETE_CONTENT = new c0.c_2(false, -1501147793,ConversationAction.DELETE);
    public static final c0.c_2 DEFAULT_ACTION_CONTENT = new c0.c_2(false, -1728663476,ConversationAction.DEFAULT_ACTION);
}
