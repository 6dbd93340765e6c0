/*
 * Compose node mixin that both offers values and resolves them. getProvidedMap says which keys
 * this node provides, and findModifierLocal searches other nodes for the first provider whose map
 * contains the key. The search keeps only nodes whose flags carry the bit from c0_2.a(32). It
 * scans the current chain, descends into the children of m_2 nodes using a small explicit stack,
 * and then moves along the layoutNode chain. When nothing matches, the key's own block is invoked
 * to produce the value.
 */
package app.compose.modifier;

import c1.G_2;
import c1.Y_2;
import c1.c0_2;
import c1.m_2;

public interface ModifierLocalProvider extends ModifierLocalReadScope, c1.j_2 {
    /**
     * The default is the shared empty map, so a provider that does not override this never matches
     * any key, though the search still passes through it.
     */
    default ModifierLocalMap getProvidedMap() {
        return EmptyModifierLocalProvider.INSTANCE;
    }

    // Walks up through the ancestor nodes looking for a provider of the key;
    // falls back to the key's default block when none provides it.
    @Override
    default Object findModifierLocal(ValueHolder key) {
        // Both checks test the same Z0().O1() condition. On failure the call below runs first; if
        // it returns, the second check throws, so the search never starts in that state.
        if (!Z0().O1()) {
            Z0.a_2.a("ModifierLocal accessed from an unattached node");
        }
        // Every node test below ANDs a flag word against this mask, and only nodes with the bit
        // set are checked as providers or descended into.
        int kindMask = c0_2.a(32);
        if (!Z0().O1()) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        androidx.compose.ui.d_2.c_2 current = Z0().L1();
        G_2 layoutNode = c1.k_2.m(this);
        while (layoutNode != null) {
            // A layoutNode whose i0().k().E1() flags lack the bit has its whole chain skipped, so
            // the per-node scan is avoided there.
            if ((layoutNode.i0().k().E1() & kindMask) != 0) {
                while (current != null) {
                    if ((current.J1() & kindMask) != 0) {
                        androidx.compose.ui.d_2.c_2 node = current;
                        u0.b_2 stack = null;
                        while (node != null) {
                            if (node instanceof ModifierLocalProvider) {
                                ModifierLocalProvider modifierLocalProvider = (ModifierLocalProvider) node;
                                // The first provider met whose map contains the key wins. A
                                // provider that lacks the key is not descended into, and the
                                // search takes the next node from the stack instead.
                                if (modifierLocalProvider.getProvidedMap().contains(key)) {
                                    return modifierLocalProvider.getProvidedMap().get(key);
                                }
                            } else {
                                if ((node.J1() & kindMask) != 0 && (node instanceof m_2)) {
                                    // Children come from i2() and are followed through F1(). A
                                    // lone matching child replaces node directly, with no stack.
                                    // Once a second match appears, the held child and every later
                                    // match are pushed onto a stack that is allocated once with a
                                    // 16-slot array. Example: matching children A, B, C give
                                    // node=A, then push A and B with node=null, then push C.
                                    int count = 0;
                                    for (androidx.compose.ui.d_2.c_2 child = ((m_2) node).i2(); child != null; child = child.F1()) {
                                        if ((child.J1() & kindMask) != 0) {
                                            count++;
                                            if (count == 1) {
                                                node = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new u0.b_2(new androidx.compose.ui.d_2.c_2[16], 0);
                                                }
                                                if (node != null) {
                                                    stack.c(node);
                                                    node = null;
                                                }
                                                stack.c(child);
                                            }
                                        }
                                    }
                                    // With exactly one match the loop continues on that child.
                                    // With zero or several matches it falls through, so the next
                                    // node comes from the stack.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                            }
                            // This is also reached after a provider without the key; stack is
                            // still null here when nothing was pushed for this chain node.
                            node = c1.k_2.b(stack);
                        }
                    }
                    // current advances via L1(), and the inner search restarts with a fresh stack
                    // for each node in the chain.
                    current = current.L1();
                }
            }
            // Moves to the next layoutNode via m0() and restarts current from its i0().o(); a null
            // from m0() ends the outer loop.
            layoutNode = layoutNode.m0();
            Y_2 i02 = layoutNode != null ? layoutNode.i0() : null;
            current = i02 != null ? i02.o() : null;
        }
        // This fallback runs when no provider on the searched path holds the key; the block is
        // invoked anew on each such lookup.
        return key.getBlock().invoke();
    }
}
