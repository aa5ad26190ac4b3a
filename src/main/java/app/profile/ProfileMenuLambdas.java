/*
 * Holds three static `c0.c_2` values, assigned once in the static initializer. Each uses false, a
 * fixed key and a lambda: a spacer from `ConfirmDialogLambda`, or a menu item from
 * `ProfileSectionLambda`.
 */
package app.profile;

    /** @noinspection ALL*/
    public abstract class ProfileMenuLambdas {
    public static final c0.c_2 spacer;
    public static final c0.c_2 inviteFriendsItem;
    public static final c0.c_2 helpCenterItem;

    static {
        spacer = new c0.c_2(false, -274828170, ConfirmDialogLambda.SPACER);
        inviteFriendsItem = new c0.c_2(false, 1879077114, ProfileSectionLambda.inviteFriendsItem);
        helpCenterItem = new c0.c_2(false, 1746753369, ProfileSectionLambda.helpCenterItem);
    }
}
