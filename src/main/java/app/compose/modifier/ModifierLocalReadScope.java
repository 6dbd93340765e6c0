/*
 * Lookup contract that resolves a ValueHolder key to an object; ModifierLocalProvider supplies a
 * default implementation.
 */
package app.compose.modifier;

public interface ModifierLocalReadScope {
    Object findModifierLocal(ValueHolder key);
}
