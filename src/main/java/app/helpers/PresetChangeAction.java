/*
 * Click action for filter presets: each kind copies the base selection with one preset change and
 * hands the copy to onChange. All 12 explicit arguments are written out in every case. Taking 4095
 * as twelve set bits, each mask clears only the bits of the fields that preset changes.
 */
package app.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.address.search.FilterSelection;

// The last argument of each copy marks which arguments keep the base's values
public final class PresetChangeAction implements Function0<Unit> {
  public final Function1 onChange;
  public final FilterSelection base;
  public final int kind;

  public PresetChangeAction(Function1 onChange, FilterSelection base, int kind) {
    this.kind = kind;
    this.onChange = onChange;
    this.base = base;
  }

  @Override
  public final Unit invoke() {
    FilterSelection preset;
    switch (this.kind) {
      case 0:
        // 4094 clears bit 0, so only the first field is replaced, with null.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              4094);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 1:
        // 3071 clears bit 10, so the eleventh field becomes false.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              3071);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 2:
        // 2047 clears bit 11, so the twelfth field becomes false.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              2047);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 3:
        // 4031 clears bit 6, so the seventh field becomes null.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              4031);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 4:
        // 4063 clears bit 5, so the sixth field becomes null.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              4063);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 5:
        // 4093 clears bit 1, so the second field becomes null.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              4093);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 6:
        // 4083 is 4095 minus 12, which clears bits 2 and 3, so the third and fourth fields become
        // 0.0 and 200.0 together.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 200.0, false,
              null, null, null, false, false, false, false,
              4083);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 7:
        // 4079 clears bit 4, so the fifth field becomes true.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, true,
              null, null, null, false, false, false, false,
              4079);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 8:
        // 3967 clears bit 7, so the eighth field becomes null.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              3967);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      case 9:
        // 3839 clears bit 8, so the ninth field becomes false.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              3839);
        onChange.invoke(preset);
        return Unit.INSTANCE;
      default:
        // Kind 10 and any unlisted kind land here. 3583 clears bit 9, so the tenth field becomes
        // false.
        preset = FilterSelection.copy(
              (FilterSelection) this.base,
              null, null, 0.0, 0.0, false,
              null, null, null, false, false, false, false,
              3583);
        onChange.invoke(preset);
        return Unit.INSTANCE;
    }
  }
}
