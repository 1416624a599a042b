// Stand-in for the Facebook SDK's request response (com.facebook.Response): a() is its error, or null.
package com.facebook;

public final class au
{
    private final ErrorInfo error;

    au(ErrorInfo error)
    {
        this.error = error;
    }

    public final ErrorInfo a()
    {
        return error;
    }

    public static final class ErrorInfo
    {
        private final String message;

        ErrorInfo(String message)
        {
            this.message = message;
        }

        public final String d()
        {
            return message;
        }
    }
}
