/*
 * Holds one static `c0.c_2`, built once with false, a fixed key and
 * `ConfirmDialogLambda.NEW_EMAIL_PLACEHOLDER`.
 */
package app.profile;

public abstract class NewEmailPlaceholderLambdas {
        public static final c0.c_2 placeholder = new c0.c_2(false, -678878254, ConfirmDialogLambda.NEW_EMAIL_PLACEHOLDER);
}
