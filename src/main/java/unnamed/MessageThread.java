package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Equality and hash use the id only. The unread count and both lists are ignored.
 */
public class MessageThread
{
    private long id;
    private int unread;
    private final ArrayList players;
    private final ArrayList messages; // ChatMessage instances

    /**
     * Both lists are kept as given, not copied, and must be non-null and modifiable, because
     * addMessage, setMessages and setPlayers change them in place.
     */
    public MessageThread( final long id, final int unread, final ArrayList players, final ArrayList messages )
    {
        this.id = id;
        this.unread = unread;
        this.players = players;
        this.messages = messages;
    }

    /**
     * The copy shares the source's players and messages lists, so a change made through either
     * thread shows in both.
     */
    public MessageThread( final MessageThread msgThread )
    {
        id = msgThread.id;
        unread = msgThread.unread;
        players = msgThread.players;
        messages = msgThread.messages;
    }

    /**
     * Sets the value of id
     *
     * @param id The id to set
     */
    public final void setId( final long id )
    {
        // Changing the id changes equals and hashCode. Don't change it while the thread is held in
        // a hash-based collection.
        this.id = id;
    }

    /**
     * Sets the value of unread
     * 
     * @param unread The unread to set
     */
    public final void setUnread( final int unread )
    {
        this.unread = unread;
    }

    /**
     * Gets the value of id
     * 
     * @return The id
     */
    public final long getId()
    {
        return id;
    }

    /**
     * Gets the value of unread
     *
     * @return The unread
     */
    public final int getUnread()
    {
        return unread;
    }

    /**
     * Gets the value of players
     *
     * @return The players
     */
    public final ArrayList getPlayers()
    {
        return players;
    }

    /**
     * Gets the value of messages
     * 
     * @return The messages
     */
    public final ArrayList getMessages()
    {
        return messages;
    }

    public void addMessage( final ChatMessage msg )
    {
        messages.add( msg );
    }

    @Override
    public String toString()
    {
        return "MessageThread: id=" + id + " players=" + players;
    }

    @Override
    public boolean equals( final Object obj )
    {
        boolean equals = true;

        if ( obj != this )
        {
            if ( obj == null || !( obj instanceof MessageThread ) || id != ( (MessageThread)obj ).id )
            {
                equals = false;
            }
        }
        return equals;
    }

    @Override
    public int hashCode()
    {
        return (int)( id ^ ( id >>> 32 ) );
    }

    public void setMessages( final Collection messages )
    {
        // Contents are replaced in place rather than swapping the list, so every holder of the
        // shared list sees the new messages.
        this.messages.clear();
        this.messages.addAll( messages );
    }

    public final void setPlayers( final Collection players )
    {
        this.players.clear();
        this.players.addAll( players );
    }
}
