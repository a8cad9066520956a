/*
 * Tracks one download handler per download URL, keeping bound handlers in a URL-keyed map and
 * recycling unbound ones through an idle list, and fans download lifecycle events out to
 * registered completion listeners. bind() moves a handler into the in-use map by finding it,
 * reusing an idle one or creating a CommonDownloadHandler. action(), cancel(), isStarted() and
 * getCommonDownloadHandler() then look it up by the same URL. unbind() may return it to the idle
 * list, and idle handlers are pruned on a two-minute throttle. Every notify method posts its loop
 * to the main-looper handler, so listener callbacks run on the main thread.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.downloadlib.addownload.CommonDownloadHandler;
import com.ss.android.downloadlib.addownload.DownloadHandler;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadDispatcher {
    /**
     * Volatile so that the double-checked locking in getInstance() publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloadDispatcher sAdDownloadDispatcher;

    // Handlers currently bound, keyed by download URL
    private final Map<String, DownloadHandler> mUsingDownloadHandlerPool;
    // Unbound handlers kept for reuse
    private final List<DownloadHandler> mUsableDownloadHandlerPool;

    /**
     * Bound to the main looper; every notify* method posts through it, and callers such as
     * OrderDownloader reach it via getMainHandler() to run work on the main thread.
     */
    public final Handler mainHandler;
    /**
     * Starts at 0, so the first tryClearHandlerPool() call always passes the two-minute throttle.
     */
    private long mLastClearHandlerPoolTimeStamp;

    // Holds listeners directly or wrapped in SoftReference when "fix_listener_oom" is enabled
    public final CopyOnWriteArrayList<Object> mDownloadCompletedListenerList;

    /**
     * Concurrent collections let bind/unbind and listener registration run from different threads
     * while notify runnables iterate on the main thread.
     */
    private DownloadDispatcher() {
        mUsableDownloadHandlerPool = new CopyOnWriteArrayList<>();
        mUsingDownloadHandlerPool = new ConcurrentHashMap<>();
        mDownloadCompletedListenerList = new CopyOnWriteArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the unlocked null test skips the monitor once created, and the
     * second test inside the lock stops two racing threads from each building an instance.
     */
    public static DownloadDispatcher getInstance() {
        if (sAdDownloadDispatcher == null) {
            synchronized (DownloadDispatcher.class) {
                if (sAdDownloadDispatcher == null) {
                    sAdDownloadDispatcher = new DownloadDispatcher();
                }
            }
        }
        return sAdDownloadDispatcher;
    }

    /**
     * A null model or empty URL is ignored, because the URL is the only key into the in-use map.
     */
    public void bind(Context context, int direction, DownloadStatusChangeListener downloadStatusChangeListener, DownloadModel downloadModel) {
        if (downloadModel == null) {
            return;
        }

        final String downloadUrl = downloadModel.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        // A handler already bound to this URL is updated in place and re-bound instead of being
        // replaced, so listeners added earlier keep receiving status changes.
        final DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (downloadHandler != null) {
            downloadHandler.setContext(context).
                    addStatusChangeListener(direction, downloadStatusChangeListener)
                    .setDownloadModel(downloadModel).
                    onBind();
            return;
        }
        // The emptiness check is unlocked; tryReuseIdleHandler re-checks under its lock and falls
        // back to creating a handler if another thread emptied the list first.
        if (!mUsableDownloadHandlerPool.isEmpty()) {
            tryReuseIdleHandler(context, direction, downloadStatusChangeListener, downloadModel);
            return;
        }
        createNewHandler(context, direction, downloadStatusChangeListener, downloadModel);
    }

    /**
     * Shortest form: no event config, controller or click listener, delegating down to the
     * OnItemClickListener overload with nulls.
     */
    public void action(String downloadUrl, long id, int direction) {

        action(downloadUrl, id, direction, null, null);
    }

    public void action(String downloadUrl, long id, int direction, DownloadEventConfig downloadEventConfig, DownloadController downloadController) {

        // The cast selects the OnItemClickListener overload, because a bare null would be
        // ambiguous with the DownloadModel overload.
        action(downloadUrl, id, direction, downloadEventConfig, downloadController, (OnItemClickListener) null);
    }

    /**
     * Swaps the bound handler's model before dispatching, then goes through the five-argument
     * form, so the click listener is cleared to null.
     */
    public void action(String url, long id, int direction, DownloadEventConfig downloadEventConfig, DownloadController downloadController, DownloadModel downloadModel) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(url);
        if (downloadHandler != null) {
            downloadHandler.setDownloadModel(downloadModel);
        }
        action(url, id, direction, downloadEventConfig, downloadController);
    }

    /**
     * Does nothing unless bind() has already registered a handler for this URL; otherwise the
     * handler's config, controller and click listener are replaced (nulls included) before
     * handleDownload runs.
     */
    public void action(String url, long id, int direction, DownloadEventConfig downloadEventConfig, DownloadController downloadController, OnItemClickListener itemClickListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(url);
        if (downloadHandler != null) {
            downloadHandler.setDownloadEventConfig(downloadEventConfig)
                    .setDownloadController(downloadController)
                    .setOnItemClickListener(itemClickListener)
                    .handleDownload(id, direction);
        }
    }

    /**
     * Cancels without the toast.
     */
    public void cancel(String url) {
        cancel(url, false);
    }

    /**
     * Unknown or unbound URLs are a no-op.
     */
    public void cancel(String url, boolean showToast) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(url);
        if (downloadHandler != null) {
            downloadHandler.cancelDownload(showToast);
        }
    }

    /**
     * The handler's onUnbind decides whether it is now free; only then is it moved from the in-use
     * map to the idle list so a later bind() for any URL may reuse it.
     */
    public void unbind(String url, int direction) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(url);
        if (downloadHandler != null) {
            final boolean shouldRecycle = downloadHandler.onUnbind(direction);
            if (shouldRecycle) {
                mUsableDownloadHandlerPool.add(downloadHandler);
                mUsingDownloadHandlerPool.remove(url);
            }

            // Runs only after a handler for this URL was found, and is throttled to once per two
            // minutes.
            tryClearHandlerPool();
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns null for an empty pool, an empty URL, an unbound URL, or a bound handler of another
     * DownloadHandler type.
     */
    public CommonDownloadHandler getCommonDownloadHandler(String downloadUrl) {
        if (mUsingDownloadHandlerPool == null || mUsingDownloadHandlerPool.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (downloadHandler instanceof CommonDownloadHandler) {
            return (CommonDownloadHandler) downloadHandler;
        }
        return null;
    }

    /**
     * False for empty or unbound URLs; otherwise the bound handler reports whether its download
     * has started.
     */
    public boolean isStarted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(url);
        return downloadHandler != null && downloadHandler.isDownloadStarted();
    }

    /**
     * Drops idle handlers that have not worked for more than two minutes.
     */
    private void clearUsableHandlerPool() {
        final long curTime = System.currentTimeMillis();
        List<DownloadHandler> toRemoveList = new ArrayList<>();
        for (DownloadHandler downloadHandler : mUsableDownloadHandlerPool) {
            // 2 * 60 * 1000 = 120000 ms; e.g. a handler last working at 1000 is dropped when now
            // is 121001 or later, provided it is not bound.
            if (downloadHandler.isBind() == false && curTime - downloadHandler.getLastWorkTime() > 2 * 60 * 1000) {
                // Resets each dropped handler before it leaves the pool.
                downloadHandler.resetHandlerInfo();
                toRemoveList.add(downloadHandler);
            }
        }
        if (!toRemoveList.isEmpty()) {
            // Collected first and removed in one call rather than removing inside the loop over
            // the same list.
            mUsableDownloadHandlerPool.removeAll(toRemoveList);
        }
    }

    /**
     * Takes the first idle handler, binds it to the new URL and registers it in the in-use map.
     */
    private void tryReuseIdleHandler(Context context, int direction, DownloadStatusChangeListener downloadStatusChangeListener, DownloadModel downloadModel) {

        // Locking serializes concurrent reuse attempts so two binds cannot take the same idle
        // handler.
        synchronized (this) {
            if (mUsableDownloadHandlerPool.size() > 0) {
                // remove(0) both takes the handler and drops it from the idle list, so it is never
                // idle and in use at once.
                final DownloadHandler downloadHandler = mUsableDownloadHandlerPool.remove(0);
                downloadHandler.setContext(context).
                        addStatusChangeListener(direction, downloadStatusChangeListener)
                        .setDownloadModel(downloadModel)
                        .onBind();
                mUsingDownloadHandlerPool.put(downloadModel.getDownloadUrl(), downloadHandler);
                return;
            }
            // Reached when the idle list emptied between bind()'s check and acquiring the lock.
            createNewHandler(context, direction, downloadStatusChangeListener, downloadModel);
        }
    }

    /**
     * Always builds a CommonDownloadHandler, which is why getCommonDownloadHandler can cast
     * handlers created here.
     */
    private void createNewHandler(Context context, int direction, DownloadStatusChangeListener downloadStatusChangeListener, DownloadModel downloadModel) {
        if (downloadModel == null)
            return;
        final DownloadHandler downloadHandler = new CommonDownloadHandler();
        downloadHandler.setContext(context).
                addStatusChangeListener(direction, downloadStatusChangeListener).
                setDownloadModel(downloadModel).
                onBind();
        mUsingDownloadHandlerPool.put(downloadModel.getDownloadUrl(), downloadHandler);
    }

    /**
     * Clears the idle pool at most once every two minutes.
     */
    private void tryClearHandlerPool() {
        final long curTime = System.currentTimeMillis();
        // Example: a last clear at 10000 blocks any new clear until the clock reaches 130000.
        if (curTime - mLastClearHandlerPoolTimeStamp < 2 * 60 * 1000) {
            return;
        }
        // The timestamp is updated even when the idle list is empty, so an empty pool still
        // restarts the two-minute window.
        mLastClearHandlerPoolTimeStamp = curTime;

        if (!mUsableDownloadHandlerPool.isEmpty()) {
            clearUsableHandlerPool();
        }
    }

    public void addDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        if (downloadCompletedListener != null) {
            // With the setting on, the list holds only a SoftReference to the listener, so a
            // listener no longer referenced elsewhere may be reclaimed under memory pressure and
            // is then skipped by the notify loops.
            if (DownloadSetting.obtainGlobal().optBugFix("fix_listener_oom",false)) {
                mDownloadCompletedListenerList.add(new SoftReference<Object>(downloadCompletedListener));
            } else {
                mDownloadCompletedListenerList.add(downloadCompletedListener);
            }
        }
    }
    public void removeDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        // The setting is read again here, so removal matches the wrapping used at add time only if
        // the setting is unchanged in between.
        if (DownloadSetting.obtainGlobal().optBugFix("fix_listener_oom",false)) {
            // Compares the referent by identity and removes only the first match; entries stored
            // unwrapped are not examined on this branch.
            for (Object listener:mDownloadCompletedListenerList) {
                if (listener instanceof SoftReference) {
                    if (((SoftReference)listener).get() == downloadCompletedListener) {
                        mDownloadCompletedListenerList.remove(listener);
                        break;
                    }
                }
            }
        } else {
            // Removes only an entry stored as the listener itself; SoftReference wrappers never
            // equal it, so wrapped entries stay on this branch.
            mDownloadCompletedListenerList.remove(downloadCompletedListener);
        }
    }

    /**
     * Posts to the main thread; iterating the CopyOnWriteArrayList walks a snapshot, so listeners
     * added or removed during callbacks do not disturb the loop.
     */
    public void notifyDownloadStart(DownloadModel model, DownloadController controller, DownloadEventConfig config) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object object:mDownloadCompletedListenerList) {
                    if (object instanceof DownloadCompletedListener) {
                        ((DownloadCompletedListener)object).onDownloadStart(model,controller,config);
                    } else if (object instanceof SoftReference){
                        // A cleared reference returns null, which fails instanceof, so reclaimed
                        // listeners are skipped silently.
                        if (((SoftReference)object).get() instanceof DownloadCompletedListener) {
                            ((DownloadCompletedListener)((SoftReference)object).get()).onDownloadStart(model,controller,config);
                        }
                    }
                }
            }
        });
    }
    /**
     * Same main-thread fan-out as notifyDownloadStart, forwarding onDownloadFinished.
     */
    public void notifyDownloadFinished(DownloadInfo downloadInfo, String packageName) {
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {

                                 for (Object object:mDownloadCompletedListenerList) {
                                     if (object instanceof DownloadCompletedListener) {
                                         ((DownloadCompletedListener)object).onDownloadFinished(downloadInfo,packageName);
                                     } else if (object instanceof SoftReference){
                                         if (((SoftReference)object).get() instanceof DownloadCompletedListener) {
                                             ((DownloadCompletedListener)((SoftReference)object).get()).onDownloadFinished(downloadInfo,packageName);
                                         }
                                     }
                                 }
                             }
                         }
        );
    }
    /**
     * Same fan-out, forwarding onInstalled to plain and still-reachable soft-referenced listeners.
     */
    public void notifyInstalled(DownloadInfo downloadInfo, String packageName) {
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {

                                 for (Object object:mDownloadCompletedListenerList) {
                                     if (object instanceof DownloadCompletedListener) {
                                         ((DownloadCompletedListener)object).onInstalled(downloadInfo,packageName);
                                     } else if (object instanceof SoftReference){
                                         if (((SoftReference)object).get() instanceof DownloadCompletedListener) {
                                             ((DownloadCompletedListener)((SoftReference)object).get()).onInstalled(downloadInfo,packageName);
                                         }
                                     }
                                 }
                             }
                         }
        );
    }
    /**
     * Same fan-out, forwarding the failure, its exception and the save path.
     */
    public void notifyDownloadFailed(DownloadInfo downloadInfo, BaseException e, String savePath) {
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 for (Object object:mDownloadCompletedListenerList) {
                                     if (object instanceof DownloadCompletedListener) {
                                         ((DownloadCompletedListener)object).onDownloadFailed(downloadInfo,e,savePath);
                                     } else if (object instanceof SoftReference){
                                         if (((SoftReference)object).get() instanceof DownloadCompletedListener) {
                                             ((DownloadCompletedListener)((SoftReference)object).get()).onDownloadFailed(downloadInfo,e,savePath);
                                         }
                                     }
                                 }
                             }
                         }
        );
    }
    /**
     * Same fan-out, forwarding onCanceled.
     */
    public void notifyDownloadCanceled(DownloadInfo downloadInfo) {
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 for (Object object:mDownloadCompletedListenerList) {
                                     if (object instanceof DownloadCompletedListener) {
                                         ((DownloadCompletedListener)object).onCanceled(downloadInfo);
                                     } else if (object instanceof SoftReference){
                                         if (((SoftReference)object).get() instanceof DownloadCompletedListener) {
                                             ((DownloadCompletedListener)((SoftReference)object).get()).onCanceled(downloadInfo);
                                         }
                                     }
                                 }
                             }
                         }
        );
    }
}
