/*
 * Converts a Glide bitmap resource into a byte-array resource by compressing it, using JPEG at
 * quality 100 as set by the only constructor.
 */
package transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapBytesTranscoder() {
        compressFormat = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap b = resource.get();
        // Compression must finish before the source resource is recycled, since recycling may
        // release the bitmap it wraps.
        b.compress(compressFormat, quality, os);

        resource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
