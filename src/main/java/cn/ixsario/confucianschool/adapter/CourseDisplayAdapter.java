/*
 * RecyclerView adapter for the course display list. Each row holds an inline video player, text
 * details and a thumb-up control with its count. bindItem fills the row and calls bindVideo, which
 * gives the player this adapter's play tag and the row position. stopPlayingIfCurrent, run from
 * onViewRecycled, checks the same pair to stop playback when the playing row is recycled. A like
 * updates the bean and count at once and sends requestToggleBest; rollbackBest undoes the local
 * change if the request fails or the server code is not 1.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elvetec.commonlib.http.CallServer;
import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.ImgLoadUtil;
import cn.elvetec.commonlib.utils.Logg;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseDisplayListBean.CourseDisplayBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemCourseDisplayBinding;
import cn.ixsario.confucianschool.util.Navigator;
import cn.ixsario.confucianschool.view.ThumbUpView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class CourseDisplayAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<CourseDisplayBean> items;
    /**
     * Play tag given to every player in this adapter. bindVideo compares it with the manager's tag
     * to tell whether the current playback belongs to this list.
     */
    private final String tag = CourseDisplayAdapter.class.getSimpleName();

    public CourseDisplayAdapter(Activity activity, List<CourseDisplayBean> items) {
        this.activity = activity;
        this.items = items;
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
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the shared player when this holder's player carries the tag and position that are
        // currently playing.
        stopPlayingIfCurrent((CourseDisplayViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CourseDisplayViewHolder) holder, position);
    }

    public void stopPlayingIfCurrent(CourseDisplayViewHolder holder) {

        // Every player in this adapter carries the same tag, which bindVideo sets on each bind, so
        // the holder's position must match the playing position too.
        boolean isPlay = holder.binding.videoItemPlayer.getPlayTag().equals(GSYVideoManager.instance().getPlayTag())
                && holder.getLayoutPosition() == GSYVideoManager.instance().getPlayPosition();
        Logg.d(tag, "isPlay:" + isPlay);
        if (isPlay) {
            // Stops the shared media player, because this holder's player view is about to be
            // reused for another item.
            GSYVideoManager.instance().getMediaPlayer().stop();
        }
    }

    /**
     * Runs on every bind, including when a recycled holder is bound again, so each step overwrites
     * what the previous item left: texts, like state, cover, video setup and listeners.
     */
    public void bindItem(CourseDisplayViewHolder holder, int position) {

        CourseDisplayBean bean = items.get(position);

        holder.binding.tvTitle.setText(bean.getCourseName());

        holder.binding.tvContent.setText(bean.getDecription());

        StringBuffer sb = new StringBuffer();
        // The course count gets one leading space, so 8 is shown as " 8".
        sb.append(" ").append(bean.getCourseCount());
        holder.binding.tvLook.setText(sb);

        sb = new StringBuffer();
        sb.append(bean.getConurseBest());
        holder.binding.tvCollection.setText(sb);

        // Status 0 shows the unliked state; any other value shows the liked state.
        if (bean.getStatus() == 0)
            holder.binding.thumbUpView.setUnlike();
        else
            holder.binding.thumbUpView.setLike();

        holder.binding.tvTime.setText(bean.getCreateTime());

        ImgLoadUtil.load(activity, ApiConfig.cdnUrl + bean.getCourseImg(), holder.cover);

        // The holder reuses one cover ImageView, so it is detached from any parent it still has. A
        // view that has a parent cannot be added to another ViewGroup.
        if (holder.cover.getParent() != null)
            ((ViewGroup) holder.cover.getParent()).removeView(holder.cover);

        //视频
        bindVideo(holder, position, bean);

        //项目主体
        holder.binding.mRoot.setTag(bean.getId());
        holder.binding.mRoot.setOnClickListener(clickListener);

        holder.binding.llCollection.setOnClickListener(clickListener);
        // Applies the change locally, then sends it. Example: with status 0 and count 5,
        // like(true) sets status 1 and count 6, shows "6" and sends the request. A like while
        // status is already 1, or an unlike while it is 0, returns without a request. The listener
        // is created on each bind and captures this bind's bean and holder.
        holder.binding.thumbUpView.setOnThumbUp(new ThumbUpView.OnThumbUp() {
            @Override
            public void like(final boolean isLike) {

                if (isLike) {
                    if (bean.getStatus() == 0) {
                        bean.setStatus(1);
                        bean.setConurseBest(bean.getConurseBest() + 1);
                        System.out.println("like");
                    } else {
                        return;
                    }

                } else {
                    if (bean.getStatus() == 1) {
                        bean.setStatus(0);
                        bean.setConurseBest(bean.getConurseBest() - 1);
                        System.out.println("unlike");
                    } else {
                        return;
                    }
                }
                //填写本地数据
                StringBuffer sb = new StringBuffer();
                sb.append(bean.getConurseBest());
                holder.binding.tvCollection.setText(sb);
                requestToggleBest(bean, holder);
            }
        });
    }


    /**
     * Shared by the row root and the collection area, it branches on the clicked view's id. The
     * root branch builds the detail URL from the course id in the tag. The collection branch finds
     * the thumb-up view by id inside the clicked area and calls its onClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.root:
                    Navigator.openSimpleWeb(activity, ApiConfig.baseUrl + "/SSME/app/specialcourse/senddetails.do?token=" + SPManager.getString("token", "") + "&id=" + v.getTag(), "课程展示");
                    break;
                case R.id.ll_collection:
                    System.out.println("123432");
                    ((ThumbUpView) v.findViewById(R.id.tuv)).onClick();
                    break;

            }
        }
    };


    public void setData(List<CourseDisplayBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public CourseDisplayViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        //inflate layout
        LayoutInflater inflater = LayoutInflater.from(activity);
        ItemCourseDisplayBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_course_display, parent, false);
        return new CourseDisplayViewHolder(binding);
    }

    /**
     * Each holder creates one cover ImageView here and reuses it as the player thumbnail on every
     * bind.
     */
    class CourseDisplayViewHolder extends RecyclerView.ViewHolder {

        ItemCourseDisplayBinding binding;

        ImageView cover;
        boolean hasCover;

        CourseDisplayViewHolder(ItemCourseDisplayBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            hasCover = false;
        }
    }

    /**
     * Points the row's player at the CDN video URL. Its UI is reset unless the manager is playing
     * this exact position under this adapter's tag. Example: if the manager is playing position 3
     * with this tag, binding position 3 keeps its playback UI and binding position 4 resets; a
     * negative play position always resets.
     */
    private void bindVideo(final CourseDisplayViewHolder holder, final int position, final CourseDisplayBean bean) {

        holder.binding.videoItemPlayer.setThumbImageView(holder.cover);

        String url = ApiConfig.cdnUrl + bean.getCoursevideo();

        holder.binding.videoItemPlayer.setUp(url, true, null, bean.getCourseName());


        int playPosition = GSYVideoManager.instance().getPlayPosition();
        if (playPosition < 0 || playPosition != position || !GSYVideoManager.instance().getPlayTag().equals(tag)) {
            holder.binding.videoItemPlayer.initUIState();
        }
        //隐藏title\返回
        holder.binding.videoItemPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.binding.videoItemPlayer.getBackButton().setVisibility(View.GONE);

        //增加全屏按钮的点击事件
        holder.binding.videoItemPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullscreen(holder.binding.videoItemPlayer);
            }
        });

        //设置旋转
        holder.binding.videoItemPlayer.setRotateViewAuto(true);
        holder.binding.videoItemPlayer.setLockLand(true);

        // Tag and position are set on every bind, so stopPlayingIfCurrent and later binds can
        // match this player against the manager's current playback.
        holder.binding.videoItemPlayer.setPlayTag(tag);
        holder.binding.videoItemPlayer.setShowFullAnimation(true);
        holder.binding.videoItemPlayer.setPlayPosition(position);

    }

    private void startFullscreen(StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(activity, false, true);
    }

    /**
     * 切换点赞状态
     */
    private void requestToggleBest(final CourseDisplayBean bean, final CourseDisplayViewHolder holder) {
        // Sends the token, the course id and 1 minus the bean's status at call time. like() has
        // already changed the bean, so a like sends 0 and an unlike sends 1.
        GsonRequest<CSBean> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/specialcourse/addcoursebest.do", GsonRequest.REQUEST_POST, CSBean.class);
        request.add("token", SPManager.getString("token", ""));
        request.add("id", bean.getId());
        request.add("status", 1 - bean.getStatus());

        // Both a failure and a response with no body or a code other than 1 roll the local change
        // back.
        CallServer.getRequestInstance().add(activity, 1, request, new HttpListener<CSBean>() {
            @Override
            public void onFailed(int what, ObjectResponse<CSBean> response) {
                rollbackBest(bean, holder);
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean> response) {

                if (response.get() != null && 1 == response.get().getCode())
                    return;

                rollbackBest(bean, holder);
            }
        }, false, false);
    }

    /**
     * 回滚点赞状态
     */
    private void rollbackBest(final CourseDisplayBean bean, final CourseDisplayViewHolder holder) {
        // Flips the status back and moves the count the opposite way; the view is updated 250 ms
        // later. Example: after a like left status 1 and count 6, rollback sets status 0 and count
        // 5, then shows the unliked state with "5".
        bean.setStatus(1 - bean.getStatus());
        System.out.println("reduction:" + bean.getStatus());

        if (bean.getStatus() == 0) {
            bean.setConurseBest(bean.getConurseBest() - 1);
            holder.binding.thumbUpView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.binding.thumbUpView.setUnlike();
                    StringBuffer sb = new StringBuffer();
                    sb.append(bean.getConurseBest());
                    holder.binding.tvCollection.setText(sb);
                }
            }, 250);

        } else {
            bean.setConurseBest(bean.getConurseBest() + 1);
            holder.binding.thumbUpView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.binding.thumbUpView.setLike();
                    StringBuffer sb = new StringBuffer();
                    sb.append(bean.getConurseBest());
                    holder.binding.tvCollection.setText(sb);
                }
            }, 250);
        }
    }
}
