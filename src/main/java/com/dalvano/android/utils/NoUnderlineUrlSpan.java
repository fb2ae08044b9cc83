/*
 * Replaces every link span in a text with a subclass that draws links without an underline;
 * replaceUrlSpans rebuilds the spans on a copy of the text, and updateDrawState changes the
 * drawing.
 */
package com.dalvano.android.utils;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;

public final class NoUnderlineUrlSpan extends URLSpan {

  public static final Companion Companion = new Companion();
  public static final class Companion {
    private Companion() {
    }

    public final CharSequence replaceUrlSpans(CharSequence text) {
      SpannableString spannable;

      // Null text returns null; otherwise only the copy is changed, and the caller's text keeps
      // its original spans.
      if (text != null) {
        spannable = new SpannableString(text);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
          int start = spannable.getSpanStart(span);
          int end = spannable.getSpanEnd(span);
          // getSpans returned its array before the loop, so removing and adding spans here does
          // not change the iteration; each new span keeps the old range and URL.
          spannable.removeSpan(span);
          String url = span.getURL();
          spannable.setSpan(new NoUnderlineUrlSpan(url), start, end, 0);
        }
      } else {
        spannable = null;
      }
      return spannable;
    }

  }

  public NoUnderlineUrlSpan(String url) {
    super(url);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Super applies the link colour and the underline first, and the underline is then switched
    // off.
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
  }
}
