package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xml.sax.Attributes;

/**
 * Chat message read from one XML element's attributes. Equality and hash use the id alone, so two
 * instances with different text or a different deleted flag still count as equal.
 */
public final class ChatMessage
{
    private final long id;
    private final long date;
    private final String text;
    private final int pid; // player ID
    private final long tid; // thread ID
    private boolean deleted;

    public ChatMessage( final Attributes attributes )
    {
        // ID, DATE, PID and TID must be present and numeric. Otherwise Long.valueOf or
        // Integer.valueOf throws NumberFormatException out of the constructor.
        id = Long.valueOf( attributes.getValue( "ID" ) ).longValue();
        date = Long.valueOf( attributes.getValue( "DATE" ) ).longValue();
        text = decodeText( attributes );
        pid = Integer.valueOf( attributes.getValue( "PID" ) ).intValue();
        tid = Long.valueOf( attributes.getValue( "TID" ) ).longValue();
        // Only the exact value "1" marks the message deleted. A missing attribute or any other
        // value leaves it false.
        deleted = "1".equals( attributes.getValue( "DELETED" ) );
    }

    private static String decodeText( final Attributes attributes )
    {
        String text = "";
        try
        {
            // TEXT is URL-encoded: "+" becomes a space and %xx escapes are read as UTF-8 bytes.
            text = URLDecoder.decode( attributes.getValue( "TEXT" ), "UTF-8" );
        }
        catch ( UnsupportedEncodingException e )
        {
        }
        return text;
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
     * Gets the value of date
     * 
     * @return The date
     */
    public final long getDate()
    {
        return date;
    }

    /**
     * Gets the value of text
     * 
     * @return The text
     */
    public final String getText()
    {
        return text;
    }

    /**
     * Gets the value of pid
     * 
     * @return The pid
     */
    public final int getPid()
    {
        return pid;
    }

    /**
     * Gets the value of tid
     * 
     * @return The tid
     */
    public final long getTid()
    {
        return tid;
    }

    /**
     * Gets the value of deleted
     * 
     * @return The deleted
     */
    public final boolean isDeleted()
    {
        return deleted;
    }

    /**
     * Sets the value of deleted
     * 
     * @param deleted The deleted to set
     */
    public final void setDeleted( final boolean deleted )
    {
        this.deleted = deleted;
    }

    @Override
    public final String toString()
    {
        return text;
    }

    @Override
    public final boolean equals( final Object obj )
    {
        boolean equals = true;

        if ( obj != this )
        {
            if ( obj == null || !( obj instanceof ChatMessage ) || id != ( (ChatMessage)obj ).id )
            {
                equals = false;
            }
        }
        return equals;
    }

    @Override
    public final int hashCode()
    {
        // Folds the 64-bit id into 32 bits, the same way Long.hashCode does, to match equals on
        // id.
        return (int)( id ^ ( id >>> 32 ) );
    }
}
