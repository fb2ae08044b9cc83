/*
 * Maps each of eight layouts to the binding class that wraps its views. getLayoutId turns a view
 * tag such as "layout/chat_date_0" into R.layout.chat_date, and getDataBinder turns that id into a
 * new ChatDateBinding built over the view. Both methods list the same eight layouts, so a new
 * layout must be added to both.
 */
package com.dalvano.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.binding.ChatComposeImageBindingImpl;
import com.dalvano.android.binding.ChatDateBinding;
import com.dalvano.android.binding.ChatFragmentBindingImpl;
import com.dalvano.android.binding.ChatMessageBinding;
import com.dalvano.android.binding.MessageItemBinding;
import com.dalvano.android.binding.MessageItemTextBinding;
import com.dalvano.android.binding.PhotoViewerLayoutBinding;
import com.dalvano.android.binding.ProgressBarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Compares against each known id in turn; the first match builds its binding from
        // bindingComponent and view.
        if (layoutId == R.layout.activity_preview) {
            return new PhotoViewerLayoutBinding(bindingComponent, view);
        } else if (layoutId == R.layout.chat_fragment) {
            return new ChatFragmentBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.chat_compose_image) {
            return new ChatComposeImageBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.chat_date) {
            return new ChatDateBinding(bindingComponent, view);
        } else if (layoutId == R.layout.chat_message) {
            return new ChatMessageBinding(bindingComponent, view);
        } else if (layoutId == R.layout.message_item) {
            return new MessageItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.message_item_text) {
            return new MessageItemTextBinding(bindingComponent, view);
        } else if (layoutId == R.layout.chat_progress) {
            return new ProgressBarBinding(bindingComponent, view);
        }
        // Any other id yields null, so callers must handle a layout with no binding here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the switch, which would otherwise throw on a null string.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_preview_0":
                return R.layout.activity_preview;
            case "layout/chat_fragment_0":
                return R.layout.chat_fragment;
            case "layout/chat_compose_image_0":
                return R.layout.chat_compose_image;
            case "layout/chat_date_0":
                return R.layout.chat_date;
            case "layout/chat_message_0":
                return R.layout.chat_message;
            case "layout/message_item_0":
                return R.layout.message_item;
            case "layout/message_item_text_0":
                return R.layout.message_item_text;
            case "layout/chat_progress_0":
                return R.layout.chat_progress;
            // Tags with another suffix, such as "layout/chat_date_1", or any other name fall
            // through to 0.
            default:
                return 0;
        }
    }
}
