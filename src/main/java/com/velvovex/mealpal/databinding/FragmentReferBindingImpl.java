/*
 * Binds a ReferViewModel to the referral screen in both directions. Three view-model StateFlows
 * are watched as local fields 0 to 2. An emission reaches onFieldChange, which sets one dirty bit,
 * and a true return leads to a pass of executeBindings that re-reads and rewrites only what the
 * set bits cover. Typing in editText runs textInverseListener, which pushes the text into the
 * email flow. Clicks on seven views come through numbered callbacks to onClicked, which calls one
 * view-model method for each.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;
import com.velvovex.mealpal.viewmodel.ReferViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Serves as the Listener of every mCallbackN. The number each callback is built with is the
 * sourceId that onClicked switches on.
 */
public class FragmentReferBindingImpl extends FragmentReferBinding implements OnClickListener.Listener {

    /**
     * Lists only views without a binding expression, at slots 10 to 17. Slots 0 to 9 are filled
     * from the tags on the root and on the views that have expressions, which is why mapBindings
     * is sized 18.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 10);
        sViewsWithIds.put(R.id.iv_refer_icon, 11);
        sViewsWithIds.put(R.id.tv_header, 12);
        sViewsWithIds.put(R.id.tv_body, 13);
        sViewsWithIds.put(R.id.tv_terms, 14);
        sViewsWithIds.put(R.id.v_separator, 15);
        sViewsWithIds.put(R.id.tv_share_header, 16);
        sViewsWithIds.put(R.id.v_separator2, 17);
    }
    // listeners
    public final OnClickListener mCallback4;
    /**
     * Built in the constructor and attached on full passes. The ids map as follows: 1 titleView, 2
     * bodyView, 3 termsView, 4 layoutOne, 5 layoutTwo, 6 layoutFour, 7 layoutThree.
     */
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    public InverseBindingListener textInverseListener = new InverseBindingListener() {
        // Runs after each text change in editText. The text is read from the view at that moment;
        // if the view model or its flow is null, the edit is not stored.
        @Override
        public final void onChange() {
            // Writes the edited text back into viewModel.mutableEmail
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            ReferViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> viewModelMutableEmail = viewModel.getMutableEmail();
                if (viewModelMutableEmail != null) {
                    // The flow then emits, which returns as field id 1 and a later setText with
                    // the same string. TextViewBindingAdapter.setText leaves the view alone when
                    // the contents are unchanged, so this round trip does not loop or move the
                    // cursor.
                    viewModelMutableEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    // Dirty bits: 0x1 hasGiftCreditFlow, 0x2 mutableEmail, 0x4 loading, 0x8 viewModel, 0x10 initial binding
    public long mDirtyFlags = -1L;

    public FragmentReferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentReferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, so each field gets the view at that
        // index. For example, headerView receives bindings[13], the tv_body view, and
        // separatorView receives bindings[14], the tv_terms view.
        super(bindingComponent, root
            , (AppCompatEditText) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[11]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (ScrollView) bindings[0]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            );
        this.editText.setTag(null);
        this.titleView.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.scrollView.setTag(null);
        this.bodyView.setTag(null);
        this.termsView.setTag(null);
        this.shareHeaderView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 6);
        mCallback1 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 7);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask tested in executeBindings. The next pass therefore reads
            // every input, registers all three flows and installs the text watcher and click
            // listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the slots passed to updateStateFlowRegistration: 0 is the gift
        // flow, 1 the email flow and 2 loading. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasGiftCreditFlow((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMutableEmailFlow((MutableStateFlow<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingFlow((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasGiftCreditFlow(StateFlow<Boolean> ViewModelHasGiftCreditFlow, int fieldId) {
        // Only the all-properties id counts. The bit is OR-ed in, so changes from several flows
        // before the next pass all survive, and returning true makes the library schedule a
        // rebind.
        if (fieldId == com.velvovex.mealpal.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMutableEmailFlow(MutableStateFlow<String> ViewModelMutableEmailFlow, int fieldId) {
        if (fieldId == com.velvovex.mealpal.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingFlow(StateFlow<Boolean> ViewModelLoadingFlow, int fieldId) {
        if (fieldId == com.velvovex.mealpal.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferViewModel viewModel = mViewModel;
        boolean viewModelHasGiftCreditFlowGetValue;
        String viewModelFriendlyUrl;
        String viewModelMutableEmailGetValue;
        boolean viewModelNotLoading;

        // 0x1f covers all five bits; when none is set, every later test also fails and no view is
        // touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the gift bit plus the view-model and full-pass bits. Example: when only
            // loading emits, dirtyFlags is 0x4, so this block, the friendlyUrl read and the email
            // block are all skipped, and only the setEnabled calls run.
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow<Boolean> viewModelHasGiftCreditFlow = null;
                if (viewModel != null) {
                    // read viewModel.hasGiftCreditFlow
                    viewModelHasGiftCreditFlow = viewModel.getGiftAMealAvailable();
                }
                // Points local field 0 at the flow that getGiftAMealAvailable returned and stops
                // observing the previous one; a null flow leaves the slot unobserved.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHasGiftCreditFlow);
                // safeUnbox turns a null flow or null value into false, so applyVisibility
                // receives false when no view model is set.
                viewModelHasGiftCreditFlowGetValue = ViewDataBinding.safeUnbox(viewModelHasGiftCreditFlow != null ? viewModelHasGiftCreditFlow.getValue() : null);
            } else {
                viewModelHasGiftCreditFlowGetValue = false;
            }

            // read viewModel.friendlyUrl
            viewModelFriendlyUrl = (dirtyFlags & 0x18L) != 0 && viewModel != null ? viewModel.getFriendlyUrl() : null;

            if ((dirtyFlags & 0x1aL) != 0) {
                MutableStateFlow<String> viewModelMutableEmail = null;
                if (viewModel != null) {
                    // read viewModel.mutableEmail
                    viewModelMutableEmail = viewModel.getMutableEmail();
                }
                // Re-registers slot 1, so a new view model's email flow replaces the old one's.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelMutableEmail);
                if (viewModelMutableEmail != null) {
                    viewModelMutableEmailGetValue = viewModelMutableEmail.getValue();
                } else {
                    viewModelMutableEmailGetValue = null;
                }
            } else {
                viewModelMutableEmailGetValue = null;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // A null flow or null value unboxes to false and is negated to true, so with no
                // view model the views below stay enabled; loading true gives false and disables
                // them.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelLoading);
                // read !viewModel.loading.getValue()
                viewModelNotLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null));
            } else {
                viewModelNotLoading = false;
            }
        } else {
            viewModelNotLoading = false;
            viewModelHasGiftCreditFlowGetValue = false;
            viewModelFriendlyUrl = null;
            viewModelMutableEmailGetValue = null;
        }
        // Uses 0x1a rather than 0x10 alone, so an email emission or a new view model also
        // refreshes the field.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelMutableEmailGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textInverseListener);
            this.titleView.setOnClickListener(mCallback1);
            this.layoutOne.setOnClickListener(mCallback4);
            this.layoutTwo.setOnClickListener(mCallback5);
            this.layoutThree.setOnClickListener(mCallback7);
            this.layoutFour.setOnClickListener(mCallback6);
            this.bodyView.setOnClickListener(mCallback2);
            this.termsView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            DataBindingUtilsKt.applyVisibility(this.titleView, viewModelHasGiftCreditFlowGetValue, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.layoutOne.setEnabled(viewModelNotLoading);
            this.layoutTwo.setEnabled(viewModelNotLoading);
            this.layoutFour.setEnabled(viewModelNotLoading);
            this.bodyView.setEnabled(viewModelNotLoading);
            this.termsView.setEnabled(viewModelNotLoading);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // friendlyUrl is not observed, so the header text changes only when a view model is
            // set or all bindings are invalidated.
            TextViewBindingAdapter.setText(this.shareHeaderView, viewModelFriendlyUrl);
        }
    }

    @Override
    public final void setViewModel(ReferViewModel viewModel) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // model. The property notification tells callbacks registered on this binding about the
        // change.
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId) {
        // Each case reads mViewModel at click time and ignores the click when it is null, so
        // clicks before setViewModel do nothing. Unknown ids fall to default.
        switch (sourceId) {
            case 1: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inviteFriend();
                }
                break;
            }
            case 2: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTextClick();
                }
                break;
            }
            case 3: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.inviteFromContactsClick();
                }
                break;
            }
            case 4: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCopyClick();
                }
                break;
            }
            case 5: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMoreClick();
                }
                break;
            }
            case 6: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onHistoryClick();
                }
                break;
            }
            case 7: {
                ReferViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGiftAMealClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
