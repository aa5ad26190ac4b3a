/*
 * Builds four c0.c_2 values once, each wrapping one HomeCardContent singleton together with the
 * flag false and its own fixed int key, and exposes them as public statics.
 */
package app.home;

public abstract class HomeCardComposables {
    public static final c0.c_2 editCardComposable;
    public static final c0.c_2 pauseCardComposable;
    public static final c0.c_2 pauseCardActionComposable;
    public static final c0.c_2 editCardActionComposable;

    static {
        // Reading HomeCardContent's static forces that class to initialise first, so the singleton
        // is non-null here.
        HomeCardContent editCard = HomeCardContent.editCard;
        editCardComposable = new c0.c_2(false, 1082502045, editCard);
        HomeCardContent pauseCard = HomeCardContent.pauseCard;
        pauseCardComposable = new c0.c_2(false, -354110624, pauseCard);
        HomeCardContent pauseCardAction = HomeCardContent.pauseCardAction;
        pauseCardActionComposable = new c0.c_2(false, -2145647852, pauseCardAction);
        HomeCardContent editCardAction = HomeCardContent.editCardAction;
        editCardActionComposable = new c0.c_2(false, 249046551, editCardAction);
    }
}
