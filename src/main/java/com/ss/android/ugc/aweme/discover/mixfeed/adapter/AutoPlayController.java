/*
 * Decides which flow item in a RecyclerView is revealed and which are paused as the list scrolls.
 * Items come in through addItem and leave through removeItem, kept in an ordered set. The scroll
 * listener set up in the constructor records the scroll state and the last dy, and pauses items
 * while the list moves. When the list goes idle with no active player, it tries position 0 if the
 * list is at its top, or otherwise the item nearest the list's center through selectAndPlay,
 * sortByDistance, shouldPlay and updatePlayback. The listener callbacks record pausePosition and
 * lastPlayPosition, and onScrollIdle prefers these over a fresh choice.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AutoPlayController implements AbstractFlowItem.FlowItemListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * While true, onScrollIdle returns without choosing or pausing anything.
     */
    public static boolean globalEnabled;
    /**
     * Insertion order is kept, so every loop here visits items in the order they were added, and
     * adding the same item twice keeps one entry.
     */
    protected Set<AbstractFlowItem> items = new LinkedHashSet();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Position whose deferred play addItem queued; addItem queues another only while this is
     * negative.
     */
    public int pendingPosition;
    private int pausePosition;
    private int playingPosition;
    protected int scrollState;
    public boolean autoPlayEnabled;
    /**
     * Last dy from onScrolled; its sign picks which edge isWithinBounds and sortByDistance
     * measure. The idle handler sets it back to 0 so later choices use midpoints.
     */
    public int scrollDy;
    /**
     * Set by onItemChanged; shouldPlay skips the same pair of positions, and onScrollIdle resumes
     * this position when no pause position is set.
     */
    public int lastPlayPosition;
    private RecyclerView recyclerView;
    /**
     * A position playByPositionOrDefault could not reveal at once; the next onScrolled call
     * handles it and then sets it back to -1.
     */
    public int scrollToPosition;
    public boolean settling;
    /**
     * 1 keeps positions whose remainder mod 4 is 0 or 3, 2 keeps even positions, and any other
     * value keeps every item; see selectAndPlay.
     */
    public int selectionMode;
    /**
     * When true, shouldPlay accepts every candidate.
     */
    private boolean initialScroll;

    /**
     * A value of -1 in each position field means none.
     */
    public AutoPlayController(RecyclerView recyclerView, int i, boolean flag, boolean secondFlag) {
        this.scrollState = 0;
        this.autoPlayEnabled = true;
        this.scrollDy = 0;
        this.pendingPosition = -1;
        this.playingPosition = -1;
        this.pausePosition = -1;
        this.lastPlayPosition = -1;
        this.scrollToPosition = -1;
        this.recyclerView = recyclerView;
        this.selectionMode = i;
        this.initialScroll = flag;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, this, patchRedirect, false, 86206).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, i);
                AutoPlayController autoPlayController = AutoPlayController.this;
                // Scroll states are 0 idle, 1 dragging and 2 settling; every change clears
                // settling, so it stays true only when the idle branch below finds the list at its
                // top.
                autoPlayController.scrollState = i;
                autoPlayController.settling = false;
                // Only idle does work; with an active player it returns before scrollDy is
                // cleared.
                if (i != 2 && i == 0) {
                    if (!AutoPlayController.this.hasActivePlayer()) {
                        // At the top, position 0 is tried and settling is raised, which addItem
                        // and onScrollIdle read as resting at the top.
                        if (AutoPlayController.this.isListAtTop()) {
                            AutoPlayController controller = AutoPlayController.this;
                            controller.settling = true;
                            controller.playCenterItem();
                        } else if (AutoPlayController.this.autoPlayEnabled || AutoPlayController.this.isCenterItemAtTop()) {
                            AutoPlayController.this.selectAndPlay();
                        }
                    } else {
                        return;
                    }
                    AutoPlayController.this.scrollDy = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, patchRedirect, false, 86207).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                AutoPlayController.this.scrollDy = dy;
                // Items that are not enabled are paused on each scroll step while an active player
                // exists.
                if (AutoPlayController.this.hasActivePlayer()) {
                    AutoPlayController.this.pauseNotPlaying();
                }
                // The request is cleared even when an item is already playing, so it is then
                // dropped without a reveal.
                if (AutoPlayController.this.scrollToPosition != -1) {
                    if (!AutoPlayController.this.hasPlayingItem()) {
                        AutoPlayController.this.playByPosition(AutoPlayController.this.scrollToPosition);
                    }
                    AutoPlayController.this.scrollToPosition = -1;
                } else if (false && Math.abs(dy) < 100) {
                    if (AutoPlayController.this.isListAtTop()) {
                        AutoPlayController controller = AutoPlayController.this;
                        controller.settling = true;
                        controller.playCenterItem();
                    } else if (AutoPlayController.this.autoPlayEnabled || AutoPlayController.this.isCenterItemAtTop()) {
                        AutoPlayController.this.selectAndPlay();
                    }
                }
            }
        });
    }

    /**
     * Sorts the list in place, nearest to centerY first; selectAndPlay takes element 0.
     */
    private void sortByDistance(List<AbstractFlowItem> list, final int centerY) {
        if (PatchProxy.proxy(new Object[]{list, Integer.valueOf(centerY)}, this, patchRedirect, false, 86220).isSupported) {
            return;
        }
        Collections.sort(list, new Comparator() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final int compare(Object first, Object second) {
                int firstY;
                int secondY;
                AbstractFlowItem firstItem = (AbstractFlowItem) first;
                AbstractFlowItem secondItem = (AbstractFlowItem) second;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{firstItem, secondItem}, this, patchRedirect, false, 86208);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                Rect bounds = firstItem.getBounds();
                Rect otherBounds = secondItem.getBounds();
                int mode = AutoPlayController.this.selectionMode;
                // In the filtered modes the leading edge in the scroll direction is compared
                if (mode == 1 || mode == 2) {
                    if (AutoPlayController.this.scrollDy > 0) {
                        firstY = bounds.top;
                        secondY = otherBounds.top;
                    } else if (AutoPlayController.this.scrollDy < 0) {
                        firstY = bounds.bottom;
                        secondY = otherBounds.bottom;
                    } else {
                        firstY = (bounds.top + bounds.bottom) / 2;
                        secondY = (otherBounds.top + otherBounds.bottom) / 2;
                    }
                } else {
                    firstY = (bounds.top + bounds.bottom) / 2;
                    secondY = (otherBounds.top + otherBounds.bottom) / 2;
                }
                // With centerY 1000 and midpoints 900 and 1150, the distances are 100 and 150, so
                // the first item sorts ahead; equal distances put the lower position first.
                int abs = Math.abs(centerY - firstY);
                int otherAbs = Math.abs(centerY - secondY);
                if (abs != otherAbs) {
                    return abs - otherAbs;
                }
                return firstItem.getPosition() - secondItem.getPosition();
            }
        });
    }

    /**
     * Halves both positions with integer division: 4 and 5 both give 2 and share a row, while 5
     * and 6 give 2 and 3 and do not.
     */
    private static boolean isSameRow(int i, int other) {
        return i / 2 == other / 2;
    }

    /**
     * Keeps an item only if its leading edge is within one item height of the center line i. When
     * scrolling down with i 1000 and height 300, a top from 700 to 1000 passes. When scrolling up,
     * the bottom must be between i and i plus the height.
     */
    private boolean isWithinBounds(AbstractFlowItem abstractFlowItem, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{abstractFlowItem, Integer.valueOf(i)}, this, patchRedirect, false, 86229);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.scrollDy == 0) {
            return true;
        } else {
            Rect bounds = abstractFlowItem.getBounds();
            if (this.scrollDy > 0) {
                return bounds.top <= i && bounds.top >= i - bounds.height();
            }
            if (bounds.bottom < i || bounds.bottom > i + bounds.height()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Detaches every item except the visible one at position i; that item gets markVisible with
     * the current scroll state only if it is not yet visible and playingPosition is -1.
     */
    private void updatePlayback(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 86211).isSupported) {
            return;
        }
        for (AbstractFlowItem abstractFlowItem : this.items) {
            if (abstractFlowItem.getPosition() != i || !isItemVisible(abstractFlowItem)) {
                abstractFlowItem.onDetach();
            } else if (!abstractFlowItem.getVisible() && this.playingPosition == -1) {
                abstractFlowItem.markVisible(this.scrollState);
            }
        }
    }

    /**
     * If any tracked item reaches the list top, every item passes. Otherwise an item whose bottom
     * is below the screen fails, and one starting at or below the center passes only within 100dp.
     * For example, with center 1000 and 300px per 100dp, top 1050 and bottom 1400 give midpoint
     * 1225 and distance 225, so it passes.
     */
    private boolean isItemVisible(AbstractFlowItem abstractFlowItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86209);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (hasItemAboveScreenTop()) {
            return true;
        }
        int screenCenterY = getScreenCenterY();
        Rect bounds = abstractFlowItem.getBounds();
        Context context = this.recyclerView.getContext();
        boolean belowScreen = bounds.bottom > UIUtils.getScreenHeight(context);
        if (belowScreen) {
            return false;
        }
        int abs = Math.abs(screenCenterY - ((bounds.top + bounds.bottom) / 2));
        boolean belowCenter = bounds.top >= screenCenterY;
        if (belowCenter) {
            return abs <= UIUtils.dip2Px(context, 100.0f);
        }
        return true;
    }

    /**
     * Refuses a candidate paired with the last played position: with lastPlayPosition 6, position
     * 7 gives 3 and 3 and is refused, while 8 is allowed.
     */
    private boolean shouldPlay(AbstractFlowItem abstractFlowItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86233);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.initialScroll) {
            return true;
        }
        if (this.lastPlayPosition != -1) {
            return true ^ isSameRow(abstractFlowItem.getPosition(), this.lastPlayPosition);
        }
        return true;
    }

    /**
     * Item bounds are compared with the list's on-screen top, so they are read as screen
     * coordinates; one item at or above that line is enough.
     */
    private boolean hasItemAboveScreenTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86232);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int[] location = new int[2];
        this.recyclerView.getLocationOnScreen(location);
        int i = location[1];
        for (AbstractFlowItem abstractFlowItem : this.items) {
            if (abstractFlowItem.getBounds().top <= i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns list top on screen + list height / 2: top 200 and height 1600 give 1000.
     */
    private int getScreenCenterY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86231);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int[] location = new int[2];
        this.recyclerView.getLocationOnScreen(location);
        return location[1] + this.recyclerView.getHeight() / 2;
    }

    /**
     * Acts only when playingPosition is -1. It pauses every item not at position 0, and reveals
     * the position-0 item only if its top is at or above the center and it passes isItemVisible.
     */
    public final void playCenterItem() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86215).isSupported) {
            return;
        } else if (this.playingPosition == -1) {
            AbstractFlowItem abstractFlowItem = null;
            for (AbstractFlowItem candidate : this.items) {
                if (candidate.getPosition() == 0) {
                    if (getScreenCenterY() >= candidate.getBounds().top) {
                        abstractFlowItem = candidate;
                    }
                } else {
                    candidate.onPause();
                }
            }
            if (abstractFlowItem != null) {
                playIfVisible(abstractFlowItem);
            }
        }
    }

    /**
     * Reveals the first tracked item at position i in add order; does nothing when none matches or
     * the set is empty.
     */
    public final void playByPosition(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 86219).isSupported) {
            return;
        } else if (!CollectionUtils.isEmpty(this.items)) {
            for (AbstractFlowItem abstractFlowItem : this.items) {
                if (abstractFlowItem.getPosition() == i) {
                    abstractFlowItem.reveal();
                    return;
                }
            }
        }
    }

    /**
     * Each item is reset first. Enabled items are only tracked. Any other item may get a deferred
     * play when nothing is playing, the list came to rest at its top, auto-play is on and no
     * deferred play is pending.
     */
    public final void addItem(AbstractFlowItem abstractFlowItem) {
        if (PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86212).isSupported) {
            return;
        }
        abstractFlowItem.reset();
        if (abstractFlowItem.isEnabled()) {
            this.items.add(abstractFlowItem);
            return;
        }
        if (!hasPlayingItem() && this.settling && this.autoPlayEnabled && this.pendingPosition < 0) {
            this.pendingPosition = abstractFlowItem.getPosition();
            View contentView = abstractFlowItem.getContentView();
            if (contentView == null) {
                return;
            }
            // Posting runs the visibility check later on the UI thread, not during this call.
            contentView.post(new DeferredItemPlay(this, abstractFlowItem));
        }
        if (this.playingPosition >= 0 && abstractFlowItem.getPosition() == this.playingPosition) {
            abstractFlowItem.reveal();
            this.playingPosition = -1;
        }
        // Only items reaching this line get this controller as listener, so onItemHidden and
        // onItemChanged come from them alone.
        abstractFlowItem.listener = this;
        this.items.add(abstractFlowItem);
    }

    /**
     * Reveals the item at i at once when nothing is playing; otherwise, or when no item has that
     * position, stores i for the next onScrolled call.
     */
    public final void playByPositionOrDefault(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 86216).isSupported) {
            return;
        } else if (!hasPlayingItem()) {
            boolean found = false;
            Iterator it = this.items.iterator();
            while (true) {
                if (it.hasNext()) {
                    AbstractFlowItem abstractFlowItem = (AbstractFlowItem) it.next();
                    if (abstractFlowItem.getPosition() == i) {
                        abstractFlowItem.reveal();
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!found) {
                this.scrollToPosition = i;
            }
        } else {
            this.scrollToPosition = i;
        }
    }

    /**
     * Shared by playCenterItem and DeferredItemPlay, and reveals nothing if isItemVisible rejects
     * the item.
     */
    void playIfVisible(AbstractFlowItem abstractFlowItem) {
        if (PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86223).isSupported) {
            return;
        } else if (isItemVisible(abstractFlowItem)) {
            abstractFlowItem.reveal();
        }
    }

    /**
     * True only when the position-0 view is laid out and its on-screen top is at or below the
     * list's top; a missing layout manager or detached first view gives false.
     */
    public final boolean isListAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86225);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View findViewByPosition = layoutManager.findViewByPosition(0);
            if (findViewByPosition != null) {
                int[] listLocation = new int[2];
                this.recyclerView.getLocationOnScreen(listLocation);
                int[] firstLocation = new int[2];
                findViewByPosition.getLocationOnScreen(firstLocation);
                if (firstLocation[1] >= listLocation[1]) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * A null item skips the reset but is still passed to remove.
     */
    public final void removeItem(AbstractFlowItem abstractFlowItem) {
        if (PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86221).isSupported) {
            return;
        }
        if (abstractFlowItem != null) {
            abstractFlowItem.reset();
            abstractFlowItem.listener = null;
        }
        this.items.remove(abstractFlowItem);
    }

    /**
     * An empty set gives false. A tracked position-0 item gives whether its top is at or above the
     * center: center 1000 and top 1200 give false. With no position-0 item tracked the answer is
     * true.
     */
    public final boolean isCenterItemAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86228);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (CollectionUtils.isEmpty(this.items)) {
            return false;
        } else {
            for (AbstractFlowItem abstractFlowItem : this.items) {
                if (abstractFlowItem.getPosition() == 0) {
                    if (getScreenCenterY() >= abstractFlowItem.getBounds().top) {
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final void onItemHidden(AbstractFlowItem abstractFlowItem) {
        if (PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86214).isSupported) {
            return;
        }
        // Kept so that onScrollIdle can reveal this position first.
        this.pausePosition = abstractFlowItem.getPosition();
    }

    /**
     * True as soon as any tracked item reports isEnabled; the first match ends the loop.
     */
    public final boolean hasPlayingItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86218);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (CollectionUtils.isEmpty(this.items)) {
            return false;
        } else {
            for (AbstractFlowItem item : this.items) {
                if (item.isEnabled()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void onItemChanged(AbstractFlowItem abstractFlowItem) {
        if (PatchProxy.proxy(new Object[]{abstractFlowItem}, this, patchRedirect, false, 86236).isSupported) {
            return;
        } else {
            this.lastPlayPosition = abstractFlowItem.getPosition();
        }
    }

    /**
     * Stricter than hasPlayingItem: an enabled item counts only if its initialScroll flag or
     * getVisible is also true.
     */
    public final boolean hasActivePlayer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86226);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (CollectionUtils.isEmpty(this.items)) {
            return false;
        } else {
            for (AbstractFlowItem abstractFlowItem : this.items) {
                if (abstractFlowItem.isEnabled() && (abstractFlowItem.initialScroll || abstractFlowItem.getVisible())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Pauses the items that are not enabled and leaves enabled ones alone.
     */
    public final void pauseNotPlaying() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86230).isSupported) {
            return;
        } else if (!CollectionUtils.isEmpty(this.items)) {
            for (AbstractFlowItem abstractFlowItem : this.items) {
                if (!abstractFlowItem.isEnabled()) {
                    abstractFlowItem.onPause();
                }
            }
        }
    }

    public final void pauseAll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86235).isSupported) {
            return;
        }
        for (AbstractFlowItem item : this.items) {
            item.onPause();
        }
    }

    /**
     * Runs only when not globally disabled, with no active player and playingPosition -1. It
     * tries, in order: the paused position, then the last played one. Next, unless the list came
     * to rest at its top with auto-play on, it takes the nearest item if the position-0 item
     * reaches the center and pauses all otherwise. Failing that, it takes position 0 when items
     * exist.
     */
    public final void onScrollIdle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86222).isSupported) {
            return;
        } else if (!globalEnabled && !hasActivePlayer() && this.playingPosition == -1) {
            if (this.pausePosition >= 0) {
                playByPosition(this.pausePosition);
            } else if (this.lastPlayPosition >= 0) {
                playByPosition(this.lastPlayPosition);
            } else if (!this.settling || !this.autoPlayEnabled) {
                if (isCenterItemAtTop()) {
                    selectAndPlay();
                } else {
                    pauseAll();
                }
            } else if (!this.items.isEmpty()) {
                playCenterItem();
            }
        }
    }

    /**
     * Filters by selectionMode and isWithinBounds, sorts by distance to the list center, and plays
     * the nearest only if shouldPlay allows it.
     */
    public final void selectAndPlay() {
        List list;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86227).isSupported) {
            return;
        }
        int screenCenterY = getScreenCenterY();
        if (this.selectionMode == 1) {
            list = new ArrayList(this.items.size());
            for (AbstractFlowItem abstractFlowItem : this.items) {
                // Mode 1 keeps positions 0, 3, 4, 7, 8 and so on, and only those whose leading
                // edge lies near the center.
                if ((abstractFlowItem.getPosition() % 4 == 0 || abstractFlowItem.getPosition() % 4 == 3) && isWithinBounds(abstractFlowItem, screenCenterY)) {
                    list.add(abstractFlowItem);
                }
            }
        } else if (this.selectionMode == 2) {
            list = new ArrayList(this.items.size());
            for (AbstractFlowItem evenItem : this.items) {
                if ((evenItem.getPosition() & 1) != 1 && isWithinBounds(evenItem, screenCenterY)) {
                    list.add(evenItem);
                }
            }
        } else {
            list = new ArrayList(this.items);
        }
        sortByDistance(list, screenCenterY);
        // An empty list, for example when every item fails the filter, leaves playback unchanged.
        if (list.size() > 0 && list.get(0) != null) {
            AbstractFlowItem nearestItem = (AbstractFlowItem) list.get(0);
            if (shouldPlay(nearestItem)) {
                updatePlayback(nearestItem.getPosition());
            }
        }
    }
}
