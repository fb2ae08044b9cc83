/*
 * Abstract data-binding holder for a message row. A subclass constructor supplies the avatar, a
 * constraint Barrier named lineBarrier, and content, time and name text views. The subclass
 * setItem records the ChatItem whose data those views display.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.ui.groupsChat.items.ChatItem;

public abstract class MessageItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Barrier lineBarrier;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  /**
   * Set by the subclass setItem and read when bindings execute; may be null.
   */
  protected ChatItem mItem;

  protected MessageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, Barrier lineBarrier, TextView contentText, TextView timeText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.lineBarrier = lineBarrier;
    this.contentText = contentText;
    this.timeText = timeText;
    this.nameText = nameText;
  }

  public abstract void setItem(@Nullable ChatItem item);
}
