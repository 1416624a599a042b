// Stand-in for the Facebook SDK's user profile (com.facebook.model.GraphUser).
package com.facebook.model;

/**
 * This stub has only id and name, while the SDK's GraphUser has more fields.
 */
public interface GraphUser
{
    String getId();

    String getName();
}
