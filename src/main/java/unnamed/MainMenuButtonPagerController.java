/*
 * Sets up the main menu's button pager and its page indicator, picking the button set from the
 * host activity type and whether the current account is a guest. On a first launch it schedules an
 * automatic slide through the pages and afterwards may show a sign-in balloon; otherwise the
 * balloon check runs straight away. host and pager are package-visible so the posted runnables can
 * reach them.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import de.greenrobot.event.EventBus;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StackGameActivity;
import com.lannetia.pokerist.mainmenu.BalloonDismissEvent;
import com.lannetia.pokerist.widget.PageIndicatorView;
import com.lannetia.pokeristPitaya.R;

public final class MainMenuButtonPagerController
    implements ViewPager.OnPageChangeListener
{

    final BaseGameFragment host;
    final ViewPager pager;
    private final PageIndicatorView pageIndicator;

    public MainMenuButtonPagerController(BaseGameFragment fragment, View view)
    {
        host = fragment;

        final GameApplication gameApplication = (GameApplication) view.getContext().getApplicationContext();

        final android.support.v4.view.PagerAdapter buttonPagerAdapter;
        final Activity gameActivity = fragment.getGameActivity();
        // A StackGameActivity host gets TournamentButton and any other host gets
        // TournamentListButton; guests see SignInButton first, other accounts see it last.
        if (gameActivity instanceof StackGameActivity)
        {
            final AbstractAuthProvider userAccount = gameApplication.getUserAccount();
            if (userAccount instanceof GuestAuthProvider)
            {
                buttonPagerAdapter = new ButtonPagerAdapter(new PagerButtonItem[] {
                        new SignInButton(), new TutorialButton(), new TournamentButton(),
                        new FreeChipsButton(), new StoreButton(), new VipButton()
                });
            }
            else
            {
                buttonPagerAdapter = new ButtonPagerAdapter(new PagerButtonItem[] {
                        new TournamentButton(), new FreeChipsButton(), new StoreButton(),
                        new TutorialButton(), new VipButton(), new SignInButton()
                });
            }
        }
        else
        {
            final AbstractAuthProvider userAccount2 = gameApplication.getUserAccount();
            if (userAccount2 instanceof GuestAuthProvider)
            {
                buttonPagerAdapter = new ButtonPagerAdapter(new PagerButtonItem[] {
                        new SignInButton(), new TutorialButton(), new TournamentListButton(),
                        new FreeChipsButton(), new StoreButton(), new VipButton()
                });
            }
            else
            {
                buttonPagerAdapter = new ButtonPagerAdapter(new PagerButtonItem[] {
                        new TournamentListButton(), new FreeChipsButton(), new StoreButton(),
                        new TutorialButton(), new VipButton(), new SignInButton()
                });
            }
        }

        // The indicator takes its count from the adapter: six buttons give 3 pages.
        pageIndicator = (PageIndicatorView) view.findViewById(R.id.ServerSpecificButtonPageIndicator);
        pageIndicator.setPageCount(buttonPagerAdapter.getCount());

        pager = (ViewPager) view.findViewById(R.id.ServerSpecificButtonPager);
        pager.setAdapter(buttonPagerAdapter);
        pager.setOnPageChangeListener(this);

        // Each slide comes 500 ms after the one before, starting at 2000 ms. With 3 pages: page 1
        // at 2000, page 2 at 2500, page 1 at 3000, page 0 at 3500, hint check at 4000. With 2
        // pages: 1 at 2000, 0 at 2500, hint at 3000. With one page only the hint, at 2000.
        if (gameApplication.isFirstLaunch())
        {
            final int pageCount = pager.getAdapter().getCount();
            int delay = 2000;

            if (pageCount > 1)
            {
                schedulePageSwitch(1, delay);
                delay += 500;
            }
            if (pageCount > 2)
            {
                schedulePageSwitch(2, delay);
                delay += 500;

                schedulePageSwitch(1, delay);
                delay += 500;
            }
            if (pageCount > 1)
            {
                schedulePageSwitch(0, delay);
                delay += 500;
            }

            // Posted with the delay left after the last slide back to page 0, so the hint check
            // comes after the tour.
            view.postDelayed(new PagerStartupRunnable(this, gameApplication, view), delay);
        }
        else
        {
            showHintIfGuest(gameApplication, view);
        }
    }

    /**
     * The promo shows only for a guest and only while page 0, which holds SignInButton for guests,
     * is current; the balloon is posted to run later.
     */
    final void showHintIfGuest(GameApplication gameApplication, View view)
    {
        final AbstractAuthProvider userAccount = gameApplication.getUserAccount();
        if (userAccount instanceof GuestAuthProvider && pager.getCurrentItem() == 0)
        {
            view.post(new MainMenuPromoRunnable(this, view));
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        pageIndicator.setCurrentPage(i);
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so a user drag dismisses any balloon.
        if (state == 1)
        {
            EventBus.getDefault().post(new BalloonDismissEvent());
        }
    }

    private void schedulePageSwitch(int page, int delay)
    {
        // Posted on the pager with its own delay; the slides run in order of their delays.
        pager.postDelayed(new PagerSlideRunnable(this, page), delay);
    }
}
