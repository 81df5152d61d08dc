// Stand-in for Cicerone's Command (ru.terrakok.cicerone.commands): one routing step for a navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
