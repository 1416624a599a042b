/*
 * An empty package-private class that declares no members and holds no state.
 */
package com.lannetia.pokerist.splash;

final class SplashStub
{
}
