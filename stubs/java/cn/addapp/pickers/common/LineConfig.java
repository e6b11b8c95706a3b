/*
 * Stand-in for LineConfig of addapp android-pickers 1.0.x, which is not served here. Written from the app's
 * callers (setColor, setAlpha); the divider look it configures is kept as values only, since the pickers are
 * built on the platform's dialogs.
 */
package cn.addapp.pickers.common;

public class LineConfig {

    private int color = 0xFF83CDE6;
    private int alpha = 0xFF;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
