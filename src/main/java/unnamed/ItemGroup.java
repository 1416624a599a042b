/*
 * Holds a named group of items read from XML attributes. Item objects are kept in the order
 * addItem receives them until sortItems reorders them in place with ItemComparator. getItems hands
 * out the live list, so changes made through it alter the group itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;

public final class ItemGroup
{

    private final ArrayList items=new ArrayList();

    private final int id;

    private final String name;

    private final int picId;

    private boolean property;

    /**
     * Gives a placeholder group with id and picture id -1, an empty name and property false.
     */
    public ItemGroup()
    {
        this.id=-1;
        this.name="";
        this.picId=-1;
    }

    /**
     * ID, PIC_ID and PROPERTY must be present and numeric, or IllegalArgumentException is thrown;
     * NAME may be absent.
     */
    public ItemGroup(Attributes attrs)
    {
        try
        {
            this.id=Integer.parseInt(attrs.getValue("ID"));
            this.name=attrs.getValue("NAME");
            this.picId=Integer.parseInt(attrs.getValue("PIC_ID"));
            this.property=(Integer.parseInt(attrs.getValue("PROPERTY"))>0);
        }
        catch (NullPointerException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        // HIDDEN is optional, and a missing or non-numeric value is ignored. A positive value such
        // as "1" rejects the whole group with IllegalArgumentException.
        try
        {
            if (Integer.parseInt(attrs.getValue("HIDDEN"))>0)
            {
                throw new IllegalArgumentException("\""+this.name+"\" group is hidden");
            }
        }
        catch (NullPointerException localNullPointerException)
        {
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
    }

    public final int getId()
    {
        return this.id;
    }

    public final String getName()
    {
        return this.name;
    }

    public final int getPicId()
    {
        return this.picId;
    }

    public final boolean isProperty()
    {
        return this.property;
    }

    public final int getItemCount()
    {
        return this.items.size();
    }

    public final Item getItem(int i)
    {
        return (Item)this.items.get(i);
    }

    public final void addItem(Item item)
    {
        this.items.add(item);
    }

    public final List getItems()
    {
        return this.items;
    }

    public final void sortItems()
    {
        Collections.sort(this.items, new ItemComparator(this));
    }
}
