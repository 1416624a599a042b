/*
 * Holds one item's data read from an XML element's attributes: type id, name, description, picture
 * id, value, expiration and three yes/no flags. The description also serves as a source of
 * key/value options, which getOptions parses into KeyValue pairs once and then caches. The
 * no-argument constructor leaves every field at its default: -1 for type id, picture id and value,
 * 0 for expiration, and property true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;

public class Item
{
    public static String TYPE_ID_ATTR="TYPEID";

    private static String NAME_ATTR="NAME";

    private static String DESCRIPTION_ATTR="DESCRIPTION";

    private static String PIC_ID_ATTR="PIC_ID";

    private static String VALUE_ATTR="VALUE";

    private static String EXPIRATION_ATTR="EXPIRATION";

    private static String VIP_ATTR="VIP";

    private static String PROPERTY_ATTR="PROPERTY";

    private static String FLIPPABLE_ATTR="FLIPPABLE";

    protected int typeId=-1;

    protected String name=null;

    protected String description=null;

    /**
     * Null until getOptions first runs, then the parsed list from the description.
     */
    private List options=null;

    protected int picId=-1;

    protected long value=-1L;

    protected int expiration=0;

    protected boolean vip=false;

    protected boolean property=true;

    protected boolean flippable=false;

    public Item()
    {
    }

    /**
     * TYPEID, PIC_ID, VALUE, EXPIRATION, VIP, PROPERTY and FLIPPABLE must all be present and
     * numeric. A missing one makes parseInt or parseLong fail on null with NumberFormatException,
     * and a null attrs gives NullPointerException, and both are rethrown as
     * IllegalArgumentException. NAME and DESCRIPTION may be absent and stay null.
     */
    public Item(Attributes attrs)
    {
        try
        {
            this.typeId=Integer.parseInt(attrs.getValue(TYPE_ID_ATTR));
            this.name=attrs.getValue(NAME_ATTR);
            this.description=attrs.getValue(DESCRIPTION_ATTR);
            this.options=null;
            this.picId=Integer.parseInt(attrs.getValue(PIC_ID_ATTR));
            this.value=Long.parseLong(attrs.getValue(VALUE_ATTR));
            this.expiration=Integer.parseInt(attrs.getValue(EXPIRATION_ATTR));
            // Any positive integer counts as true, so "2" is true while "0" and "-1" are false.
            this.vip=(Integer.parseInt(attrs.getValue(VIP_ATTR))>0);
            this.property=(Integer.parseInt(attrs.getValue(PROPERTY_ATTR))>0);
            this.flippable=(Integer.parseInt(attrs.getValue(FLIPPABLE_ATTR))>0);
        }
        catch (NullPointerException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public final int getTypeId()
    {
        return this.typeId;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getDescription()
    {
        return this.description;
    }

    /**
     * Parses on the first call only, and later calls return the same cached list.
     */
    public final List getOptions()
    {
        if (this.options == null)
        {
            this.options=parseOptions(this.description);
        }
        return this.options;
    }

    /**
     * Splits on both '|' and ':' alike and takes tokens in pairs, so "color:red|size:big" gives
     * (color, red) and (size, big). A pair whose key or value is blank after trimming is dropped.
     * A null description gives an empty list.
     */
    private static List parseOptions(String str)
    {
        ArrayList options=new ArrayList();
        if (str != null)
        {
            try
            {
                StringTokenizer tz=new StringTokenizer(str, "|:");
                while (tz.hasMoreElements())
                {
                    String key=tz.nextToken().trim();
                    // An odd token count makes this nextToken throw NoSuchElementException, which
                    // ends parsing but keeps the pairs found so far, e.g. "a:1|b" gives only (a,
                    // 1).
                    String value=tz.nextToken().trim();
                    if ((key.length() > 0) && (value.length() > 0))
                    {
                        options.add(new KeyValue(key, value));
                    }
                }
            }
            catch (NoSuchElementException localNoSuchElementException)
            {
            }
        }
        return options;
    }

    public final int getPicId()
    {
        return this.picId;
    }

    public final long getValue()
    {
        return this.value;
    }

    public final int getExpiration()
    {
        return this.expiration;
    }

    /**
     * Integer division truncates, e.g. an expiration of 50 gives 2.
     */
    public final int getExpirationDays()
    {
        return this.expiration / 24;
    }

    public final boolean isVip()
    {
        return this.vip;
    }

    public final boolean isProperty()
    {
        return this.property;
    }

    public final boolean isFlippable()
    {
        return this.flippable;
    }
}
