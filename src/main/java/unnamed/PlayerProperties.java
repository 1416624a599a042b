package unnamed;

import java.util.List;

public interface PlayerProperties {

    public String getCountry();

    @aga(a = "setCountry")
    public void setCountry(String country);

    public int getRank();

    @aga(a = "setStatus")
    public void setStatus(String status);

    public Long getIngame();

    @aga(a = "setIngame")
    public void setIngame(Long ingame);

    @aga(a = "setCity")
    public void setCity(String city);

    @aga(a = "setGoldAmount")
    public void setGoldAmount(long goldAmount);

    @aga(a = "setLevel")
    public void setLevel(int level);

    @aga(a = "setIsVip")
    public void setIsVip(boolean isVip);

    public Long getAmount();

    @aga(a = "setAmount")
    public void setAmount(Long amount);

    @aga(a = "setIsAllowVipTrial")
    public void setIsAllowVipTrial(boolean isAllowVipTrial);

    public long getTimestamp();

    public List getPropertyList();

    public int getShootoutLevel();

    public void addProperty(GiftTransaction giftTransaction);

    public void copyTo(PlayerProperties properties, EventBus2 eventBus);

    @aga(a = "setNick")
    public void setNick(String nick);

    public Long getIngamefun();

    @aga(a = "setVipExpires")
    public void setVipExpires(int vipExpires);

    public String getNick();

    @aga(a = "removeProperty")
    public void removeProperty(GiftTransaction giftTransaction);

    public String getAvatarHash();

    @aga(a = "setShootoutLevel")
    public void setShootoutLevel(int shootoutLevel);

    @aga(a = "setAvatarHash")
    public void setAvatarHash(String avatarHash);

    public void setItems(Iterable listOfItems);

    public long getGoldAmount();

    public int getVipExpires();

    public boolean isAllowVipTrial();

    public long getRealAmount();

    public String getName();

    public long getTotalAmount();

    @aga(a = "setLogin")
    public void setLogin(String login);

    public int getSeat();

    public boolean isVip();

    public String getLogin();

    @aga(a = "setIngamefun")
    public void setIngamefun(Long ingame);

    @aga(a = "setTnl")
    public void setTnl(float tnl);

    @aga(a = "setRealAmount")
    public void setRealAmount(Long realAmount);

    public int getLevel();

    public List getProperties();

    public float getTnl();
}
