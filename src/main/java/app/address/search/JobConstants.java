package app.address.search;

public abstract class JobConstants {
    public static final F6.Q_2 emptyFlow = F6.G_2.b(null);
    /**
     * Refers to the same object as emptyFlow, not a separate copy.
     */
    public static final F6.Q_2 emptyFlowAlias = emptyFlow;
    public static long counter = 0L;
}
