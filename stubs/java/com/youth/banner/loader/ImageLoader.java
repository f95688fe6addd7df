/*
 * Stand-in written for this project for the image loader type of the com.youth.banner library,
 * which no registry serves in the form this app calls. The app's GlideImageLoader extends it and
 * Banner hands each image path to it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements java.io.Serializable {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
