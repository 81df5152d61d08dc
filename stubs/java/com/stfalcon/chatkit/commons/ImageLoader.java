// Stand-in for ChatKit's ImageLoader (com.stfalcon.chatkit.commons), not served here: loads an image
// url into a view.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
