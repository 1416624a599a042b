/*
 * Two constants marking a message as a request or as a response.
 */
package com.lannetia.pokerist.image;

enum AchievementsMessageType {
    REQUEST,
    RESPONSE;
}
