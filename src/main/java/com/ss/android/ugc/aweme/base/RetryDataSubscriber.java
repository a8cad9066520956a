/*
 * Fetches an image by working through an array of requests in order, with this one subscriber
 * shared by every attempt. Each failure hands the next index to ImageLoader.fetchWithRetry. Only
 * when that call returns false is the listener told of the failure, wrapped in a RuntimeException.
 * The first result that arrives goes to listener.onSuccess with its data source.
 */
package com.ss.android.ugc.aweme.base;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
  public static ChangeQuickRedirect redirect;
  // Index of the next request to try after a failure
  private int retryCount;
  final FetchCallback listener;
  final ImagePipeline pipeline;
  final ImageRequest[] requests;

  RetryDataSubscriber(FetchCallback fetchCallback, ImagePipeline imagePipeline, ImageRequest[] imageRequestArr) {
    // Starts at 1, so the first failure asks for requests[1]; requests[0] is never re-sent from
    // this class.
    this.retryCount = 1;
    this.listener = fetchCallback;
    this.pipeline = imagePipeline;
    this.requests = imageRequestArr;
  }

  public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 55620).isSupported) {
      return;
    }
    Throwable failureCause = dataSource.getFailureCause();
    ImagePipeline imagePipeline = this.pipeline;
    ImageRequest[] imageRequestArr = this.requests;
    // The counter is read and then advanced before fetchWithRetry runs, so a failure reported
    // during that call already sees the next index. With three requests, the failures pass 1, then
    // 2, then 3.
    int i = this.retryCount;
    this.retryCount = i + 1;
    // When fetchWithRetry returns false, the listener gets the cause of this latest failure, not
    // of earlier ones.
    if (!ImageLoader.fetchWithRetry(imagePipeline, imageRequestArr, i, this)) {
      this.listener.onFailure(new RuntimeException(failureCause));
    }
  }

  public final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 55621).isSupported) {
      return;
    }
    this.listener.onSuccess(dataSource);
  }
}
