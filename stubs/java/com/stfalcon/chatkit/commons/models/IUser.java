// Stand-in for ChatKit's IUser (com.stfalcon.chatkit.commons.models), not served here: a message author.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();
}
