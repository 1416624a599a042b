/*
 * Each constant is a rule naming the state class a transition leaves and the class it reaches.
 * Given the two concrete states, it builds the animated state that runs between them. Sliding
 * covers moves between corners, or from a pan to a corner. Zooming covers going from a pan into
 * the lock toggle and from the lock toggle back to a corner.
 */
package com.lannetia.pokerist.widget.commonview;

/**
 * The animated transitions between the states of a {@link CommonView}.
 */
enum TransitionKind implements TransitionRule {

    CORNER_TO_CORNER(CornerState.class, CornerState.class) {
        @Override
        public AnimatedState createTransition(ViewState source, ViewState target) {
            return new SlideState(((CornerState) source).getCorner(), ((CornerState) target).getCorner());
        }
    },

    PAN_TO_CORNER(PanState.class, CornerState.class) {
        @Override
        public AnimatedState createTransition(ViewState source, ViewState target) {
            PanState pan = (PanState) source;
            // The slide starts from the pan's current deltas, so it carries on from where the
            // finger left the screens rather than from the pan's anchor at rest.
            return new SlideState(pan.getAnchor(), ((CornerState) target).getCorner(), pan.getDeltaX(), pan.getDeltaY());
        }
    },

    PAN_TO_LOCK(PanState.class, LockToggleState.class) {
        @Override
        public AnimatedState createTransition(ViewState source, ViewState target) {
            // Zooms the pan's anchor screen from full size down to half.
            return new ZoomAnimation(((PanState) source).getAnchor(), 1f, 0.5f);
        }
    },

    LOCK_TO_CORNER(LockToggleState.class, CornerState.class) {
        @Override
        public AnimatedState createTransition(ViewState source, ViewState target) {
            // The reverse of PAN_TO_LOCK: zooms from half size back to full, at the target corner.
            return new ZoomAnimation(((CornerState) target).getCorner(), 0.5f, 1f);
        }
    };

    /**
     * Raw classes, compared by whoever matches rules against a pair of states.
     */
    private final Class sourceClass;
    private final Class targetClass;

    private TransitionKind(Class sourceClass, Class targetClass) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }

    @Override
    public final Class getSourceClass() {
        return sourceClass;
    }

    @Override
    public final Class getTargetClass() {
        return targetClass;
    }
}
