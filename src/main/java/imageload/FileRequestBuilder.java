package imageload;

import android.content.Context;

import app.drawable.resource.AnimatedDrawable;

import decode.DecodedImage;
import download.DownloadHandle;
import manager.Lifecycle;
import manager.RequestTracker;
import model.ModelLoader;
import model.StreamFileModelLoader;
import model.StreamFileWrapper;
import provider.DataLoadProvider;
import provider.LoadProvider;
import target.Target;
import transcode.ResourceTranscoder;

import java.io.File;
import java.io.InputStream;

/**
 * A request builder that can be switched to bitmap or GIF loading, or used to download
 * the content of a resource as a {@link File}.
 */
public class FileRequestBuilder extends DrawableRequestBuilder implements DownloadOptions {
    /**
     * Applied to every builder derived here (bitmap, GIF and download).
     */
    private final RequestManager.OptionsApplier transformer;

    private final ModelLoader fileModelLoader;
    private final ModelLoader streamModelLoader;

    FileRequestBuilder(Class dataClass, ModelLoader streamModelLoader,
                       ModelLoader fileDescriptorModelLoader, Context context, ImageLoader glide,
                       RequestTracker requestTracker, Lifecycle lifecycle, RequestManager.OptionsApplier transformer) {
        // By default the resource is decoded as DecodedImage and transcoded to AnimatedDrawable.
        super(context,
                dataClass,
                           buildProvider(glide,
                        streamModelLoader,
                        fileDescriptorModelLoader,
                        DecodedImage.class,
                        AnimatedDrawable.class,
                        null),
                glide,
                requestTracker,
                lifecycle);
        this.streamModelLoader = streamModelLoader;
        this.fileModelLoader = fileDescriptorModelLoader;
        this.transformer = transformer;
    }


    /**
     * Returns null when both loaders are null. dataClass is both the transcoder's source type and
     * the encoder's resource type, and a null transcoder defaults to dataClass to transcodeClass.
     */
    private static LoadProvider buildProvider(
            ImageLoader glide,
            ModelLoader streamModelLoader,
            ModelLoader fileDescriptorModelLoader,
            Class dataClass,
            Class transcodeClass,
            ResourceTranscoder transcoder) {
        if (streamModelLoader == null && fileDescriptorModelLoader == null) {
            return null;
        }

        if (transcoder == null) {
            transcoder = glide.buildTranscoder(dataClass, transcodeClass);
        }

        DataLoadProvider encoder = glide.buildDataProvider(StreamFileWrapper.class, dataClass);

        StreamFileModelLoader loadProvider = new StreamFileModelLoader(streamModelLoader, fileDescriptorModelLoader);
        return new LoadProvider(loadProvider, transcoder, encoder);
    }

    /**
     * Downloads read only the stream loader, with InputStream as data and File as the resource.
     */
    private DownloadRequestBuilder buildFileModelLoader() {
        Class dataClass = InputStream.class;
        Class resourceClass = File.class;
        return transformer.apply(new DownloadRequestBuilder(File.class, this,
                streamModelLoader,
                dataClass,
                resourceClass,
                transformer));
    }

    /**
     * Returns a new {@link BitmapRequestBuilder} for loading the resource as a bitmap.
     */
    public BitmapRequestBuilder asBitmap() {
        // Bitmap loading keeps both the stream and file descriptor loaders.
        return transformer.apply(new BitmapRequestBuilder(this, streamModelLoader, fileModelLoader, transformer));
    }

    /**
     * Returns a new {@link GifRequestBuilder} for loading the resource as a GIF.
     */
    public GifRequestBuilder asGif() {
        // GIF loading gets only the stream loader.
        return transformer.apply(new GifRequestBuilder(this, streamModelLoader, transformer));
    }

    /**
     * Downloads the content of the resource as a {@link File} into the given target.
     *
     * @param target The target the content will be downloaded into.
     * @param <Y>    The type of the target that the content will be downloaded into.
     * @return The target that the content will be downloaded into.
     * @see #downloadOnly(int, int)
     */
    @Override
    public <Y extends Target> Y downloadOnly(Y target) {
        // Each call builds a new download builder; nothing is cached between downloads.
        return buildFileModelLoader().downloadOnly(target);
    }

    /**
     * Downloads the content of the resource as a {@link File} with the
     * given width and height in pixels.
     *
     * @param width  The width in pixels to use to load the resource.
     * @param height The height in pixels to use to load the resource.
     * @return A handle to the download.
     * @see #downloadOnly(Target)
     */
    @Override
    public DownloadHandle downloadOnly(int width, int height) {
        return buildFileModelLoader().downloadOnly(width, height);
    }
}
