/*
 * Keeps the chat views in step with a ChatViewModel through a dirty-bit scheme. Setters and
 * observable callbacks set bits in dirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the object's lock and re-reads only the fields whose bits are set.
 * Four observables are watched through registration slots 0 to 3, and onFieldChange maps each slot
 * back to its bit. Typed text flows back into the view model through searchTextListener, and the
 * two buttons report clicks through ItemClickListener into onItemClick, which forwards them to the
 * presenter.
 */
package com.dalvano.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.BR;
import com.dalvano.android.R;
import com.dalvano.android.ui.click.ItemClickListener;
import com.dalvano.android.ui.groupsChat.ChatLoadingListener;
import com.dalvano.android.ui.groupsChat.ChatViewModel;

/**
 * Binds ChatViewModel observables to the chat views and routes button clicks to the presenter.
 * dirtyFlags bits: 0x1 messageInput, 0x2 canSend, 0x4 messagesEmpty, 0x8 hasSelectedImages, 0x10
 * presenter, 0x20 view model, 0x40 full rebind.
 */
public class ChatFragmentBindingImpl extends ChatFragmentBinding implements ItemClickListener.Callback {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, each given a fixed slot from 6 to 9 in the
     * array that mapBindings fills. Slots 0 to 5 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messages, 6);
        sViewsWithIds.put(R.id.startIcon, 7);
        sViewsWithIds.put(R.id.startText, 8);
        sViewsWithIds.put(R.id.bottomDivider, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Shown or hidden as a whole according to messagesEmpty in executeBindings.
     */
    @NonNull
    private final Group contentGroup;
    // listeners
    @Nullable
    private final View.OnClickListener firstClickListener;
    /**
     * Each click listener carries an id that onItemClick switches on: 1 for attachButton and 2 for
     * sendButton.
     */
    @Nullable
    private final View.OnClickListener secondClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Runs on each text change in messageInput, once the first full rebind has attached the
        // watcher. It writes the text into viewModel.messageInput and does nothing when the view
        // model or that field is null. Setting the field fires its callback, which marks bit 0x1,
        // so the next pass reapplies the field's value to the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.messageInput.get()
            //         is viewModel.messageInput.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.messageInput != null
            boolean viewModelInputTextJavaLangObjectNull = false;
            // viewModel
            ChatViewModel viewModel = mViewModel;
            // viewModel.messageInput
            ObservableField<String> viewModelInputText = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputText = viewModel.getMessageInput();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {

                    viewModelInputText.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 10-slot array: tagged views go at
     * their tag index, and the views in sViewsWithIds go at their mapped slot.
     */
    public ChatFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of observable slots used by updateRegistration and
     * onFieldChange, numbered 0 to 3.
     */
    private ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (View) bindings[9]
            , (ImageButton) bindings[3]
            , (Button) bindings[5]
            , (EditText) bindings[4]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            );
        // These tags were needed only so mapBindings could place the views; they are cleared once
        // the views are held in fields.
        this.attachButton.setTag(null);
        this.sendButton.setTag(null);
        this.messageInput.setTag(null);
        this.messagesList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentGroup = (Group) bindings[1];
        this.contentGroup.setTag(null);
        // Tags the root with this binding so that it can be retrieved from the root view later.
        setRootTag(root);
        // listeners
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 2);
        // Queues the first pass with bit 0x40. Only that bit attaches the click listeners and the
        // text watcher, so the views stay unwired until this pass runs.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, because 0x40 alone already selects every section of
     * executeBindings; any other pending bits would add nothing.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 messageInput, 1 canSend, 2
     * messagesEmpty, 3 hasSelectedImages. Returning true makes the base class request a rebind; an
     * unknown slot returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelInputText(((ObservableField) object), fieldId);
            case 1 :
                return onChangeModelEnabled(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeModelOptionA(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeModelOptionB(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR._all marks the field dirty, and that is the id
     * ObservableField and ObservableBoolean use when their value is set. Any other id returns
     * false and causes no rebind.
     */
    private boolean onChangeModelInputText(ObservableField<String> ModelInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for messageInput, here marking bit 0x2 for canSend.
     */
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which drives contentGroup's visibility.
     */
    private boolean onChangeModelOptionA(ObservableBoolean ModelOptionA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which drives messagesList's visibility.
     */
    private boolean onChangeModelOptionB(ObservableBoolean ModelOptionB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the bits and clears them under the lock, so a change that arrives while the views are
     * being set marks fresh bits and asks for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        ChatViewModel viewModel = mViewModel;
        // field viewModel.messageInput.get()
        String viewModelInputTextGet = null;
        // field viewModel.canSend.get()
        boolean viewModelEnabledGet = false;
        // contentGroup visibility
        int componentVisibilityModelOptionAShowGone = 0;
        // messagesList visibility
        int componentVisibilityModelOptionBShowGone = 0;

        // 0x6f is every bit except 0x10. The presenter is read only when a click happens, so a new
        // presenter needs no work here. Each nested mask joins 0x40 and 0x20 to its own field's
        // bit, so a full rebind or a new view model re-reads all four fields.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 covers a full rebind, a new view model, or a changed messageInput.
            if ((dirtyFlags & 0x61L) != 0) {
                // viewModel.messageInput
                ObservableField<String> viewModelInputText = null;
                if (viewModel != null) {
                    // read viewModel.messageInput
                    viewModelInputText = viewModel.getMessageInput();
                }
                // Moves slot 0's listener onto the current messageInput object and away from any
                // earlier one; with null, the slot stops observing.
                updateRegistration(0, viewModelInputText);

                if (viewModelInputText != null) {
                    // read viewModel.messageInput.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // viewModel.canSend
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.canSend
                    viewModelEnabled = viewModel.getCanSend();
                }
                updateRegistration(1, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.canSend.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // viewModel.messagesEmpty
                ObservableBoolean viewModelOptionASelected = null;
                boolean viewModelOptionASelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.messagesEmpty
                    viewModelOptionASelected = viewModel.getMessagesEmpty();
                }
                updateRegistration(2, viewModelOptionASelected);

                if (viewModelOptionASelected != null) {
                    // read viewModel.messagesEmpty.get()
                    viewModelOptionASelectedGet = viewModelOptionASelected.get();
                }

                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelOptionASelectedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.messagesEmpty.get() ? View.VISIBLE : View.GONE
                componentVisibilityModelOptionAShowGone = ((viewModelOptionASelectedGet) ? (0) : (8));
            }
            // hasSelectedImages drives messagesList, not contentGroup: true shows the list, while
            // false or a missing field hides it with GONE.
            if ((dirtyFlags & 0x68L) != 0) {
                // viewModel.hasSelectedImages
                ObservableBoolean viewModelOptionBSelected = null;
                boolean viewModelOptionBSelectedGet = false;
                if (viewModel != null) {
                    // read viewModel.hasSelectedImages
                    viewModelOptionBSelected = viewModel.getHasSelectedImages();
                }
                updateRegistration(3, viewModelOptionBSelected);

                if (viewModelOptionBSelected != null) {
                    // read viewModel.hasSelectedImages.get()
                    viewModelOptionBSelectedGet = viewModelOptionBSelected.get();
                }

                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelOptionBSelectedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.hasSelectedImages.get() ? View.VISIBLE : View.GONE
                componentVisibilityModelOptionBShowGone = ((viewModelOptionBSelectedGet) ? (0) : (8));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners and the text watcher are attached only on a full rebind, and only
            // invalidateAll requests one.
            this.attachButton.setOnClickListener(firstClickListener);
            this.sendButton.setOnClickListener(secondClickListener);
            TextViewBindingAdapter.setTextWatcher(messageInput, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null view model or field leaves sendButton disabled.
            this.sendButton.setEnabled(viewModelEnabledGet);
        }
        // Also runs on bit 0x1 alone, so every change to messageInput sets the view's text,
        // including changes that searchTextListener made from typing.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.messageInput, viewModelInputTextGet);
        }
        // With only 0x8 pending, this is the one view change of the pass, because 0x8 misses 0x40,
        // 0x62, 0x61 and 0x64.
        if ((dirtyFlags & 0x68L) != 0) {

            this.messagesList.setVisibility(componentVisibilityModelOptionBShowGone);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.contentGroup.setVisibility(componentVisibilityModelOptionAShowGone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int firstFlag, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ChatLoadingListener presenter = mPresenter;


        // Id 1 comes from attachButton's listener and id 2 from sendButton's. The presenter is
        // read once into a local; if it is null the click is dropped, and any other id does
        // nothing.
        switch(firstFlag) {
            case 1 : {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter.onAttachClicked()
                if (presenterJavaLangObjectNull) {



                    presenter.onAttachClicked();
                }
                break;
            }
            case 2 : {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter.onSendClicked()
                if (presenterJavaLangObjectNull) {



                    presenter.onSendClicked();
                }
                break;
            }
        }
    }

    /**
     * @param Presenter The presenter to set
     */
    @Override
    public void setPresenter(@Nullable ChatLoadingListener Presenter) {
        // Only stores the presenter and marks 0x10. Clicks read mPresenter when they happen, so
        // the new presenter applies from the next click, whether or not the rebind has run.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * @param ViewModel The view model to set
     */
    @Override
    public void setViewModel(@Nullable ChatViewModel ViewModel) {
        // Bit 0x20 is in every field mask of executeBindings, so the next pass re-reads and
        // re-registers all four observables from the new model. A null model unregisters them and
        // leaves null text, a disabled send button and both views GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
