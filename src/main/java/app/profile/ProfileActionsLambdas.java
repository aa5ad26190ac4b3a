/*
 * Holds nine static `c0.c_2` values, all assigned in the static initializer when the class first
 * loads. Each is built with false, its own fixed integer key and one lambda. Six of the lambdas
 * come from `ConfirmDialogLambda` and three from `ProfileSectionLambda`.
 */
package app.profile;

    /** @noinspection ALL*/
     public abstract class ProfileActionsLambdas {
    public static final c0.c_2 shareProfileTitle;
    public static final c0.c_2 firstIcon;
    public static final c0.c_2 reportTitle;
    public static final c0.c_2 secondIcon;
    public static final c0.c_2 blockActionButton;
    public static final c0.c_2 cancelButton;
    public static final c0.c_2 blockTitle;
    public static final c0.c_2 blockMessage;
    public static final c0.c_2 workHistorySection;

    static {
        shareProfileTitle = new c0.c_2(false, -318426647, ConfirmDialogLambda.SHARE_PROFILE_TITLE);
        firstIcon = new c0.c_2(false, -21856954, ConfirmDialogLambda.ICON_PAINTER_A);
        reportTitle = new c0.c_2(false, -1554913006, ConfirmDialogLambda.REPORT_TITLE);
        secondIcon = new c0.c_2(false, -19279569, ConfirmDialogLambda.ICON_PAINTER_B);
        // `blockActionButton`, `cancelButton` and `workHistorySection` are the three that wrap
        // `ProfileSectionLambda` members; the others wrap `ConfirmDialogLambda` constants.
        blockActionButton = new c0.c_2(false, 1259174167, ProfileSectionLambda.blockActionButton);
        // This `cancelButton` wraps `ProfileSectionLambda.secondCancelButton`, not the
        // `cancelButton` lambda that `WithdrawDialogLambdas` uses, so the two fields are not
        // interchangeable.
        cancelButton = new c0.c_2(false, 1011205973, ProfileSectionLambda.secondCancelButton);
        blockTitle = new c0.c_2(false, 74460784, ConfirmDialogLambda.BLOCK_TITLE);
        blockMessage = new c0.c_2(false, 2097960335, ConfirmDialogLambda.BLOCK_MESSAGE);
        workHistorySection = new c0.c_2(false, -960941198, ProfileSectionLambda.workHistorySection);
    }
}
