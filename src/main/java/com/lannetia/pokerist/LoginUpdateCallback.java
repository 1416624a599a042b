/*
 * Handles the update check result. Statuses 0 and 2 go straight on to connect and log in. Any
 * other status reads the preference "UpdateIsOptional" plus the stored UpdateVersion (default -1),
 * so version 42 reads "UpdateIsOptional42". A missing key counts as optional and proceeds, while
 * false opens the update screen. Nothing happens once the fragment is detached.
 */
package com.lannetia.pokerist;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.UpdateProgressListener;

final class LoginUpdateCallback implements UpdateProgressListener {

    @Override
    public final void onProgress(final int status) {
        if (this.fragment.getActivity() != null) {
            switch (status) {
                case 0:
                case 2: {
                    LoginFragment.connectAndLogin(this.fragment);
                    break;
                }
                default: {
                    final SharedPreferences sharedPreferences = this.fragment.application.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE);
                    if (sharedPreferences.getBoolean("UpdateIsOptional" + sharedPreferences.getInt("UpdateVersion", -1), true)) {
                        LoginFragment.connectAndLogin(this.fragment);
                        break;
                    }
                    LoginFragment.showUpdateScreen(this.fragment);
                    break;
                }
            }
        }
    }

    private LoginFragment fragment;

    LoginUpdateCallback(final LoginFragment fragment) {
        this.fragment = fragment;
    }

}
