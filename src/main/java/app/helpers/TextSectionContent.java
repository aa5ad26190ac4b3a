/*
 * Composable content that redraws a metric card by calling SearchScreenKt.MetricCard again with
 * the icon, title, value, subtitle, count, click action and change flags it captured, using the
 * composer passed as its first argument.
 */
package app.helpers;

public final class TextSectionContent implements kotlin.jvm.functions.Function2 {
  public final String title;
  public final String value;
  public final String subtitle;
  public final Integer count;
  public final androidx.compose.ui.graphics.vector.ImageVector icon;
  public final kotlin.jvm.functions.Function0 onClick;
  public final int changed;
  public final int changedAux;

  public TextSectionContent(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String value, String subtitle, Integer count, kotlin.jvm.functions.Function0 onClick, int changed, int changedAux) {
    this.icon = icon;
    this.title = title;
    this.value = value;
    this.subtitle = subtitle;
    this.count = count;
    this.onClick = onClick;
    this.changed = changed;
    this.changedAux = changedAux;
  }

  @Override
  public final Object invoke(Object parameter1, Object parameter2) {
    // changed gets its lowest bit set before passing through U.c_2.C, while changedAux is passed
    // as is.
    SearchScreenKt.MetricCard(icon, title, value, subtitle, count, onClick, (androidx.compose.runtime.Composer) parameter1, U.c_2.C(changed | 1), changedAux);
    return S4.B_2.a;
  }
}
