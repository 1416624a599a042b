/*
 * Click handler that calls AvatarBoundsSelectorActivity.loadFacebookAvatar with the stored
 * activity and auth provider.
 */
package com.lannetia.pokerist.image;

import android.view.View;

import unnamed.AbstractAuthProvider;
import unnamed.FacebookAuthProvider;

final class AvatarBoundsFourthClickListener implements View.OnClickListener {
    private AvatarBoundsSelectorActivity activity;
    private AbstractAuthProvider item;

    AvatarBoundsFourthClickListener(AvatarBoundsSelectorActivity activity,
                                    AbstractAuthProvider item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The provider must be a FacebookAuthProvider by the time of the click; any other
        // AbstractAuthProvider makes this cast throw ClassCastException.
        AvatarBoundsSelectorActivity.loadFacebookAvatar(activity, (FacebookAuthProvider) item);
    }
}
