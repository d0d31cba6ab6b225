/*
 * Callbacks a game web view uses to report loading, ask about navigations and pass on page titles.
 */
package com.game;

public interface GameListener {
    void onCallback(BaseGameView view);

    boolean onCallbackUrl(String url);

    void onTitle(String title);
}
