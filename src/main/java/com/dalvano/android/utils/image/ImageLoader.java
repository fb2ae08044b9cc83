/*
 * Loads images into ImageView widgets with Glide: avatars are cropped to a circle, with a bundled
 * drawable as the fallback, and URIs or URL strings are center-cropped, with optional rounded
 * corners. Each request is bound to the view it is given.
 */
package com.dalvano.android.utils.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalvano.android.R;

public final class ImageLoader {
  public static final void loadAvatar(ImageView view, String url) {
    // A null, empty or whitespace-only URL shows the bundled avatar drawable, and no load is
    // started.
    if (url == null ? true : kotlin.text.StringsKt.isBlank(url) ? true : false) {
      view.setImageResource(R.drawable.avatar);
    } else {

      Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
  }

  public static final void loadUri(ImageView view, Uri url, Float size) {
    // A null URI returns at once without touching the view, which keeps the image it already
    // showed.
    if (url == null) {
      return;
    }

    MultiTransformation<Bitmap> transformation;
    if (size != null) {
      // size is the corner radius in pixels, truncated, so 12.7 becomes 12. Center-crop runs
      // before rounding, so the corners are cut from the cropped bitmap.
      int radius = (int) size.floatValue();
      transformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius));

    } else {
      transformation = new MultiTransformation<Bitmap>(new CenterCrop());

    }
    Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(transformation)).into(view);
  }

  public static final void loadUrl(ImageView view, String url, Float size) {

    // This works like loadUri but takes a URL string. A null string leaves the view unchanged,
    // while an empty string is still passed to Glide.
    if (url == null) {
      return;
    }

    MultiTransformation<Bitmap> transformation;
    if (size != null) {
      int radius = (int) size.floatValue();
      transformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius));
    } else {
      transformation = new MultiTransformation<Bitmap>(new CenterCrop());
    }
    Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(transformation)).into(view);
  }
}
