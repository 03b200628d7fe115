package cn.ixsario.confucianschool.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixsario.confucianschool.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Shows a possibly very large image file fitted into the view. The file is decoded only at the
 * size the view needs, once the view has been laid out.
 */
public class LargeImageView extends ImageView {
    private FileBitmapDecoderFactory factory;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        this.factory = factory;
        if (getWidth() > 0 && getHeight() > 0) {
            showImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (factory != null && w > 0 && h > 0) {
            showImage();
        }
    }

    private void showImage() {
        setImageBitmap(factory.decode(getWidth(), getHeight()));
    }
}
