/*
 * Maps a small int index to one configuration value and returns it boxed as Integer, Long, String
 * or Boolean. Each FlagValues object is built with a fixed index, and resolve() does all the work,
 * so one class serves thirty values through a single switch. Each branch first calls get() on the
 * static field u of one class, then calls a() on a field of a paired class and casts that result
 * to the type the branch returns.
 */
package analytics;

import com.google.android.gms.internal.measurement.A4_2;
import com.google.android.gms.internal.measurement.B4_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j4;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.android.gms.internal.measurement.z4_2;

/**
 * Implements ValueResolver with one immutable index. Nothing is cached, so resolving the same
 * object twice reads the source again each time.
 */
public final class FlagValues implements ValueResolver {
    /**
     * Picks the branch in resolve(): indexes 0 through 28 each have their own case, and every
     * other value, negative ones included, falls to default.
     */
    public final int index;
    public FlagValues(int index){this.index = index;}
    @Override
    public final Object resolve(){
        // Numbers are narrowed with intValue() or longValue() rather than cast to Integer or Long,
        // so any Number subtype from a() is accepted; for example, index 1 reads h3_2.H and
        // returns a Long, while index 0 reads h3_2.u and returns an Integer.
        switch(this.index){
            case 0:
			// The value returned by get() is discarded; only the call itself happens, and in every
			// branch it comes before a() is read.
			f3_2.u.get();
			return ((Number)h3_2.u.a()).intValue();
            case 1:
			f3_2.u.get();
			return ((Number)h3_2.H.a()).longValue();
            case 2:
			f3_2.u.get();
			// A direct String cast lets a null from a() pass through as null instead of failing,
			// unlike the unboxing branches.
			return (String)h3_2.f.a();
            case 3:
			f3_2.u.get();
			return ((Number)h3_2.t.a()).intValue();
            case 4:
			f3_2.u.get();
			// booleanValue() throws NullPointerException if a() yields null, and a non-Boolean
			// result throws ClassCastException; the primitive is boxed again as the Object return
			// value.
			return ((Boolean)h3_2.z.a()).booleanValue();
            case 5:
			f3_2.u.get();
			return ((Boolean)h3_2.c.a()).booleanValue();
            case 6:
			D3_2.u.get();
			return ((Boolean)F3_2.b.a()).booleanValue();
            case 7:
			h4_2.u.get();
			return ((Boolean)j4.a.a()).booleanValue();
            case 8:
			m4_2.u.get();
			return ((Boolean)o4_2.b.a()).booleanValue();
            case 9:
			D3_2.u.get();
			return ((Boolean)F3_2.a.a()).booleanValue();
            case 10:
			b4_2.u.get();
			return ((Boolean)d4_2.a.a()).booleanValue();
            case 11:
			D3_2.u.get();
			return ((Boolean)F3_2.c.a()).booleanValue();
            case 12:
			z4_2.u.get();
			return ((Boolean)B4_2.a.a()).booleanValue();
            case 13:
			y4_2.u.get();
			return ((Boolean)A4_2.a.a()).booleanValue();
            case 14:
			f3_2.u.get();
			return ((Number)h3_2.R.a()).intValue();
            case 15:
			k3_2.u.get();
			return ((Number)m3_2.a.a()).intValue();
            case 16:
			x3_2.u.get();
			return ((Boolean)z3_2.b.a()).booleanValue();
            case 17:
			x3_2.u.get();
			return ((Boolean)z3_2.a.a()).booleanValue();
            case 18:
			t4_2.u.get();
			return ((Boolean)v4_2.d.a()).booleanValue();
            case 19:
			n4_2.u.get();
			return ((Boolean)p4_2.a.a()).booleanValue();
            case 20:
			t4_2.u.get();
			return ((Boolean)v4_2.b.a()).booleanValue();
            case 21:
			r3_2.u.get();
			return ((Boolean)t3_2.b.a()).booleanValue();
            case 22:
			f3_2.u.get();
			return (String)h3_2.E.a();
            case 23:
			t4_2.u.get();
			return ((Boolean)v4_2.c.a()).booleanValue();
            case 24:
			t4_2.u.get();
			return ((Boolean)v4_2.a.a()).booleanValue();
            case 25:
			t4_2.u.get();
			return ((Boolean)v4_2.e.a()).booleanValue();
            case 26:
			f3_2.u.get();
			return ((Number)h3_2.Z.a()).intValue();
            case 27:
			V3_2.u.get();
			return ((Boolean)X3_2.a.a()).booleanValue();
            case 28:
			a4_2.u.get();
			return ((Boolean)c4_2.a.a()).booleanValue();
            // Default reads X3_2.b, the sibling of case 27's X3_2.a; index 29, or an out-of-range
            // index such as -1, lands here.
            default:
			V3_2.u.get();
			return ((Boolean)X3_2.b.a()).booleanValue();
        }
    }
}
