package app.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts the loaded drawable into the given ImageView. The other callback does nothing.
 */
public final class ImageViewDrawableTarget implements m0.f_2<Drawable> {

    public final ImageView imageView;

    public ImageViewDrawableTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void a(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void b() {

    }
}
