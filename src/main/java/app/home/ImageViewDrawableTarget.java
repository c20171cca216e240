/*
 * Glide request listener that puts the loaded drawable into the given ImageView itself. Both
 * callbacks return false, so the request is not consumed and Glide still passes the result or
 * failure on to its target, e.g. showing an error drawable.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageViewDrawableTarget implements RequestListener<Drawable> {

    public final ImageView imageView;

    public ImageViewDrawableTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setImageDrawable(drawable);
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
