package app.helpers;

public final class JobSectionContent implements h5.n_2 {
  public final String label;
  public final long amountOne;
  public final long amountTwo;
  public final t0.f_2 icon;
  public final int style;
  public final h5.a_2 onClick;
  public final int changed;
  public final int changedAux;

  public JobSectionContent(t0.f_2 icon, String label, long amountOne, long amountTwo, int style, h5.a_2 onClick, int changed, int changedAux) {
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
    // Replays FilterChip with the stored arguments and ignores the second parameter. The low bit
    // of changed is set before forwarding; changedAux passes as is.
    SearchScreenKt.FilterChip(icon, label, amountOne, amountTwo, style, onClick, (U.m_2) parameter1, U.c_2.C(changed | 1), changedAux);
    return S4.B_2.a;
  }
}
