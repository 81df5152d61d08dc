// Stand-in for ChatKit's IMessage (com.stfalcon.chatkit.commons.models), not served here: a message
// with its id, author and time.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    IUser getUser();

    Date getCreatedAt();
}
