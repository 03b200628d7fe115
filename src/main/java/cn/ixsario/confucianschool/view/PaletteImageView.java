package cn.ixsario.confucianschool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The avatar on the "my" tab: shows the bitmap it is given.
 */
public class PaletteImageView extends ImageView {

    public PaletteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
