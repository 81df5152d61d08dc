// Stand-in for Cicerone's NavigatorHolder (ru.terrakok.cicerone): where a screen sets the navigator
// that carries out the router's commands.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
