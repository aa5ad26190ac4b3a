/*
 * Holds one static `c0.c_2`, built once with false, a fixed key and
 * `ConfirmDialogLambda.LOADING_INDICATOR`.
 */
package app.profile;

public abstract class LoadingIndicatorLambdas {
        public static final c0.c_2 loadingIndicator = new c0.c_2(false, -541003806, ConfirmDialogLambda.LOADING_INDICATOR);
    }
