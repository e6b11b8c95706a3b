/*
 * Stand-in for Fragmentation 1.3.x ISupportFragment (me.yokeyword, not served here).
 * Every implementation is an android.support.v4.app.Fragment (see SupportFragment).
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ISupportFragment {

    /** Runs once, the first time the fragment is visible. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** Kept for the app's overrides (all return false); Back is not dispatched to fragments. */
    boolean onBackPressedSupport();
}
