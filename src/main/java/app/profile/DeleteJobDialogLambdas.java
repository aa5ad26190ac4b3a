/*
 * Holds four static `c0.c_2` values, each built once when the class loads. Each uses false, a
 * fixed integer key and one lambda: the confirm button from `DeleteJobConfirmLambda`, or the
 * title, message or progress indicator from `ConfirmDialogLambda`.
 */
package app.profile;

     /** @noinspection ALL*/
    public abstract class DeleteJobDialogLambdas {
        public static final c0.c_2 confirmButton = new c0.c_2(false, 1398163215, DeleteJobConfirmLambda.BUTTON);

        public static final c0.c_2 title = new c0.c_2(false, 234553273, ConfirmDialogLambda.DELETE_JOB_TITLE);

        public static final c0.c_2 message = new c0.c_2(false, 99970584, ConfirmDialogLambda.DELETE_JOB_MESSAGE);

        public static final c0.c_2 progressIndicator = new c0.c_2(false, 770734550, ConfirmDialogLambda.PROGRESS_INDICATOR);
    }
