/*
 * Builds the home screen as one RecyclerView with a fixed header section followed by news items.
 * Position 0 is an auto-playing banner carousel, positions 1 to 4 are the four function cards,
 * position 5 is the latest-information tab title, and each later position is one information item.
 * getItemViewType encodes this layout; onCreateViewHolder, onBindViewHolder and the grid span
 * lookup all switch on it. One itemClickListener serves both cards and information rows and tells
 * them apart by view id. After construction, only the information list can change, through
 * updateInformations.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.ImgLoadUtil;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.HomeFunctionBean;
import cn.ixsario.confucianschool.bean.HomeInformationListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemBannerBinding;
import cn.ixsario.confucianschool.databinding.ItemHomeFunctionBinding;
import cn.ixsario.confucianschool.databinding.ItemHomeInformationBinding;
import cn.ixsario.confucianschool.databinding.ItemHomeTabBinding;
import cn.ixsario.confucianschool.touch.ElevationTouchListener;
import cn.ixsario.confucianschool.helper.DepthPageTransformer;
import cn.ixsario.confucianschool.util.Navigator;
import cn.ixsario.confucianschool.view.AutoPlayViewPager;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Banner items can be any object; bindBanner adds a drawable resource id to this same list
     * when it is empty, so the caller's list is changed in place.
     */
    private List<Object> banners;
    /**
     * Indexed 0 to 3 by bindFunctions, so it needs at least four entries, because positions 1 to 4
     * always show cards.
     */
    private HomeFunctionBean[] functions;
    private List<HomeInformationListBean.InformationBean> informations;
    private Activity activity;
    /**
     * Read once from SPManager when the adapter is built, 0 when unset, and used by
     * itemClickListener to block some features per user type; a later change in storage is not
     * seen here.
     */
    private int userType;

    public HomeAdapter(Activity activity, List<Object> banners, HomeFunctionBean[] functions,
                       List<HomeInformationListBean.InformationBean> informations) {
        this.activity = activity;
        this.banners = banners;
        this.functions = functions;
        this.informations = informations;
        userType = SPManager.getInt("type", 0);
    }

    @Override
    public int getItemCount() {
        // Six fixed rows plus one per information item; for example 3 informations give 9 rows,
        // with the informations at positions 6, 7 and 8.
        int infoSize = null == informations ? 0 : informations.size();
        return 6 + infoSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Types: 0 banner, 1 function card (positions 1 to 4), 2 tab title (position 5), 3
        // information (position 6 onward).
        if (0 == position) {
            return 0;
        } else if (0 < position && 5 > position) {
            return 1;
        } else if (5 == position) {
            return 2;
        } else {
            return 3;// information
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside 0 to 3, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                ItemBannerBinding banner = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_banner, parent, false);
                holder = new BannerViewHolder(banner);
                break;
            case 1:
                ItemHomeFunctionBinding homeFunction = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_home_function, parent, false);
                holder = new FunctionViewHolder(homeFunction);
                break;
            case 2:
                ItemHomeTabBinding homeTab = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_home_tab, parent, false);
                holder = new TabViewHolder(homeTab);
                break;
            case 3:
                ItemHomeInformationBinding information = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_home_information, parent, false);
                holder = new InformationViewHolder(information);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindBanner((BannerViewHolder) holder);
                break;
            case 1:
                // Shifts to a 0-based function index: position 1 binds functions[0], position 4
                // binds functions[3].
                bindFunctions((FunctionViewHolder) holder, position - 1);
                break;
            case 2:
                bindTab((TabViewHolder) holder, UIUtil.getString(R.string.latest_information));
                break;
            case 3:
                // Subtracts the six fixed rows, so position 6 reads informations.get(0).
                bindInformation((InformationViewHolder) holder, position - 6);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached; with any other manager every row keeps its normal size.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Function cards take one span and every other row takes two; with a two-span
                    // grid this puts the cards in two rows of two and stretches the banner, tab
                    // and information rows across the full width.
                    switch (getItemViewType(position)) {
                        case 1:
                            return 1;
                        default:
                            return 2;
                    }
                }
            });
        }
    }

    private void bindBanner(BannerViewHolder holder) {
        // An empty list gets the bundled banner drawable's resource id so the carousel has one
        // page to show; banners itself must not be null.
        if (0 == banners.size()) {
            banners.add(R.drawable.banner);
        }
        // A new carousel adapter is created each time position 0 is bound, so a rebind resets the
        // pager's data and page.
        CarouselPagerAdapter carouselPagerAdapter = new CarouselPagerAdapter(activity);
        try {
            // Reflection swaps ViewPager's private mScroller for
            // AutoPlayViewPager.ViewPagerScroller, which drives how page changes animate; if the
            // field is missing or cannot be set, the error is printed and the default scroller
            // stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            AutoPlayViewPager.ViewPagerScroller viewPagerScroller = new AutoPlayViewPager.ViewPagerScroller(activity);
            scrollerField.set(holder.binding.banner, viewPagerScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        carouselPagerAdapter.setData(banners);
        holder.binding.banner.setPageTransformer(false, new DepthPageTransformer());
        holder.binding.banner.setAdapter(carouselPagerAdapter);
        holder.binding.banner.setDirection(AutoPlayViewPager.Direction.LEFT);
        // ViewPager clamps this index to the adapter's page count minus one, so page 1000 is only
        // reached when the carousel adapter reports more pages than that.
        holder.binding.banner.setCurrentItem(1000);
        // Starts auto play, moving left as set by setDirection above.
        holder.binding.banner.start();
    }

    private void bindFunctions(FunctionViewHolder holder, int position) {
        // The margins are converted from dp to pixels. Cards 0 and 2 get 16dp on the left and 6dp
        // toward their neighbour, and cards 1 and 3 the reverse, so the cards sit 12dp apart. The
        // first row gets a 12dp top margin and the second row 6dp.
        int outer = UIUtil.dip2px(16);
        int top = UIUtil.dip2px(12);
        int inner = UIUtil.dip2px(6);
        int bottom = UIUtil.dip2px(6);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.cardView.getLayoutParams();
        switch (position) {
            case 0:
                params.setMargins(outer, top, inner, bottom);
                break;
            case 1:
                params.setMargins(inner, top, outer, bottom);
                break;
            case 2:
                params.setMargins(outer, bottom, inner, bottom);
                break;
            case 3:
                params.setMargins(inner, bottom, outer, bottom);
                break;
        }
        // The tag holds the 0-based function index, which itemClickListener reads back as an int
        // and passes to Navigator.openHomeFeature.
        holder.binding.cardView.setTag(position);
        holder.binding.cardView.setOnClickListener(itemClickListener);
        holder.binding.cardView.setOnTouchListener(ElevationTouchListener.getInstance());
        HomeFunctionBean bean = functions[position];
        // The card frame is a local drawable, rounded at all corners with radius 6.
        Glide.with(activity).load(R.drawable.beijingkuang)
                .bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.ivBk);
        // The icon holds a drawable resource id.
        ImgLoadUtil.load(activity, bean.getIcon(), holder.binding.ivIcon);
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.binding.tvContent.setText(bean.getContent());
    }

    private void bindTab(TabViewHolder holder, String title) {
        holder.binding.tvTab.setText(title);
    }

    private void bindInformation(InformationViewHolder holder, int position) {
        HomeInformationListBean.InformationBean bean = informations.get(position);
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.binding.tvContent.setText(bean.getSimpleInstruction());
        holder.binding.tvTime.setText(bean.getDate());
        // The cover path is relative to ApiConfig.mediaUrl.
        ImgLoadUtil.load(activity, ApiConfig.mediaUrl + bean.getHead(), holder.binding.ivCover);
        // The rid tag is appended to the information detail URL on click.
        holder.binding.mRoot.setTag(bean.getRid());
        holder.binding.mRoot.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view id decides how the tag is read: an Integer function index for function
            // cards, an information rid for information rows.
            switch (v.getId()) {
                case R.id.cv_function:
                    // userType 1 cannot open function 3 and userType 2 cannot open function 2;
                    // each case only shows a toast. Every other combination, including the default
                    // userType 0, opens the feature by index.
                    if (1 == userType && 3 == (int) v.getTag()) {
                        UIUtil.showToastShort("您是学生，不能点名");
                    } else if (2 == userType && 2 == (int) v.getTag()) {
                        UIUtil.showToastShort("您是老师，不能请假");
                    } else {
                        Navigator.openHomeFeature(activity, (int) v.getTag());
                    }
                    break;
                case R.id.info_root:
                    // Builds the detail URL from ApiConfig.baseUrl, the stored token (an empty
                    // string when none is saved) and the row's rid, and opens it in a simple web
                    // page.
                    Navigator.openSimpleWeb(activity, ApiConfig.baseUrl + "/SSME/app/information/detail.do?token="
                            + SPManager.getString("token", "") + "&rid=" + v.getTag(), "资讯详情");
                    break;
            }
        }
    };

    public void updateInformations(List<HomeInformationListBean.InformationBean> informations) {
        // Banners and functions keep their constructor values; only this list is replaced before
        // the full redraw.
        this.informations = informations;
        notifyDataSetChanged();
    }

    /**
     * Each holder below keeps its generated binding so the bind methods can reach views by id.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        ItemBannerBinding binding;

        BannerViewHolder(ItemBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        ItemHomeFunctionBinding binding;

        FunctionViewHolder(ItemHomeFunctionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {
        ItemHomeTabBinding binding;

        TabViewHolder(ItemHomeTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class InformationViewHolder extends RecyclerView.ViewHolder {

        ItemHomeInformationBinding binding;

        InformationViewHolder(ItemHomeInformationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
