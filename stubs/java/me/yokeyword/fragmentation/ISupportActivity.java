/*
 * Stand-in for Fragmentation 1.3.x ISupportActivity (me.yokeyword, not served here).
 */
package me.yokeyword.fragmentation;

public interface ISupportActivity {

    /** Back when no visible fragment took it. */
    void onBackPressedSupport();
}
