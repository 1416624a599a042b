/*
 * Package-private class with no members.
 */
package com.lannetia.pokerist.image;

final class ImageUtils
{
}
