/*
 * Describes which source and target state classes a transition covers and how to build it.
 */
package com.lannetia.pokerist.widget.commonview;

public interface TransitionRule {

    Class getSourceClass();
    Class getTargetClass();

    AnimatedState createTransition(ViewState source, ViewState target);
}
