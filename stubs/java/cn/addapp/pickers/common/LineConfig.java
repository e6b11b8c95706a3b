/*
 * Stand-in for LineConfig of addapp android-pickers 1.0.x, which is not served here. Written from the app's
 * callers (setColor, setAlpha); the divider look it configures is not drawn, since the pickers are built on the
 * platform's dialogs.
 */
package cn.addapp.pickers.common;

public class LineConfig {

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
