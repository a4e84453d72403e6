/*
 * Pair of callbacks for a view being attached to and detached from a window.
 */
package cn.com.zalrivik.norvarex.listener;

public interface OnAdWindowListener {

    void onAttachedToWindow();


    void onDatachedFromWindow();
}
