package app.helpers;

public final class TextSectionContent implements h5.n_2 {
  public final String title;
  public final String value;
  public final String subtitle;
  public final Integer count;
  public final t0.f_2 icon;
  public final h5.a_2 onClick;
  public final int changed;
  public final int changedAux;

  public TextSectionContent(t0.f_2 icon, String title, String value, String subtitle, Integer count, h5.a_2 onClick, int changed, int changedAux) {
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
    // Replays MetricCard with the stored arguments and ignores the second parameter. The low bit
    // of changed is set before forwarding; changedAux passes as is.
    SearchScreenKt.MetricCard(icon, title, value, subtitle, count, onClick, (U.m_2) parameter1, U.c_2.C(changed | 1), changedAux);
    return S4.B_2.a;
  }
}
