package com.dalvano.android.utils.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.i_2;
import com.bumptech.glide.load.resource.bitmap.y;
import com.bumptech.glide.q.f_2;
import com.dalvano.android.R;

public final class ImageLoader {
  public static final void loadAvatar(ImageView view, String url) {
    // A null or rejected url falls back to the bundled avatar drawable.
    if (url == null ? true : kotlin.b0.g_2.o(url) ? true : false) {
      view.setImageResource(R.drawable.avatar);
    } else {

      b_2.u(view).v(url).a(f_2.t0()).D0(view);
    }
  }

  public static final void loadUri(ImageView view, Uri url, Float size) {
    // A null url returns early and leaves the view's current image in place.
    if (url == null) {
      return;
    }

    g_2<Bitmap> transformation;
    if (size != null) {
      // Truncated to an int, so 12.7f becomes 12.
      int radius = (int) size.floatValue();
      transformation = new g_2<Bitmap>(new i_2(), new y(radius));

    } else {
      transformation = new g_2<Bitmap>(new i_2());

    }
    b_2.u(view).t(url).a(f_2.s0(transformation)).D0(view);
  }

  public static final void loadUrl(ImageView view, String url, Float size) {

    if (url == null) {
      return;
    }

    g_2<Bitmap> transformation;
    if (size != null) {
      int radius = (int) size.floatValue();
      transformation = new g_2<Bitmap>(new i_2(), new y(radius));
    } else {
      transformation = new g_2<Bitmap>(new i_2());
    }
    b_2.u(view).v(url).a(f_2.s0(transformation)).D0(view);
  }
}
