package imageload;

import android.graphics.Bitmap;

import model.ModelLoader;
import model.StreamFileModelLoader;
import model.StreamFileWrapper;
import provider.DataLoadProvider;
import provider.LoadProvider;
import transcode.BitmapBytesTranscoder;
import transcode.ResourceTranscoder;

/**
 * Request builder whose decoded resource is Bitmap. It keeps both model loaders so transcode() can
 * build a new provider.
 */
public class BitmapRequestBuilder extends TranscodeRequestBuilder {
    private final ImageLoader glide;
    private final ModelLoader fileModelLoader;
    private final ModelLoader streamModelLoader;
    private final RequestManager.OptionsApplier transformer;

    /**
     * Returns null when both loaders are null. A null transcoder is replaced by one built from
     * Bitmap to transcodeClass. The encoder always maps StreamFileWrapper to Bitmap.
     */
    private static LoadProvider buildProvider(ImageLoader Glide,
                                              ModelLoader StreamModelLoader,
                                              ModelLoader FileModelLoader,
                                              Class transcodeClass,
                                              ResourceTranscoder transcoder) {
        if (StreamModelLoader == null && FileModelLoader == null) {
            return null;
        }

        if (transcoder == null) {
            transcoder = Glide.buildTranscoder(Bitmap.class, transcodeClass);
        }

        DataLoadProvider encoder =Glide.buildDataProvider( StreamFileWrapper.class, Bitmap.class);

        StreamFileModelLoader loadProvider = new StreamFileModelLoader(StreamModelLoader, FileModelLoader);
        return new LoadProvider(loadProvider, transcoder, encoder);
    }

    BitmapRequestBuilder(RequestBuilder requestBuilder,
                         ModelLoader streamModelLoader,
                         ModelLoader fileDescriptorModelLoader,
                         RequestManager.OptionsApplier transformer) {
        // A null transcoder here makes the default Bitmap-to-Bitmap transcoder get built.
        super(buildProvider(requestBuilder.imageLoader,
                streamModelLoader, fileDescriptorModelLoader, Bitmap.class, null),
                Bitmap.class, requestBuilder);
        this.streamModelLoader = streamModelLoader;
        this.fileModelLoader = fileDescriptorModelLoader;
        this.glide = requestBuilder.imageLoader;
        this.transformer = transformer;
    }

    /**
     * Transcode the {@link Bitmap Bitmap} to an arbitrary type using the given
     * {@link ResourceTranscoder}.
     *
     * @param transcoder       The transcoder to use.
     * @param transcodedClass The type that the bitmap should be transcoded to.
     */
    public <R> TranscodeRequestBuilder transcode(ResourceTranscoder transcoder,
                                                 Class<R> transcodedClass) {
        // Builds a fresh provider around the given transcoder, with this builder as parent, and
        // passes the result through the options applier.
        return transformer.apply(new TranscodeRequestBuilder(buildProvider(glide, streamModelLoader, fileModelLoader,
                transcodedClass, transcoder), transcodedClass, this));

    }

    /**
     * Transcode the {@link Bitmap Bitmap} to a {@code byte[]}
     * using the transcoder's default format and quality.
     */
    public TranscodeRequestBuilder toBytes() {
        // Format and quality come from the transcoder's no-argument constructor.
        return transcode(new BitmapBytesTranscoder(), byte[].class);
    }

    /**
     * Transcode the {@link Bitmap Bitmap} to a {@code byte[]}
     * using the given {@link Bitmap.CompressFormat} format and quality.
     *
     * @see #toBytes()
     */
    public TranscodeRequestBuilder toBytes(Bitmap.CompressFormat format, int quality) {
        return transcode(new BitmapBytesTranscoder(format, quality), byte[].class);
    }

}
