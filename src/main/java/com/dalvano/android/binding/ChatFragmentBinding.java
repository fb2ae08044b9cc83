/*
 * Declares the chat screen's view references and its two bound variables for data binding, and
 * leaves the work of applying them to a subclass. The constructor takes views its subclass has
 * already found, and passes the binding component, the root and the count of observed fields to
 * ViewDataBinding. Callers supply the click presenter and the view model through the two abstract
 * setters; the subclass then reads them back from mPresenter and mViewModel.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.ui.groupsChat.ChatLoadingListener;
import com.dalvano.android.ui.groupsChat.ChatViewModel;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView startText;

  /**
   * Read by the subclass when a button is clicked; it stays null until setPresenter is called.
   */
  protected ChatLoadingListener mPresenter;

  /**
   * Source of the observable fields the subclass binds; it stays null until setViewModel is
   * called.
   */
  protected ChatViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's slots for observed fields; the subclass registers its
   * observables by index into those slots.
   */
  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, ImageButton attachButton, Button sendButton, EditText messageInput,
      RecyclerView messagesList, RecyclerView messages, ImageView startIcon, TextView startText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.attachButton = attachButton;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
    this.messagesList = messagesList;
    this.messages = messages;
    this.startIcon = startIcon;
    this.startText = startText;
  }

  public abstract void setPresenter(@Nullable ChatLoadingListener presenter);

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);
}
