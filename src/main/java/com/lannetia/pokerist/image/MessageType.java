/*
 * Keys that tell request and response messages apart for gift images on the bus.
 */
package com.lannetia.pokerist.image;

enum MessageType
{
    REQUEST, RESPONSE
}
