package com.ss.android.ugc.aweme.base;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

/** Loads pictures into the app's image views. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Loads the url into the view, decoded at most width x height; a null view or url loads nothing. */
    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        if (view == null || url == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null)
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /** Loads the first url of the model into the view, decoded at most width x height. */
    public static void loadImage(SimpleDraweeView view, com.ss.android.ugc.aweme.base.model.UrlModel model, int width, int height) {
        if (model != null && model.urlList != null && !model.urlList.isEmpty()) {
            loadImage(view, model.urlList.get(0), width, height);
        }
    }

    /** Loads the first url of the model, decoded at most width x height and run through the postprocessor. */
    public static void bindImage(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model, int width, int height,
            com.facebook.imagepipeline.request.Postprocessor postprocessor) {
        if (view == null || model == null || model.urlList == null || model.urlList.isEmpty()) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model.urlList.get(0)))
                .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null)
                .setPostprocessor(postprocessor)
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /** Fetches the model's first url as a bitmap; the callback gets it, or null when it fails. */
    public static void getBitmap(com.ss.android.ugc.aweme.base.model.UrlModel model,
            com.ss.android.ugc.aweme.base.callback.function.ValueCallback2 callback) {
        if (model == null || model.urlList == null || model.urlList.isEmpty()) {
            callback.accept(null);
            return;
        }
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(model.urlList.get(0)), null);
        source.subscribe(new BitmapSubscriber(source, callback), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }

    /** Loads the first url of the model, decoded at most width x height. */
    public static void bindImage(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model, int width, int height) {
        bindImage(view, model, width, height, null);
    }

    /** The same as bindImage(view, model, width, height, postprocessor). */
    public static void bindImageWithProcessor(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model,
            int width, int height, com.facebook.imagepipeline.request.Postprocessor postprocessor) {
        bindImage(view, model, width, height, postprocessor);
    }

    /** Loads the first url of the model into the view; a null view, model or url list loads nothing. */
    public static void bindImage(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model) {
        if (model == null || model.urlList == null || model.urlList.isEmpty()) {
            return;
        }
        loadImage(view, model.urlList.get(0), 0, 0);
    }

    /** The same as bindImage(view, model). */
    public static void loadImage(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model) {
        bindImage(view, model);
    }

    /** Loads the url into the view; a null view or url loads nothing. */
    public static void bindImageUrl(RemoteImageView view, String url) {
        loadImage(view, url, 0, 0);
    }

    public static void loadImage(RemoteImageView view, String url) {
        bindImage(view, url);
    }

    public static void bindImage(RemoteImageView view, String url) {
        bindImageUrl(view, url);
    }

    /** Shows a local drawable in the view. */
    public static void bindImageRes(RemoteImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** The same as bindImage(view, model). */
    public static void load(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model) {
        bindImage(view, model);
    }

    /**
     * Fetches the first of the requests (e.g. an image's URLs on several CDNs) that gives a
     * decoded image, trying each in turn after a failure; the callback gets it, or the last failure.
     */
    public static void fetch(ImageRequest[] requests, com.ss.android.ugc.aweme.base.FetchCallback callback) {
        com.facebook.imagepipeline.core.ImagePipeline pipeline = Fresco.getImagePipeline();
        if (!fetchWithRetry(pipeline, requests, 0, new RetryDataSubscriber(callback, pipeline, requests))) {
            callback.onFailure(new IllegalArgumentException("no image request"));
        }
    }

    /** Starts the request at index; false when there is none left. */
    static boolean fetchWithRetry(com.facebook.imagepipeline.core.ImagePipeline pipeline, ImageRequest[] requests,
            int index, RetryDataSubscriber subscriber) {
        if (requests == null || index >= requests.length) {
            return false;
        }
        pipeline.fetchDecodedImage(requests[index], null)
                .subscribe(subscriber, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
        return true;
    }

    /** Loads the first url of an e-commerce image model into the view. */
    public static void bindImage(RemoteImageView view, com.bytedance.android.ec.host.api.model.ECUrlModel model) {
        if (model != null && model.getUrlList() != null && !model.getUrlList().isEmpty()) {
            loadImage(view, model.getUrlList().get(0), 0, 0);
        }
    }

    /** Fetches the url's decoded image; the callback gets each result or the failure. */
    public static void fetchImage(String url, final FetchCallback callback) {
        if (url == null) {
            callback.onFailure(new IllegalArgumentException("no image url"));
            return;
        }
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null).subscribe(
                new com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<
                        com.facebook.imagepipeline.image.CloseableImage>>() {
                    @Override
                    protected void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references
                            .CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                        callback.onNewResult(dataSource);
                    }

                    @Override
                    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references
                            .CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                        callback.onFailure(new Exception(dataSource.getFailureCause()));
                    }
                }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }

    /** What a fetch of one image hands its result or failure to. */
    public interface FetchCallback {
        void onNewResult(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<
                com.facebook.imagepipeline.image.CloseableImage>> result);

        void onFailure(Exception throwable);
    }

    /** Loads the first url of the model at the view's own size. */
    public static void display(RemoteImageView view, com.ss.android.ugc.aweme.base.model.UrlModel model) {
        bindImage(view, model, 0, 0);
    }

    /** Loads the url at the view's own size. */
    public static void display(RemoteImageView view, String url) {
        bindImageUrl(view, url);
    }
}
