// Stand-in for the Facebook SDK's "me" request callback (com.facebook.Request.GraphUserCallback).
package com.facebook;

import com.facebook.model.GraphUser;

public interface aq
{
    void a(GraphUser user, au response);
}
