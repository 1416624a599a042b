/*
 * Popup base for message quick actions. The constructor flags decide whether the copy and delete
 * views are wired to this popup's onClick or hidden. applyBackground picks one of four background
 * drawables and a grow animation from the side and direction it is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

abstract class QuickActionsDialog extends com.lannetia.pokerist.widget.PopupBase implements View.OnClickListener
{
  private final boolean copyEnabled;
  private final boolean deleteEnabled;

  public QuickActionsDialog(Context context, boolean copyEnabled, boolean deleteEnabled)
  {
    super(context);
    this.copyEnabled = copyEnabled;
    this.deleteEnabled = deleteEnabled;
	// A transparent color, so only the root view's background drawable shows.
	setBackgroundDrawable(new ColorDrawable(0));
  }
  
  @Override
  protected void onCreate()
  {
    setContentView(R.layout.messages_quick_actions);
    
    View copy = findViewById(R.id.Copy);
    if (copyEnabled)
      copy.setOnClickListener(this);
    else
      copy.setVisibility(View.GONE);
        
    View delete = findViewById(R.id.Delete);
    if (deleteEnabled)
      delete.setOnClickListener(this);
    else
      delete.setVisibility(View.GONE);
  }

  /**
   * Up always uses the grow-from-top animation and down grow-from-bottom, on either side; for
   * example, right and up give the ru background.
   */
  @Override
  protected final void applyBackground(boolean right, boolean up)
  {
    View root = findViewById(R.id.Root);

    if (right) {
      if (up) {
    	root.setBackgroundResource(R.drawable.qactions_background_ru);
    	setAnimationStyle(R.style.Animation_GrowFromTop);
      }
      else {
    	root.setBackgroundResource(R.drawable.qactions_background_rd);
    	setAnimationStyle(R.style.Animation_GrowFromBottom);
      }
	}
    else
    {
      if (up) {
      root.setBackgroundResource(R.drawable.qactions_background_lu);
      this.setAnimationStyle(R.style.Animation_GrowFromTop);
      }
      else {
    	root.setBackgroundResource(R.drawable.qactions_background_ld);
        this.setAnimationStyle(R.style.Animation_GrowFromBottom);
      }
    }
  }
}
