/*
 * Holds one achievement read from the attributes of a SAX element. parse copies ID, NAME, ICONID,
 * DESCRIPTION and ACHIEVED into fields, and the getters expose them. An absent attribute leaves
 * the current value, so a fresh instance keeps empty strings, zero and false.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AchievementInfo
{

    private int type;
    private String name;
    private int iconId;
    private String description;
    private boolean achieved;

    public AchievementInfo() {
        name = "";
        iconId = 0;
        description = "";
        achieved = false;
    }

    public final int getType()
    {
        return type;
    }

    public final String getName()
    {
        return name;
    }

    public final int getImageId()
    {
        return iconId;
    }

    public final String getDescription()
    {
        return description;
    }

    public final boolean isAchieved()
    {
        return achieved;
    }

    /**
     * Any numeric attribute that is not a valid int throws NumberFormatException partway, so
     * fields handled before it are already updated and later ones are not.
     */
    public final void parse(Attributes attributes) {
        String s = attributes.getValue("ID");
        if (s != null) {
            type = Integer.parseInt(s);
        }
        s = attributes.getValue("NAME");
        if (s != null)
        {
            name = s;
        }
        s = attributes.getValue("LEVEL");
        if (s != null) {
            Integer.parseInt(s);
        }
        s = attributes.getValue("DESIREDLEVEL");
        if (s != null) {
            Integer.parseInt(s);
        }
        s = attributes.getValue("ICONID");
        if (s != null)
        {
            iconId = Integer.parseInt(s);
        }
        s = attributes.getValue("DESCRIPTION");
        if (s != null)
        {
            description = s;
        }
        // Only "1" marks the achievement as achieved; "0", "true" or "yes" all give false.
        s = attributes.getValue("ACHIEVED");
        if (s != null)
        {
            achieved = s.equalsIgnoreCase("1");
        }
    }
}
