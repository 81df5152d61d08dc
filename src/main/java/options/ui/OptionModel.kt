/*
 * Pairs a menu option with an option count. Two models are equal only when both values match, and
 * toString delegates to the option.
 */
package options.ui

import menu.MenuOption

/*
     * Обертка над параметрами меню для адаптера списка настроек
     */
    class OptionModel(val option: MenuOption, private val optionsAmount: Int) {

        override fun equals(other: Any?): Boolean {
            return other is OptionModel
                && other.option == option
                && other.optionsAmount == optionsAmount
        }

        override fun toString(): String {
            return option.toString()
        }
    }
