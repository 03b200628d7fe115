/*
 * Shows students as cards, colours each one by its status, and, when toggling is enabled, lets a
 * tap flip a card between status 0 and status 2. bindItem fills name, head image and colour and
 * installs a click listener that asks the view holder to flip. The holder builds its two
 * first-half FlipAnimations on the first flip and refuses a new flip while one is running; only an
 * accepted flip writes the new status. The status is written into the list's own beans, so whoever
 * holds the list sees the toggles. SpacingItemDecoration spaces the cards for three per row.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.LeaveStudentListBean;
import cn.ixsario.confucianschool.databinding.ItemRollCallStudentBinding;
import cn.ixsario.confucianschool.helper.FlipAnimation;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LeaveStudentAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<LeaveStudentListBean.LeaveStudentBean> items;
    /**
     * Set only in the constructor; when false, taps leave both card and status unchanged.
     */
    private boolean toggleEnabled;
    
    public LeaveStudentAdapter(Activity activity, List<LeaveStudentListBean.LeaveStudentBean> items,
                               boolean toggleEnabled) {
        this.activity = activity;
        this.items = items;
        this.toggleEnabled = toggleEnabled;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((LeaveStudentViewHolder) viewHolder, position);
    }
    
    public void bindItem(final LeaveStudentViewHolder viewHolder, final int position) {
        final LeaveStudentListBean.LeaveStudentBean student = items.get(position);
        viewHolder.binding.tvName.setText(student.getStudentName());
        
        Glide.with(activity).load(student.getStudentHead())
                .bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP))
                .into(viewHolder.binding.ivHead);
        
        // A status other than 0, 1 or 2 matches no case, so ivType keeps whatever the recycled
        // holder showed before.
        switch (student.getStatus()) {
            case 0:
                viewHolder.binding.ivType.setImageResource(R.color.blue_1);
                break;
            case 1:
                viewHolder.binding.ivType.setImageResource(R.color.gray_2);
                break;
            case 2:
                viewHolder.binding.ivType.setImageResource(R.color.red_1);
                break;
        }
        
        // Toggles a student between status 0 and 2 with a flip animation
        viewHolder.binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is never toggled. The bean's status changes as soon as a flip starts,
                // while the colour changes only halfway through it.
                if (toggleEnabled) {
                    // A front flip ends on red_1, which matches status 2, and a back flip ends on
                    // blue_1, which matches status 0. The status is written only when flip returns
                    // true, so a tap that is refused changes nothing.
                    if (student.getStatus() == 0) {
                        if (viewHolder.flip(false))
                            student.setStatus(2);
                    } else if (2 == student.getStatus()) {
                        if (viewHolder.flip(true))
                            student.setStatus(0);
                    }
                }
            }
        });
        
        
    }
    
    public void setItems(List<LeaveStudentListBean.LeaveStudentBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    public LeaveStudentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemRollCallStudentBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_roll_call_student, parent, false);
        
        return new LeaveStudentViewHolder(binding);
    }
    
    class LeaveStudentViewHolder extends RecyclerView.ViewHolder {
        private ItemRollCallStudentBinding binding
                ;
        private FlipAnimation frontAnimation;
        private FlipAnimation backAnimation;
        /**
         * animDuration is in milliseconds per half, so a whole flip takes 500 ms.
         */
        private int depthZ = 400;
        /**
         * Filled in by flip with half of the root view's current width and height.
         */
        private int pivotX;
        private int pivotY;
        private int animDuration = 250;
        
        LeaveStudentViewHolder(ItemRollCallStudentBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
        
        /**
         * Turns the card from 0 to 90 degrees; at the end it switches the colour to red_1 and
         * turns from 270 to 360, so the colour changes while the card is edge-on. The ints passed
         * here are copied, so this animation keeps the pivot measured on the first flip, while
         * each second half reads the pivot fields when it is built.
         */
        private void prepareFrontFlip() {
            frontAnimation = new FlipAnimation(0, 90, pivotX, pivotY, depthZ, true);
            frontAnimation.setDuration(animDuration);
            // fillAfter holds the card at 90 degrees until the second half starts.
            frontAnimation.setFillAfter(true);
            frontAnimation.setInterpolator(new AccelerateInterpolator());
            frontAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.ivType.setImageResource(R.color.red_1);
                    FlipAnimation secondHalf =
                            new FlipAnimation(270, 360, pivotX, pivotY, depthZ, false);
                    secondHalf.setDuration(animDuration);
                    secondHalf.setFillAfter(true);
                    secondHalf.setInterpolator(new DecelerateInterpolator());
                    binding.rootView.startAnimation(secondHalf);
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        
        /**
         * The mirror of the front flip: it turns from 360 to 270, switches to blue_1, then turns
         * from 90 back to 0.
         */
        private void prepareBackFlip() {
            backAnimation = new FlipAnimation(360, 270, pivotX, pivotY, depthZ, true);
            backAnimation.setDuration(animDuration);
            backAnimation.setFillAfter(true);
            backAnimation.setInterpolator(new AccelerateInterpolator());
            backAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.ivType.setImageResource(R.color.blue_1);
                    FlipAnimation secondHalf =
                            new FlipAnimation(90, 0, pivotX, pivotY, depthZ, false);
                    secondHalf.setDuration(animDuration);
                    secondHalf.setFillAfter(true);
                    secondHalf.setInterpolator(new DecelerateInterpolator());
                    binding.rootView.startAnimation(secondHalf);
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        
        /**
         * Returns true only if it started a flip; isFlipBack chooses the back flip, which ends
         * blue, over the front flip, which ends red.
         */
        boolean flip(boolean isFlipBack) {
            pivotX = binding.rootView.getWidth() / 2;
            pivotY = binding.rootView.getHeight() / 2;
            // Both animations are built on the first call, after the pivot has been read from the
            // laid-out view.
            if (frontAnimation == null) {
                prepareFrontFlip();
                prepareBackFlip();
            }
            // Ignore the request while either flip is still running
            if ((frontAnimation.hasStarted() && !frontAnimation.hasEnded()) ||
                    (backAnimation.hasStarted() && !backAnimation.hasEnded())) {
                return false;
            }
            if (isFlipBack) {
                binding.rootView.startAnimation(backAnimation);
            } else {
                binding.rootView.startAnimation(frontAnimation);
            }
            return true;
        }
    }
    
    /**
     * Adds space around each card, with wider outer edges and a deeper first row.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        
        
        public SpacingItemDecoration(int spacingDp) {
            // Converted to pixels once, in the constructor.
            spacing = UIUtil.dip2px(spacingDp);
        }
        
        // Three-column grid: outer columns get double side spacing, the first row triple top spacing
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // For a view with no adapter position this is -1: top becomes triple, -1 % 3 is -1 in
            // Java, no case matches, and left and right stay as they came in.
            int position = parent.getChildAdapterPosition(view);
            
            // With spacing s, position 0 gets left 2s, right s, top 3s, and position 4 (column 1)
            // gets left s, right s, top s; every item gets bottom s.
            int top = 3 > position ? spacing * 3 : spacing;
            
            switch (position % 3) {
                case 0:
                    outRect.left = spacing * 2;
                    outRect.right = spacing;
                    break;
                case 1:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    break;
                case 2:
                    outRect.left = spacing;
                    outRect.right = spacing * 2;
                    break;
            }
            outRect.top = top;
            outRect.bottom = spacing;
        }
    }
}
