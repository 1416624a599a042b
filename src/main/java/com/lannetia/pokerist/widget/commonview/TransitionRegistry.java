/*
 * Chooses an AnimatedState for a state change by matching rules against the exact runtime classes
 * of the source and target states, so subclasses do not match.
 */
package com.lannetia.pokerist.widget.commonview;

public class TransitionRegistry {

    private final TransitionRule[] rules;

    protected TransitionRegistry(TransitionRule[] rules) {
        this.rules = rules;
    }

    final AnimatedState findTransition(ViewState source, ViewState target) {
        Class sourceClass = source.getClass();
        Class targetClass = target.getClass();

        TransitionRule rule = null;
        // The first rule whose source and target classes both match wins, so rule order matters;
        // rules reporting a null class are skipped, and no match yields null, which makes the
        // switch immediate.
        for (TransitionRule currentRule : rules) {
            Class targetRuleClass = currentRule.getSourceClass();
            if (targetRuleClass != null && targetRuleClass.equals(sourceClass)) {
                targetRuleClass = currentRule.getTargetClass();
                if (targetRuleClass != null && targetRuleClass.equals(targetClass)) {
                    rule = currentRule;
                    break;
                }
            }
        }

        return rule == null ? null : rule.createTransition(source, target);
    }
}
