package unnamed;

final class BannerFragment extends AnimatedFragment {

    @Override
    protected final void onDismissed() {
        android.support.v4.app.m fragmentManager = f();
        if (fragmentManager == null)
            return;
        fragmentManager.a().a(this).a(4099).b();
    }
}
