/*
 * Holds nodes and keys queued by the schedule methods in paired detach and attach collections, and
 * gives the owner one block that calls dispatchChanges; no further block is given until
 * dispatchChanges runs and resets the flag. dispatchChanges handles the detach queue first and
 * then the attach queue. For each queued entry whose node passes the O1 check, it walks that
 * node's subtree with visitSubtreeIf and gathers matching c_2 nodes into one set. Both queues are
 * cleared after their loops, and each gathered node then gets the n2 call once.
 */
package app.compose.modifier

import androidx.compose.ui.Modifier
import c1.G_2
import c1.c0_2
import c1.c_2
import c1.k0_2
import c1.k_2
import c1.m_2
import u0.b_2

internal class NodeInvalidator(private val owner: k0_2) {
    /**
     * Set when a dispatch block has been given to the owner, and cleared at the start of
     * dispatchChanges so that later schedule calls can request another.
     */
    private var dispatchScheduled = false
    /**
     * dispatchChanges reads the node and key collections by the same index, so each schedule
     * method must add to both collections of a pair together.
     */
    private val attachNodes = b_2(arrayOfNulls<c_2>(16), 0)
    private val attachKeys = b_2(arrayOfNulls<ValueHolder>(16), 0)
    private val detachNodes = b_2(arrayOfNulls<G_2>(16), 0)
    private val detachKeys = b_2(arrayOfNulls<ValueHolder>(16), 0)

    fun scheduleDispatch() {
        if (!dispatchScheduled) {
            dispatchScheduled = true
            owner.r {
                dispatchChanges()
            }
        }
    }

    fun dispatchChanges() {
        dispatchScheduled = false

        // This is a set, so a node reached from several queued entries, for example two attach
        // entries with the same key, gets n2 only once.
        val keysToInvalidate = HashSet<c_2>()
        detachNodes.forEachIndexed { index, node ->
            val key = detachKeys[index]
            if (node.i0().k().O1()) {
                visitSubtreeIf(node.i0().k(), key, keysToInvalidate)
            }
        }
        detachNodes.i()
        detachKeys.i()

        attachNodes.forEachIndexed { index, node ->
            val key = attachKeys[index]
            if (node.O1()) {
                visitSubtreeIf(node, key, keysToInvalidate)
            }
        }
        attachNodes.i()
        attachKeys.i()

        keysToInvalidate.forEach(c_2::n2)
    }

    private fun visitSubtreeIf(
        node: Modifier.Node,
        key: ValueHolder,
        list: MutableSet<c_2>,
    ) {
        val mask = c0_2.a(32)
        node.Z0().O1().let {
            if (!it) {
                Z0.a_2.b("visitSubtreeIf called on an unattached node")
            }
        }
        // start with the node's child, or with its layout node's children when it has none
        val stack = b_2(arrayOfNulls<Modifier.Node>(16), 0)
        val nearestPotential = node.Z0().F1()
        if (nearestPotential == null) {
            k_2.a(stack, node.Z0())
        } else {
            stack.c(nearestPotential)
        }
        // The label lets the search drop the current stack entry as soon as a provider of the key
        // is found, which also skips pushing that entry's descendants at the end of the loop body.
        outest@
        while (stack.s()) {
            val potentialMatch = stack.x(stack.p() - 1)
            if ((potentialMatch.E1() and mask) != 0) {
                var chainNode: Modifier.Node? = potentialMatch
                while (chainNode != null) {
                    if ((chainNode.J1() and mask) != 0) {
                        var matchingChildAggregate: b_2<Modifier.Node>? =
                            null
                        var n: Modifier.Node? = chainNode
                        while (n != null) {
                            // a provider: collect it when it consumes the key
                            if (n is ModifierLocalProvider<*>) {
                                if (n is c_2) {
                                    if (n.h2() is ModifierLocalConsumerNode && n.i2()
                                            .contains(key)
                                    ) {
                                        list += n
                                    }
                                }

                                if (key in n.providedMap) {
                                    // already provides the key - don't need to search children
                                    continue@outest
                                }
                            } else if (n.J1().let { it and mask != 0 } && n is m_2) {
                                // This counts the children that carry the mask bit. With exactly
                                // one, n moves to that child and the inner loop continues on it.
                                // With two or more, all of them, including the first, go into
                                // matchingChildAggregate.
                                var childCount = 0
                                var child = n.i2()
                                while (child != null) {
                                    if (child.J1().let { it and mask != 0 }) {
                                        childCount++
                                        if (childCount == 1) {
                                            n = child
                                        } else {
                                            if (matchingChildAggregate == null) {
                                                matchingChildAggregate = b_2(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (n != null) {
                                                matchingChildAggregate.c(n)
                                                n = null
                                            }
                                            matchingChildAggregate.c(child)
                                        }
                                    }
                                    child = child.F1()
                                }

                                if (childCount == 1) {
                                    continue
                                }
                            }
                            // Reached when n was a provider that does not provide the key, or had
                            // zero or several matching children; the next n comes from k_2.b on
                            // the aggregate, which is still null when fewer than two children
                            // matched.
                            n = k_2.b(matchingChildAggregate)
                        }
                    }
                    chainNode = chainNode.F1()
                }
            }

            // Runs only when no provider of the key cut this entry short, so the search goes on
            // below potentialMatch.
            k_2.a(stack, potentialMatch)
        }
    }

    /**
     * Queues the pair exactly as scheduleAttach does.
     */
    fun scheduleUpdate(node: c_2, key: ValueHolder) {
        attachNodes.c(node)
        attachKeys.c(key)
        scheduleDispatch()
    }

    fun scheduleAttach(node: c_2, key: ValueHolder) {
        attachNodes.c(node)
        attachKeys.c(key)
        scheduleDispatch()
    }

    fun scheduleDetach(node: c_2, key: ValueHolder) {
        // The detach queue stores k_2.m(node) rather than node itself; dispatchChanges reads it
        // back through i0().k().
        detachNodes.c(k_2.m(node))
        detachKeys.c(key)
        scheduleDispatch()
    }
}
