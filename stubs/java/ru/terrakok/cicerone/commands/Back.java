// Stand-in for Cicerone's Back command (ru.terrakok.cicerone.commands): closes the current screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
