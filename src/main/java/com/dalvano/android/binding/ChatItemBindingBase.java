/*
 * Abstract data-binding holder for a chat row: a subclass constructor supplies the avatar image
 * and three text views, and a subclass setItem stores the ChatItem those views should show.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.ui.groupsChat.items.ChatItem;

public abstract class ChatItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  protected ChatItem mItem;

  protected ChatItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView contentText, TextView timeText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.contentText = contentText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Implementations keep the item in mItem; the annotation allows null, and each concrete binding
   * decides how a null item is shown.
   */
  public abstract void setItem(@Nullable ChatItem item);
}
