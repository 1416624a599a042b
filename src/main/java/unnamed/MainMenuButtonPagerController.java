package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannetia.pokerist.BaseGameFragment;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.StackGameActivity;
import com.lannetia.pokerist.mainmenu.BalloonDismissEvent;
import com.lannetia.pokerist.widget.PageIndicatorView;
import com.lannetia.pokeristPitaya.R;

public final class MainMenuButtonPagerController
    implements android.support.v4.view.at
{

    final BaseGameFragment host;
    final ViewPager pager;
    private final PageIndicatorView pageIndicator;

    public MainMenuButtonPagerController(BaseGameFragment fragment, View view)
    {
        host = fragment;

        final GameApplication gameApplication = (GameApplication) view.getContext().getApplicationContext();

        final android.support.v4.view.v buttonPagerAdapter;
        final Activity gameActivity = fragment.getGameActivity();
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

        pageIndicator = (PageIndicatorView) view.findViewById(R.id.ServerSpecificButtonPageIndicator);
        pageIndicator.a(buttonPagerAdapter.a());

        pager = (ViewPager) view.findViewById(R.id.ServerSpecificButtonPager);
        pager.a(buttonPagerAdapter);
        pager.a(this);

        if (gameApplication.isFirstLaunch())
        {
            final int pageCount = pager.a().a();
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

            view.postDelayed(new PagerStartupRunnable(this, gameApplication, view), delay);
        }
        else
        {
            showHintIfGuest(gameApplication, view);
        }
    }

    final void showHintIfGuest(GameApplication gameApplication, View view)
    {
        final AbstractAuthProvider userAccount = gameApplication.getUserAccount();
        if (userAccount instanceof GuestAuthProvider && pager.b() == 0)
        {
            view.post(new MainMenuPromoRunnable(this, view));
        }
    }

    @Override
    public final void a_(int i)
    {
        pageIndicator.b(i);
    }

    @Override
    public final void b_(int state)
    {
        if (state == 1)
        {
            aoj.a().c(new BalloonDismissEvent());
        }
    }

    private void schedulePageSwitch(int page, int delay)
    {
        pager.postDelayed(new PagerSlideRunnable(this, page), delay);
    }
}
