/*
 * Part of the Fragmentation 1.3.x stand-in (me.yokeyword, not served here): transactions and
 * lookups on a support FragmentManager shared by SupportActivity and SupportFragment.
 * Transactions use commitAllowingStateLoss and run at once when the manager is not busy.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

final class FragmentHelper {

    private FragmentHelper() {
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // already executing transactions: this one runs right after
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        commit(fm, fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName()));
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(fm, ft);
    }

    /** Shows the fragment and hides the other fragments of its container. */
    static void showHide(FragmentManager fm, ISupportFragment show) {
        Fragment target = (Fragment) show;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f != target && f.getId() == target.getId() && !f.isHidden()) {
                ft.hide(f);
            }
        }
        ft.show(target);
        commit(fm, ft);
    }

    /** Every fragment looked up was loaded above, tagged with its class name. */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        return (T) fm.findFragmentByTag(cls.getName());
    }
}
