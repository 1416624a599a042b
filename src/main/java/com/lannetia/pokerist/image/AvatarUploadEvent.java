/*
 * Events that bracket one avatar upload, from its start to its end.
 */
package com.lannetia.pokerist.image;

public enum AvatarUploadEvent {
    AVATAR_UPLOADING_STARTED,
    AVATAR_UPLOADING_FINISHED
}
