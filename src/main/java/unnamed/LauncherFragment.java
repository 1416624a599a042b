/*
 * Content fragment that, when dismissed, dismisses the FragmentLauncher dialog that created it.
 */
package unnamed;

final class LauncherFragment extends ContentFragment {

    private FragmentLauncher launcher;

    LauncherFragment(FragmentLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    protected final void onDismissed() {
        launcher.dismiss();
    }
}
