/*
 * Common supertype so callers can pass Glide bitmap transforms through the builder.
 */
package com.briroria.draritra.coach.client.lib_img.impl;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class BaseBitmapTransformation extends BitmapTransformation {
}
