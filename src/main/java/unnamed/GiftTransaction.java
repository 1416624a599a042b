/*
 * Represents a gift as an Item that also carries sender data. It is built either from a parsed XML
 * element or from plain strings. Each constructor turns a missing or malformed numeric value into
 * an IllegalArgumentException. Catalogue details such as name, picture and value are filled in
 * later by copyFrom. Equality and hash code use only the id, so objects from the two string
 * constructors, which set id to 0, all equal one another.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GiftTransaction extends Item {

  private static String ATTR_ID = "ID";
  private static String ATTR_FROM_ID = "FROMID";
  private static String ATTR_FROM_NICK = "FROM_NICK";

  private final int id;
  private final int fromId;
  private final String fromNick;
  private final int state;
  private boolean accepted;

  /**
   * ID, the type id attribute and FROMID must hold integers. FROM_NICK may be absent, and fromNick
   * is then null. accepted is true only when ACTIVE is exactly "1".
   */
  public GiftTransaction(Attributes attributes) {
    try {
      id = Integer.parseInt(attributes.getValue(ATTR_ID));
      typeId = Integer.parseInt(attributes.getValue(TYPE_ID_ATTR));
      fromId = Integer.parseInt(attributes.getValue(ATTR_FROM_ID));
      fromNick = attributes.getValue(ATTR_FROM_NICK);
      state = 0;
      accepted = "1".equals(attributes.getValue(ATTR_ACTIVE));
    } catch (NullPointerException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * Builds a gift known only by its type: id and fromId are 0, fromNick is empty, and accepted
   * keeps its default of false.
   */
  public GiftTransaction(String typeId) {
    try {
      id = 0;
      this.typeId = Integer.parseInt(typeId);
      fromId = 0;
      fromNick = "";
      state = 0;
    } catch (NullPointerException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * All three strings must be decimal integers. For example, ("12", "345", "1") gives typeId 12,
   * fromId 345 and state 1, while id stays 0.
   */
  public GiftTransaction(String typeId, String fromId, String state) {
    try {
      this.id = 0;
      this.typeId = Integer.parseInt(typeId);
      this.fromId = Integer.parseInt(fromId);
      this.fromNick = "";
      this.state = Integer.parseInt(state);
    } catch (NullPointerException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  public static String ATTR_FROM = "FROM";
  public static String ATTR_TO = "TO";
  public static String ATTR_ACTIVE = "ACTIVE";

  public final int getId() {
    return id;
  }

  public final int getFromId() {
    return fromId;
  }

  public final String getFromNick() {
    return fromNick;
  }

  public final int getState() {
    return state;
  }

  public final boolean isAccepted() {
    return accepted;
  }

  /**
   * Copies catalogue attributes from another item onto this one. typeId, id, the sender fields and
   * accepted are left unchanged.
   */
  public final void copyFrom(Item item) {
    name = item.getName();
    description = item.getDescription();
    picId = item.getPicId();
    value = item.getValue();
    expiration = item.getExpiration();
    vip = item.isVip();
    property = item.isProperty();
    flippable = item.isFlippable();
  }

  @Override
  public final boolean equals(Object other) {
    // && binds tighter than ||, so this means: the same object, or another GiftTransaction with
    // the same id.
    return other == this || other instanceof GiftTransaction
        && ((GiftTransaction) other).id == this.id;
  }

  @Override
  public final int hashCode() {
    return this.id;
  }

}
