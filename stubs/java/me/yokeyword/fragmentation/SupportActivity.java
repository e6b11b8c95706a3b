/*
 * Stand-in for Fragmentation 1.3.x SupportActivity (me.yokeyword, not served here), on the
 * support FragmentManager. Back goes to onBackPressedSupport(), whose default pops the back stack
 * when it has an entry and finishes the activity otherwise (no fragment of the app consumes Back:
 * each onBackPressedSupport override returns false, so fragments are not asked). Root fragments
 * are not put on the back stack.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    /** Adds all fragments to the container and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentHelper.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the fragment and hides the other root fragments of its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentHelper.showHide(getSupportFragmentManager(), showFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Pops the top back stack entry of the activity's fragment manager. */
    public void pop() {
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
