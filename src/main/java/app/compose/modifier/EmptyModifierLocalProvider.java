/*
 * Shared map that provides no keys: contains always answers false, and get throws
 * IllegalStateException, which the provider lookup never calls because it checks contains first.
 */
package app.compose.modifier;

public final class EmptyModifierLocalProvider extends ModifierLocalMap {

    public static final EmptyModifierLocalProvider INSTANCE = new EmptyModifierLocalProvider();

    private EmptyModifierLocalProvider() {
        super(null);
    }

    @Override
    public boolean contains(ValueHolder key) {
        return false;
    }

    @Override
    public Object get(ValueHolder key) {
        throw new IllegalStateException("");
    }
}
