/*
 * Container fragment that builds a HandsHelpWebViewHolder over its view as its web content
 * controller.
 */
package com.lannetia.pokerist.mainmenu;

import android.view.View;

public final class HandsHelpWebViewHolderFactory extends ContainerFragment {

    @Override
    protected final WebContentHolder createController(final View view) {
        return new HandsHelpWebViewHolder(view);
    }
}
