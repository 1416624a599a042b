// Stand-in for OpenUDID's callback: b is called with the id once it is known.
package org.OpenUDID;

public interface a
{
    void b(String openUdid);
}
