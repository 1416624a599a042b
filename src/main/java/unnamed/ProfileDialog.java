/*
 * Abstract dialog that fills a profile view from one DeskInfo each time it starts and routes its
 * three buttons to abstract actions. onCreate inflates the layout and makes the dialog the click
 * listener of the three buttons. onStart writes the money, level, progress, nick, avatar, status
 * and location. onClick maps the join, chips and remove ids to the abstract methods and passes any
 * other id to the base class.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

abstract class ProfileDialog extends ThemedCloseDialog
{
  private GameRowHolder views;
  private final DeskInfo friend;

  public ProfileDialog(Context context, DeskInfo friend)
  {
      super(context);
      this.friend = friend;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.profile_dialog);
    
    views = new GameRowHolder(findViewById(R.id.Profile));
    views.getPrimaryButton().setOnClickListener(this);
    views.getSecondaryButton().setOnClickListener(this);
    views.getTertiaryButton().setOnClickListener(this);
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    
    final GameRowHolder views = this.views;
    DeskInfo friend = this.friend;
    
    views.getTimeText().setText(CoinFormat.formatMoney(friend.getTotalAmount()));
    views.getStatusText().setText(getContext().getString(R.string.Level_) + " " + Integer.toString(friend.getLevel()));
    // The bar maximum is scaled by getTnl and truncated: a maximum of 100 and a value of 0.37 give
    // 37.
    views.getProgressBar().setProgress((int) (views.getProgressBar().getMax() * friend.getTnl()));
    views.getBodyText().setText(friend.getNick());
    views.getAvatar().setImage(friend.getId(), friend.getAvatarHash());
    views.getExtraText().setText(ListText.statusLabel(getContext().getResources(), friend));
    // Join stays disabled when the desk id is -1.
    views.getPrimaryButton().setEnabled(friend.getDeskId() != -1);
    
    if (friend.isVip())
      views.getIcon().setVisibility(View.VISIBLE);
    else
      views.getIcon().setVisibility(View.GONE);

    if (TextUtils.isEmpty(friend.getStatus()))
      views.getTitleText().setVisibility(View.GONE);
    else {
      views.getTitleText().setVisibility(View.VISIBLE);
      views.getTitleText().setText(friend.getStatus());
    }
    
    // The location line is hidden only when both country and city are empty; otherwise it reads
    // "[country] city" even if one part is empty.
    if (TextUtils.isEmpty(friend.getCountry()) && TextUtils.isEmpty(friend.getCity()))
      views.getDetailText().setVisibility(View.GONE);
    else {
      views.getDetailText().setVisibility(View.VISIBLE);
      views.getDetailText().setText(String.format("[%s] %s", friend.getCountry(), friend.getCity()));
    }
  }

  @Override
  public void onClick(View v)
  {
    // Dispatch is by view id, so the layout's button ids decide which action runs.
    switch (v.getId())
    {
    case R.id.JoinTableButton:
      onJoinTable(this, friend);
      break;
    case R.id.SendChipsButton:
      onSendChips(this, friend);
      break;
    case R.id.RemoveFriendButton:
      onRemoveFriend(this, friend);
      break;
    default:
      super.onClick(v);
      break;
    }
  }

  protected abstract void onRemoveFriend(ProfileDialog dialog, DeskInfo friend);
  
  protected abstract void onSendChips(ProfileDialog dialog, DeskInfo friend);
  
  protected abstract void onJoinTable(ProfileDialog dialog, DeskInfo friend);
}
