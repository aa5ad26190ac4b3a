/*
 * Holds four static `c0.c_2` values, assigned once in the static initializer, each with false and
 * a fixed key. The withdraw and cancel buttons wrap `ProfileSectionLambda` members. The title and
 * message wrap `ConfirmDialogLambda` constants.
 */
package app.profile;

     /** @noinspection ALL*/
public abstract class WithdrawDialogLambdas {
    public static final c0.c_2 withdrawButton;
    public static final c0.c_2 cancelButton;
    public static final c0.c_2 title;
    public static final c0.c_2 message;

    static {
        withdrawButton = new c0.c_2(false, -425574543, ProfileSectionLambda.withdrawButton);
        cancelButton = new c0.c_2(false, -72918029, ProfileSectionLambda.cancelButton);
        title = new c0.c_2(false, -896159816, ConfirmDialogLambda.WITHDRAW_TITLE);
        message = new c0.c_2(false, -719831559, ConfirmDialogLambda.WITHDRAW_MESSAGE);
    }
}
