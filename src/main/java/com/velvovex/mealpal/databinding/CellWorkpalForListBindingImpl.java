/*
 * Binds a coworker Worker cell. executeBindings loads the avatar, sets the name, shows
 * selectedIcon when the group has a reservation and statusIcon when this worker's group is the
 * active one, and sets the row alpha to 1 or 0.5. A click passes the worker's model to its
 * onSelect callback. Three StateFlows on the worker, for the active coworker, the items-list flag
 * and the shown-coworkers set, are registered as local fields 2, 0 and 1. onFieldChange turns
 * their emissions into bits 0x4, 0x1 and 0x2, so the next pass recomputes what depends on them.
 * Bits from 0x20 up record which branch each decision took within one pass.
 */
package com.velvovex.mealpal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.activity.ButterflyActivityCoworkerHelper;
import com.velvovex.mealpal.api.response.WorkspaceMenu;
import com.velvovex.mealpal.generated.callback.OnClickListener;
import com.velvovex.mealpal.utils.DataBindingUtilsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public class CellWorkpalForListBindingImpl extends CellWorkpalForListBinding implements OnClickListener.Listener {

    /**
     * Only avatarCard has an entry here, and it goes to slot 5 of the six-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatarCard, 5);
    }
    /**
     * input bits: 0x1 dimOutShown, 0x2 dimShown, 0x4 selectedGroup, 0x8 setWorker, 0x10 invalidateAll(); executeBindings()
     * adds 0x20/0x40 dimmed or not, 0x80/0x100 inactive or active, 0x200/0x400 unselected or
     * selected
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final AppCompatTextView mboundView4;
    public final OnClickListener mCallback3;

    public CellWorkpalForListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 6 slots: the root, three icons, the name text and avatarCard.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CellWorkpalForListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the avatar, 1 selectedIcon and 2 statusIcon.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.selectedIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.statusIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onClicked ignores source id 1, so this one listener serves the whole row.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClicked(int sourceId) {
        // The worker and its onSelect are read at click time, and if either is null the click does
        // nothing; the argument passed is the worker's ReservationGroup model.
        ButterflyActivityCoworkerHelper.Cell.Worker worker = mWorker;
        if (worker != null) {
            Function1<WorkspaceMenu.ReservationGroup, Unit> workerOnSelect = worker.getOnSelect();
            if (workerOnSelect != null) {
                workerOnSelect.invoke(worker.getModel());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ButterflyActivityCoworkerHelper.Cell.Worker worker = mWorker;
        // 0x1f covers all five input bits, so any input at all recomputes selection.
        long workerDirty = dirtyFlags & 0x1fL;
        boolean workerIsSelected;
        String workerGroupCoworkerAvatar;
        int workerSpan;
        boolean workerGroupHasReservation;
        String workerGroupCoworkerName;
        if (workerDirty != 0L) {
            StateFlow<WorkspaceMenu.ReservationGroup> workerSelectedGroup;
            WorkspaceMenu.ReservationGroup workerGroup;
            if (worker != null) {
                workerSelectedGroup = worker.getActiveCoworker();
                workerGroup = worker.getModel();
            } else {
                workerSelectedGroup = null;
                workerGroup = null;
            }
            // local id 2 matches onFieldChange(), where a change of this field raises 0x4
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, workerSelectedGroup);
            // Selection is reference equality between this worker's group and the flow's current
            // value. A null flow compares as null, so a null worker, or a null model with no
            // active-coworker flow, counts as selected.
            if (workerGroup == (workerSelectedGroup != null ? workerSelectedGroup.getValue() : null)) {
                workerIsSelected = true;
            } else {
                workerIsSelected = false;
            }
            if (workerDirty != 0L) {
                if (workerIsSelected) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Group details depend only on a new worker (0x8) or a full invalidate (0x10), and
            // never on the three flows.
            long groupDirty = dirtyFlags & 0x18L;
            if (groupDirty != 0L) {
                WorkspaceMenu.Reservation workerGroupReservation;
                WorkspaceMenu.Coworker workerGroupCoworker;
                if (workerGroup != null) {
                    workerGroupReservation = workerGroup.getReservation();
                    workerGroupCoworker = workerGroup.getCoworker();
                } else {
                    workerGroupCoworker = null;
                    workerGroupReservation = null;
                }
                // A non-null reservation on the group is all that decides hasReservation.
                if (workerGroupReservation != null) {
                    workerGroupHasReservation = true;
                } else {
                    workerGroupHasReservation = false;
                }
                if (workerGroupCoworker != null) {
                    workerGroupCoworkerName = workerGroupCoworker.getName();
                    workerGroupCoworkerAvatar = workerGroupCoworker.getAvatar();
                } else {
                    workerGroupCoworkerAvatar = null;
                    workerGroupCoworkerName = null;
                }
            } else {
                workerGroupCoworkerAvatar = null;
                workerGroupHasReservation = false;
                workerGroupCoworkerName = null;
            }
            // Span is read only together with the group details, and it is passed to loadImage
            // with the avatar URL.
            if (groupDirty != 0L && worker != null) {
                workerSpan = worker.getSpan();
            } else {
                workerSpan = 0;
            }
        } else {
            workerIsSelected = false;
            workerGroupCoworkerAvatar = null;
            workerSpan = 0;
            workerGroupHasReservation = false;
            workerGroupCoworkerName = null;
        }
        // a cell that is not selected is fully shown only when dimOutShown is set
        boolean workerIsActive;
        // a selected cell never reads dimOutShown; local id 0 maps to 0x1 in onFieldChange()
        if ((0x200L & dirtyFlags) != 0L) {
            StateFlow<Boolean> workerDimOutShown;
            if (worker != null) {
                workerDimOutShown = worker.getShowItemsList();
            } else {
                workerDimOutShown = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, workerDimOutShown);
            // safeUnbox turns a missing flow or a null value into false.
            workerIsActive = ViewDataBinding.safeUnbox(workerDimOutShown != null ? workerDimOutShown.getValue() : null);
        } else {
            workerIsActive = false;
        }
        long activeDirty = dirtyFlags & 0x1fL;
        if (activeDirty != 0L) {
            // Selection overrides the flag. For example, a selected cell with showItemsList false
            // is still active, while an unselected one with it false is inactive.
            if (workerIsSelected) {
                workerIsActive = true;
            }
            if (activeDirty != 0L) {
                if (workerIsActive) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            workerIsActive = false;
        }
        // otherwise it is dimmed when its coworker key is in dimShown
        boolean workerNotDimmed;
        // The shown-coworkers set is consulted only for an inactive cell (0x80), so the flow is
        // registered only on that path.
        if ((dirtyFlags & 0x80L) != 0L) {
            StateFlow<Set<ButterflyActivityCoworkerHelper.CoworkerKey>> workerDimShown;
            ButterflyActivityCoworkerHelper.CoworkerKey workerCoworkerKey;
            if (worker != null) {
                workerDimShown = worker.getShownCoworkers();
                workerCoworkerKey = worker.getKey();
            } else {
                workerCoworkerKey = null;
                workerDimShown = null;
            }
            // local id 1 maps to 0x2 in onFieldChange(); a missing flow or null set leaves the cell undimmed
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, workerDimShown);
            Set<ButterflyActivityCoworkerHelper.CoworkerKey> workerDimShownValue;
            if (workerDimShown != null) {
                workerDimShownValue = workerDimShown.getValue();
            } else {
                workerDimShownValue = null;
            }
            // A key found in the set means dimmed, and workerNotDimmed is the negation of that.
            workerNotDimmed = !(workerDimShownValue != null ? workerDimShownValue.contains(workerCoworkerKey) : false);
        } else {
            workerNotDimmed = false;
        }
        long alphaDirty = dirtyFlags & 0x1fL;
        float workerAlpha;
        if (alphaDirty != 0L) {
            // An active cell ignores the set and is always at full opacity.
            if (workerIsActive) {
                workerNotDimmed = true;
            }
            if (alphaDirty != 0L) {
                dirtyFlags |= workerNotDimmed ? 0x40L : 0x20L;
            }
            // For example, an unselected cell with showItemsList false and its key in the set gets
            // 0.5, and the same cell without the key gets 1.0.
            workerAlpha = workerNotDimmed ? 1.0F : 0.5F;
        } else {
            // This value is never applied, because the alpha write below uses the same 0x1f check.
            workerAlpha = 0.0F;
        }
        // Avatar, reservation icon and name change only with a new worker or a full invalidate.
        if ((0x18L & dirtyFlags) != 0L) {
            DataBindingUtilsKt.loadImage(this.avatarView, workerGroupCoworkerAvatar, workerSpan);
            DataBindingUtilsKt.applyVisibility(this.selectedIcon, workerGroupHasReservation, false);
            TextViewBindingAdapter.setText(this.mboundView4, workerGroupCoworkerName);
        }
        // Alpha is rewritten on every input, including each flow emission.
        if ((0x1fL & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView0.setAlpha(workerAlpha);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            // The listener is attached only on a full invalidate, because onClicked reads mWorker
            // itself at click time.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        // 0x1c covers an active-coworker emission, a new worker or a full invalidate; the other
        // two flows never change selection.
        if ((dirtyFlags & 0x1cL) != 0L) {
            DataBindingUtilsKt.applyVisibility(this.statusIcon, workerIsSelected, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone rebinds everything, since every check in executeBindings() includes that bit
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Maps each registered flow's local id to its input bit, 0 to 0x1, 1 to 0x2 and 2 to 0x4. Only
     * fieldId 0 is acted on, and any other local id returns false so no rebind follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setWorker(ButterflyActivityCoworkerHelper.Cell.Worker worker) {
        // The worker is stored before 0x8 is raised. That bit recomputes the whole cell, including
        // re-registering the new worker's flows on the paths that reach them.
        this.mWorker = worker;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
