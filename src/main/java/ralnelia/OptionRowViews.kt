package ralnelia

import app.databinding.SettingRow2

// The option reads the row's views by their role: title, icon and the value text below the title.
val SettingRow2.titleText get() = title
val SettingRow2.iconImageView get() = icon
val SettingRow2.textText get() = summary
