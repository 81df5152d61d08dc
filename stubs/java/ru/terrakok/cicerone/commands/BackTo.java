// Stand-in for Cicerone's BackTo command (ru.terrakok.cicerone.commands): goes back to the screen with
// the key, or to the first screen of the chain when the key is null.
package ru.terrakok.cicerone.commands;

public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
