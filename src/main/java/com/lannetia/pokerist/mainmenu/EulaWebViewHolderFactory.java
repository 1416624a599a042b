/*
 * Container fragment that builds an EulaWebViewHolder over the given view as its web content
 * controller.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

public class EulaWebViewHolderFactory extends ContainerFragment {
    @Override
    protected final WebContentHolder createController(final View view) {
        return new EulaWebViewHolder(view);
    }
}
