package com.lannetia.pokerist.mainmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import unnamed.aoj;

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
  public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);

    if (null == savedInstanceState) {
      savedInstanceState = c();
    }

    pageId = savedInstanceState.getInt("ID");
    title = savedInstanceState.getString("Title");
  }

  @Override
  public void f(Bundle outState) {
    super.f(outState);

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

    b(args);
  }

  @Override
  public View a(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    final TextView view = (TextView) inflater.inflate(
        R.layout.main_menu_title,
        container,
        false);
    view.setText(title);
    view.setOnClickListener(
        new TitleClickListener(this));
    return view;
  }

  @Override
  public void m() {
    super.m();

    aoj.a().c(
        new MenuTabSelectedEvent(pageId));
  }

  @Override
  public void n() {
    super.n();

    aoj.a().c(
        new TitleHiddenEvent());
  }
}
