/*
 * Stand-in for OnItemPickListener of addapp android-pickers 1.0.x, which is not served here. Written from the
 * app's callers: onItemPicked(int index, T item).
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
