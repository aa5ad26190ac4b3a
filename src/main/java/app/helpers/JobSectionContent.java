/*
 * Composable content that redraws a filter chip by calling SearchScreenKt.FilterChip again with
 * the icon, label, two amounts, style, click action and change flags it captured, using the
 * composer it receives as its first argument.
 */
package app.helpers;

public final class JobSectionContent implements kotlin.jvm.functions.Function2 {
  public final String label;
  public final long amountOne;
  public final long amountTwo;
  public final androidx.compose.ui.graphics.vector.ImageVector icon;
  public final int style;
  public final kotlin.jvm.functions.Function0 onClick;
  public final int changed;
  public final int changedAux;

  public JobSectionContent(androidx.compose.ui.graphics.vector.ImageVector icon, String label, long amountOne, long amountTwo, int style, kotlin.jvm.functions.Function0 onClick, int changed, int changedAux) {
    this.icon = icon;
    this.label = label;
    this.amountOne = amountOne;
    this.amountTwo = amountTwo;
    this.style = style;
    this.onClick = onClick;
    this.changed = changed;
    this.changedAux = changedAux;
  }

  @Override
  public final Object invoke(Object parameter1, Object parameter2) {
    // The captured changed value gets its lowest bit set before passing through U.c_2.C, while
    // changedAux is passed unchanged.
    SearchScreenKt.FilterChip(icon, label, amountOne, amountTwo, style, onClick, (androidx.compose.runtime.Composer) parameter1, U.c_2.C(changed | 1), changedAux);
    return S4.B_2.a;
  }
}
