// Stand-in for the Facebook SDK's cancelled-operation exception (com.facebook.FacebookOperationCanceledException).
package com.facebook;

/**
 * This stub extends RuntimeException directly, while the SDK's class extends FacebookException.
 */
public class y extends RuntimeException
{
    public y(String message)
    {
        super(message);
    }
}
