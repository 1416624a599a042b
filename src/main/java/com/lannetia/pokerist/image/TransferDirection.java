/*
 * Tags bus messages as requests or responses; AvatarCache uses both constants.
 */
package com.lannetia.pokerist.image;

enum TransferDirection {
    REQUEST,

    RESPONSE;
}
