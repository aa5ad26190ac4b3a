/*
 * A no-argument callback that clears one state and then starts a retry. `invoke` calls
 * `setValue(null)` on `loadingState`. It then builds a `JobRetryInvoker` from the query, the
 * twelve remaining `U.d0_2` fields and a trailing null, and passes it to `C6.G_2.B` with `scope`.
 * `invoke` itself uses only `scope` and `loadingState`; every other field is just forwarded.
 */
package app.profile;

    /** @noinspection ALL*/
    public final class LoadFiltersAction implements h5.a_2 {
        public final C6.D_2 scope;

        public final U.d0_2 loadingState;

        public final String query;

        public final U.d0_2 filterState;

        public final U.d0_2 sortState;

        public final U.d0_2 pageState;

        public final U.d0_2 countState;

        public final U.d0_2 selectionState;

        public final U.d0_2 errorState;

        public final U.d0_2 dialogState;

        public final U.d0_2 searchState;

        public final U.d0_2 flagState;

        public final U.d0_2 toggleState;

        public final U.d0_2 refreshState;

    public final U.d0_2 resultState;

    public LoadFiltersAction(C6.D_2 scope, U.d0_2 loadingState, String query, U.d0_2 filterState, U.d0_2 sortState, U.d0_2 pageState, U.d0_2 countState, U.d0_2 selectionState, U.d0_2 errorState, U.d0_2 dialogState, U.d0_2 searchState, U.d0_2 flagState, U.d0_2 toggleState, U.d0_2 refreshState, U.d0_2 resultState) {
            this.scope = scope;
            this.loadingState = loadingState;
            this.query = query;
            this.filterState = filterState;
            this.sortState = sortState;
            this.pageState = pageState;
            this.countState = countState;
            this.selectionState = selectionState;
            this.errorState = errorState;
            this.dialogState = dialogState;
            this.searchState = searchState;
            this.flagState = flagState;
            this.toggleState = toggleState;
            this.refreshState = refreshState;
            this.resultState = resultState;
        }

    @Override
        public final Object invoke() {
            // `loadingState` is cleared before the invoker is created, so the null is already
            // stored when `C6.G_2.B` receives it.
            this.loadingState.setValue(null);
            // All twelve states share one type, so only their position here ties each field to its
            // parameter in `JobRetryInvoker`. A reordering in either place compiles but mixes up
            // the states.
            JobRetryInvoker retry = new JobRetryInvoker(this.query, this.filterState, this.sortState, this.pageState, this.countState, this.selectionState, this.errorState, this.dialogState, this.searchState, this.flagState, this.toggleState, this.refreshState, this.resultState, null);
            C6.G_2.B(this.scope, null, null, retry, 3);
            return S4.B_2.a;
        }
    }
