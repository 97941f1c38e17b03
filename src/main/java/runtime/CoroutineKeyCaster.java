package runtime;

public final class CoroutineKeyCaster extends t7.c implements s7.b_2 {
    public static final CoroutineKeyCaster INSTANCE = new CoroutineKeyCaster();

    @Override
    public final Object d(Object o) {
        n7.e_2.a_2 element = (n7.e_2.a_2) o;
        // A non-matching element gives null, so the lookup misses instead of throwing.
        return (CoroutineContextElement) (!(element instanceof CoroutineContextElement) ? null : element);
    }
}
