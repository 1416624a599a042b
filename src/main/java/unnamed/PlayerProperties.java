/*
 * Contract for a player's profile data: nick, login, country and city, status, VIP state and
 * expiry, level and tnl, shootout level, avatar hash, several money amounts, and a list of gift
 * properties that can be added and removed. copyTo transfers the values to another instance. Every
 * setter except setItems, plus removeProperty, carries a NameAnnotation whose name equals the
 * method's own name.
 */
package unnamed;

import java.util.List;

public interface PlayerProperties {

    public String getCountry();

    @NameAnnotation(name = "setCountry")
    public void setCountry(String country);

    public int getShootoutLevel();

    @NameAnnotation(name = "setStatus")
    public void setStatus(String status);

    /**
     * The boxed Long return type allows null, unlike the primitive long getters such as
     * getGoldAmount.
     */
    public Long getIngame();

    @NameAnnotation(name = "setIngame")
    public void setIngame(Long ingame);

    @NameAnnotation(name = "setCity")
    public void setCity(String city);

    @NameAnnotation(name = "setGoldAmount")
    public void setGoldAmount(long goldAmount);

    @NameAnnotation(name = "setLevel")
    public void setLevel(int level);

    @NameAnnotation(name = "setIsVip")
    public void setIsVip(boolean isVip);

    public Long getAmount();

    @NameAnnotation(name = "setAmount")
    public void setAmount(Long amount);

    @NameAnnotation(name = "setIsAllowVipTrial")
    public void setIsAllowVipTrial(boolean isAllowVipTrial);

    public long getTimestamp();

    /**
     * Both this and getProperties return a raw List, so callers must cast the elements.
     */
    public List getPropertyList();

    public int getId();

    /**
     * Gifts are added and removed as GiftTransaction objects; removeProperty is annotated but this
     * method is not.
     */
    public void addProperty(GiftTransaction giftTransaction);

    /**
     * Receives a MessageBus as well as the target instance.
     */
    public void copyTo(PlayerProperties properties, MessageBus eventBus);

    @NameAnnotation(name = "setNick")
    public void setNick(String nick);

    public Long getIngamefun();

    @NameAnnotation(name = "setVipExpires")
    public void setVipExpires(int vipExpires);

    public String getNick();

    @NameAnnotation(name = "removeProperty")
    public void removeProperty(GiftTransaction giftTransaction);

    public String getAvatarHash();

    @NameAnnotation(name = "setShootoutLevel")
    public void setShootoutLevel(int shootoutLevel);

    @NameAnnotation(name = "setAvatarHash")
    public void setAvatarHash(String avatarHash);

    /**
     * Takes a raw Iterable and, unlike the other setters, carries no NameAnnotation.
     */
    public void setItems(Iterable listOfItems);

    public long getGoldAmount();

    public int getVipExpires();

    public boolean isAllowVipTrial();

    public long getRealAmount();

    public String getStatus();

    public long getTotalAmount();

    public int getLobbyMode();

    public long getLastStake();

    @NameAnnotation(name = "setLogin")
    public void setLogin(String login);

    public int getSeat();

    public boolean isVip();

    public String getCity();

    @NameAnnotation(name = "setIngamefun")
    public void setIngamefun(Long ingame);

    @NameAnnotation(name = "setTnl")
    public void setTnl(float tnl);

    @NameAnnotation(name = "setRealAmount")
    public void setRealAmount(Long realAmount);

    public int getLevel();

    public List getProperties();

    public float getTnl();
}
