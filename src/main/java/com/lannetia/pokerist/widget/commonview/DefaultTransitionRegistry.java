/*
 * Registry whose rules are every TransitionKind constant, checked in declaration order.
 */
package com.lannetia.pokerist.widget.commonview;

public final class DefaultTransitionRegistry extends TransitionRegistry {

    public DefaultTransitionRegistry() {
        super(TransitionKind.values());
    }
}
