/*
 * Maps provider names to provider classes and creates a new instance by reflection on each call.
 */
package unnamed;

import java.util.HashMap;

public final class LoginMethodFactory
{
    private static final HashMap providers = new HashMap();

    static
    {
        providers.put("Guest", GuestAuthProvider.class);
        providers.put("Normal", NormalAuthProvider.class);
        providers.put("Facebook", FacebookAuthProvider.class);
    }

    /**
     * Unknown names return null, and a failing no-argument constructor is wrapped in a
     * RuntimeException. The keys match each provider's getProviderName value.
     */
    public static LoginMethod create(String providerName)
    {
        Class providerClass = (Class) providers.get(providerName);
        LoginMethod method = null;

        if (providerClass != null)
        {
            try
            {
                method = (LoginMethod) providerClass.newInstance();
            }
            catch (Exception cause)
            {
                throw new RuntimeException(cause);
            }
        }

        return method;
    }
}
