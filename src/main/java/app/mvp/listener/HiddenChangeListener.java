/*
 * Callback for a page's hidden state, which DelegateGroup relays to delegates implementing it.
 */
package app.mvp.listener;

public interface HiddenChangeListener {

    void onHiddenChanged(boolean hidden);

}
