package com.lannetia.pokerist.mainmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import de.greenrobot.event.EventBus;

/**
 * Logo fragment used to set top title backdrops for the content
 * pages being switched.
 */
public final class MainMenuTitleFragment extends Fragment {

  /**
   * ID of the title being shown.
   */
  private int pageId;

  /**
   * Title of the page to show.
   */
  private String title;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Saved state takes precedence over arguments; without either, the reads below fail.
    if (null == savedInstanceState) {
      savedInstanceState = getArguments();
    }

    pageId = savedInstanceState.getInt("ID");
    title = savedInstanceState.getString("Title");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Uses the same keys as setPageArgs, so onCreate reads both sources alike.
    outState.putInt("ID", pageId);
    outState.putString("Title", title);
  }

  /**
   * Sets up bundle arguments for the new instance of the fragment.
   *
   * @param title title text, should be translated to current language
   * @param pageId ID of the title
   */
  public void setPageArgs(String title, int pageId) {
    final Bundle args = new Bundle(2);
    args.putInt("ID", pageId);
    args.putString("Title", title);

    // Must be called before the fragment is added, since arguments are read in onCreate.
    setArguments(args);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    final TextView view = (TextView) inflater.inflate(
        R.layout.main_menu_title,
        container,
        false);
    view.setText(title);
    // A click pops one page through TitleClickedEvent, unless the controller's guard is busy.
    view.setOnClickListener(
        new TitleClickListener(this));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Each resume narrows enabled tabs to pageId; onPause re-enables them all.
    EventBus.getDefault().post(
        new MenuTabSelectedEvent(pageId));
  }

  @Override
  public void onPause() {
    super.onPause();

    EventBus.getDefault().post(
        new TitleHiddenEvent());
  }
}
