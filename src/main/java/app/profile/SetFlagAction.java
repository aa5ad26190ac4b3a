package app.profile;

import app.address.search.FilterSelection;
import app.util.AppHelpers;

/** @noinspection ALL */
public final class SetFlagAction implements h5.a_2 {
        public final int caseIndex;

        public final U.d0_2 state;

    public SetFlagAction(U.d0_2 state, int val) {
            this.caseIndex = val;
            this.state = state;
        }

    /**
     * Each caseIndex writes one fixed value to state. Indexes outside 0 to 28 fall to the default
     * and write true.
     */
    @Override
        public final Object invoke() {
            switch (this.caseIndex) {
                case 0:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 1:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 2:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 3:
                    this.state.setValue(true);
                    return S4.B_2.a;
                case 4:
                    this.state.setValue(true);
                    return S4.B_2.a;
                case 5:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 6:
                    // This case writes null and case 11 writes an empty string, so readers of
                    // state must accept those as well as Booleans.
                    this.state.setValue(null);
                    return S4.B_2.a;
                case 7:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 8:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 9:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 10:
                    this.state.setValue(true);
                    return S4.B_2.a;
                case 11:
                    this.state.setValue("");
                    return S4.B_2.a;
                case 12:
                    this.state.setValue(true);
                    return S4.B_2.a;
                case 13:
                    FilterSelection.Companion.getClass();
                    FilterSelection val = FilterSelection.DEFAULT;
                    this.state.setValue(val);
                    return S4.B_2.a;
                case 14:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 15:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 16:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 17:
                    U.d0_2 v2 = this.state;
                    // Kotlin's copy$default mask 4094 sets bits 1 to 11, so every field keeps its
                    // current value except the first, which becomes null. The current value must
                    // be a FilterSelection, or the cast throws.
                    v2.setValue(FilterSelection.copy$default((FilterSelection) v2.getValue(), null, null, 0.0, 0.0, false, null, null, null, false, false, false, false, 4094));
                    return S4.B_2.a;
                case 18:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 19:
                    FilterSelection.Companion.getClass();
                    FilterSelection val1 = FilterSelection.DEFAULT;
                    this.state.setValue(val1);
                    return S4.B_2.a;
                case 20:
                    U.d0_2 v4 = this.state;
                    // Cases 20 to 22 each add one to the current int value; a value of 3 becomes
                    // 4.
                    v4.setValue(AppHelpers.getIntValue(v4) + 1);
                    return S4.B_2.a;
                case 21:
                    U.d0_2 v5 = this.state;
                    v5.setValue(AppHelpers.getIntValue(v5) + 1);
                    return S4.B_2.a;
                case 22:
                    U.d0_2 v6 = this.state;
                    v6.setValue(AppHelpers.getIntValue(v6) + 1);
                    return S4.B_2.a;
                case 23:
                    U.d0_2 v7 = this.state;
                    // The current value must be a non-null Boolean; null fails on unboxing.
                    v7.setValue(!((Boolean) v7.getValue()));
                    return S4.B_2.a;
                case 24:
                    FilterSelection.Companion.getClass();
                    FilterSelection val2 = FilterSelection.DEFAULT;
                    this.state.setValue(val2);
                    return S4.B_2.a;
                case 25:
                    this.state.setValue(true);
                    return S4.B_2.a;
                case 26:
                    this.state.setValue(false);
                    return S4.B_2.a;
                case 27:
                    this.state.setValue(true);
                    return S4.B_2.a;
                case 28:
                    this.state.setValue(false);
                    return S4.B_2.a;
                default:
                    this.state.setValue(true);
                    return S4.B_2.a;
            }
        }
    }
