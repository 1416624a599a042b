package com.lannetia.pokerist.widget;

/**
 * A long press runnable that invokes a show request.
 */
final class DropDownOpenTask implements Runnable {
    private DropDownButton owner;

    /**
     * Constructs a new show request for the specified button.
     */
    DropDownOpenTask(DropDownButton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The press is marked as long before showing, so the release is not treated as a click.
        this.owner.longPressed = true;
        this.owner.presenter.show(this.owner);
    }
}
