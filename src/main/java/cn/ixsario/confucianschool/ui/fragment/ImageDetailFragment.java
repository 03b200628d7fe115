/*
 * Downloads one image by its URL to a file through Glide and shows it in a LargeImageView that
 * decodes from that file. The URL comes from the arguments in onCreate, and the views are made in
 * onCreateView. The download starts in onActivityCreated, which runs after both. A progress bar
 * shows until the file is ready, a failure shows a toast, and tapping the image closes the host
 * activity.
 */
package cn.ixsario.confucianschool.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.view.largeimage.LargeImageView;
import cn.ixsario.confucianschool.view.largeimage.factory.FileBitmapDecoderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageDetailFragment extends Fragment {

    /**
     * Null when the fragment was created without arguments.
     */
    private String mImageUrl;
    private LargeImageView image;
    private ProgressBar progressBar;
    private File resource;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so image and progressBar already exist when the callbacks
        // fire.
        Glide.with(this).load(mImageUrl).downloadOnly(new Target<File>(){

            // Kept only so Glide can store its request and get it back.
            private Request request;



            @Override
            public void getSize(SizeReadyCallback cb) {
                // SIZE_ORIGINAL asks for the file at full size with no resizing; LargeImageView
                // does its own decoding.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            @Override
            public void setRequest(Request request) {
                this.request = request;
            }

            @Override
            public Request getRequest() {

                return request;
            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                // The image is fed from the file through a decoder factory rather than as a
                // Bitmap.
                progressBar.setVisibility(View.GONE);
                ImageDetailFragment.this.resource = resource;
                image.setImage(new FileBitmapDecoderFactory(resource));
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure only the toast appears; the progress bar stays visible.
                Toast.makeText(getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragmemt_image_detail, container, false);
        image = v.findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the image closes the whole host activity.
                getActivity().finish();
            }
        });
        progressBar = v.findViewById(R.id.loading);
        progressBar.setVisibility(View.VISIBLE);
        return v;
    }
}
