/*
 * Places a BannerFragment into R.id.BannerRoot with left and right margins in pixels, worked out
 * from the screen width and the layout widths of the FriendsOnline and PlayNowButton views. Each
 * align method derives a margin pair and hands it to showBanner, while show opens the banner
 * through a FragmentLauncher dialog instead. The widths must be explicit pixel sizes, since
 * MATCH_PARENT or WRAP_CONTENT would feed negative constants into the arithmetic.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lannetia.pokeristPitaya.R;

public final class BannerPositioner
{

    /**
     * Returns silently when the parent fragment has no FragmentManager; the commit still goes
     * through if state was already saved.
     */
    private static void showBanner(Fragment parentFragment, final int leftMargin, final int rightMargin,
            final ContentItem dismissCallback)
    {
        android.support.v4.app.FragmentManager fragmentManager = parentFragment.getFragmentManager();
        if (fragmentManager == null)
            return;
        android.support.v4.app.FragmentTransaction fttb = fragmentManager.beginTransaction();
        AnimatedFragment bannerFragment;
        bannerFragment = (AnimatedFragment) new BannerFragment();
        bannerFragment.setRightMargin(rightMargin);
        bannerFragment.setLeftMargin(leftMargin);
        bannerFragment.setItem(dismissCallback);
        fttb.add(R.id.BannerRoot, (Fragment) (bannerFragment));
        fttb.show(bannerFragment);
        fttb.commitAllowingStateLoss();
    }

    /**
     * Right margin is the screen width minus (FriendsOnline width minus dpToPixels(24)); with
     * 1080, 300 and 72 it is 1080 - 228 = 852, and the left margin is 0.
     */
    public static void alignFriendsOnline(Fragment parentFragment, View fragmentRoot, ContentItem callback)
    {
        int friendsOnlineWidth = fragmentRoot.findViewById(R.id.FriendsOnline).getLayoutParams().width;
        int friendsOnlineMargin = DimensUtil.dpToPixels(24);
        int leftMargin = 0;
        int rightMargin = fragmentRoot.getContext().getResources().getDisplayMetrics().widthPixels;
        rightMargin -= friendsOnlineWidth - friendsOnlineMargin;
        showBanner(parentFragment, leftMargin, rightMargin, callback);
    }

    /**
     * Left margin is the screen width minus the play button width, e.g. 1080 - 200 = 880, and the
     * right margin is 0.
     */
    public static void alignRightOfPlay(Fragment parentFragment, View fragmentRoot, ContentItem callback) {
        int playWidth = fragmentRoot.findViewById(R.id.PlayNowButton).getLayoutParams().width;
        int leftMargin = fragmentRoot.getContext().getResources().getDisplayMetrics().widthPixels;
        leftMargin -= playWidth;
        int rightMargin = 0;
        showBanner(parentFragment, leftMargin, rightMargin, callback);
    }

    public static void alignLeftOfPlay(Fragment parentFragment, View fragmentRoot, ContentItem callback) {
        int leftMargin = 0;
        int rightMargin = fragmentRoot.findViewById(R.id.PlayNowButton).getLayoutParams().width;
        showBanner(parentFragment, leftMargin, rightMargin, callback);
    }

    /**
     * Each margin is a button width trimmed by a dp gap: with widths 300 and 200 and gaps of 90
     * and 15 pixels, left is 210 and right is 185.
     */
    public static void alignBetweenButtons(Fragment parentFragment, View fragmentRoot, ContentItem callback) {
        int friendsOnlineWidth = fragmentRoot.findViewById(R.id.FriendsOnline).getLayoutParams().width;
        int friendsOnlineMargin = DimensUtil.dpToPixels(30);
        int leftMargin = friendsOnlineWidth - friendsOnlineMargin;
        int playWidth = fragmentRoot.findViewById(R.id.PlayNowButton).getLayoutParams().width;
        int playMargin = DimensUtil.dpToPixels(5);
        int rightMargin = playWidth - playMargin;
        showBanner(parentFragment, leftMargin, rightMargin, callback);
    }

    public static void show(Fragment parentFragment, ContentItem callback)
    {
        (new FragmentLauncher(parentFragment, callback)).showFragment(parentFragment.getFragmentManager());
    }
}
