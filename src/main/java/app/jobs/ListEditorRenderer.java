package app.jobs;

import java.util.List;

/**
 * Both modes make the same buildListEditor call, so mode does not affect what is built.
 */
public final class ListEditorRenderer implements h5.n_2 {
    public final int mode;
    public final List items;
    public final h5.o_2 listCallback;
    public final h5.k_2 callback;
    public final int flags;

    /**
     * flags and mode are adjacent ints. Swapping them still compiles but stores each value in the
     * other field.
     */
    public ListEditorRenderer(List items, h5.o_2 listCallback, h5.k_2 callback, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.listCallback = listCallback;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        U.m_2 composer = (U.m_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int changedFlags = U.c_2.C(this.flags | 1);
                HomeSections.buildListEditor(this.items, this.listCallback, this.callback, composer, changedFlags);
                return S4.B_2.a;
            default:
                int changedFlags2 = U.c_2.C(this.flags | 1);
                HomeSections.buildListEditor(this.items, this.listCallback, this.callback, composer, changedFlags2);
                return S4.B_2.a;
        }
    }
}
