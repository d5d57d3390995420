/*
 * Shows a full-screen dialog where the user swipes through a looping carousel of rights packages
 * and confirms one. After show() has run onCreate and initView, init filters the packages and pads
 * the list with a copy of the last one in front and a copy of the first one at the end. It then
 * inflates one page per entry and hands the pages to the pager. Scroll callbacks jump the pager
 * without animation from a copy to the real page it mirrors, and currentPosition, mCurrentPage and
 * lastValue carry pager state between callbacks. The bottom button either closes the dialog or,
 * after a confirmation prompt, passes the chosen package id to the registered listener.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.adapter.CharacteristicRightsAdapter;
import com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.adapter.CharacteristicRightsVpAdapter;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;
import com.renvevik.china.common_ui.viewpager.SimpleIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicRightsDialog extends Dialog {
    private SideViewPager rightsBagVP;
    private SimpleIndicatorView indicatorView;
    /**
     * 状态变量
     */
    private int selectCount = -1;
    /**
     * 右上角选择稍后到时候一个字体+关闭图标
     */
    private TextView chooseLaterTv;
    private ImageView closeIv;
    /**
     * viewList holds one inflated page per entry of characters, in the same padded order.
     */
    List<View> viewList = new ArrayList<>();
    List<RightsPackageBean> characters = new ArrayList<>();
    private TextView rightTitleTv;
    private TextView rightsDescTv;
    private Activity mActivity;
    private Context mContext;
    /**
     * Number of real packages: the padded list size minus its two copies, or 1 when no padding was
     * added.
     */
    int actualSize;
    boolean isScrolled;
    //页面是否从小到大过渡
    private boolean isSmallToBig = true;
    /**
     * Together with isSmallToBig this latches the half-page crossing, so the jump logic runs once
     * per crossing rather than on every scroll frame.
     */
    private boolean isBigToSmall = false;

    public CharacteristicRightsDialog(Context context) {
        super(context);
    }

    /**
     * The activity hosts the confirmation prompt, and the context inflates layouts and reads
     * string resources.
     */
    public CharacteristicRightsDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.mActivity = activity;
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window w = getWindow();
        /**
         * 全屏显示：
         * 清除FLAG
         * 设置FLAG
         */
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_characteristic_rights, null);
        setContentView(view);
        /**
         * 获取屏幕的高度
         */
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        display.getRealSize(size);
        params.height = size.y;
        params.width = size.x;
        getWindow().setAttributes(params);
        // initView must come after setContentView because it looks up the views in the inflated
        // tree.
        initView(view);
    }

    private void initView(View view) {
        chooseLaterTv = view.findViewById(R.id.choose_later_tv);
        closeIv = view.findViewById(R.id.close_iv);
        rightsBagVP = view.findViewById(R.id.rights_bag_vp);
        bottomConfirmTv = view.findViewById(R.id.bottom_confirm_tv);
        indicatorView = view.findViewById(R.id.indicator_view);
        rightTitleTv = view.findViewById(R.id.right_title_tv);
        rightsDescTv = view.findViewById(R.id.rights_desc_tv);

        //剪裁显示
        rightsBagVP.setPageMargin(DisplayUtils.dipToPx(mContext, -10));
        rightsBagVP.setPageTransformer(false, new ScaleTransformer());
        rightsBagVP.setElevation(DisplayUtils.dipToPx(mContext, 2));
        rightsBagVP.setTranslationZ(DisplayUtils.dipToPx(mContext, 2));
        rightsBagVP.setOutlineProvider(ViewOutlineProvider.BACKGROUND);

        chooseLaterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });

        bottomConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // A package is already selected, so there is nothing to choose and the button just
                // closes the dialog.
                if (selectCount > -1) {
                    dismiss();
                } else if (characters.size() > 0) {
                    BaseDialogUtil.showDoubleButtonNoTitleDialog(mActivity, mContext.getResources().getString(R.string.right_selected_hint),
                            mContext.getResources().getString(R.string.i_think_again), mContext.getResources().getString(R.string.confirm), R.drawable.tip_wrong, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    dialog.dismiss();
                                }
                            }, new DialogClick() {
                                @Override
                                public void click(BaseTipsDialog dialog) {
                                    //确定的时候插入接口
                                    rightOnClickListener.rightOnClick(bottomConfirmTv, currentPosition, characters.get(currentPosition).getId());
                                    dialog.dismiss();
                                }
                            });
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置陷阱点滚动
     *
     * @param positionOffset
     * @param flagStart
     */
    private void setIndiactorView(float positionOffset, boolean flagStart) {
        // Triggers when the offset drops to half a page or less after having passed it. If the
        // drag heads toward page 0, the copy of the last package, the pager silently jumps to
        // actualSize, the real last package. With A, B, C padded to C, A, B, C, A, actualSize is
        // 3, so dragging from A back toward index 0 lands on index 3.
        if (positionOffset <= 0.5 && !isSmallToBig) {
            if (mCurrentPage == 0 && !flagStart) {
                if (currentPosition != actualSize) {
                    rightsBagVP.setCurrentItem(actualSize, false);
                }
            }

            isSmallToBig = true;
            isBigToSmall = false;
        } else if (positionOffset > 0.5 && !isBigToSmall) {
            int startPosition = 0;
            initIndicatorView(startPosition, flagStart);
            isBigToSmall = true;
            isSmallToBig = false;
        }
    }

    /**
     * Moves the pager off the copy pages. While moving back onto page 0 it goes to actualSize.
     * When a forward scroll from actualSize has passed halfway toward the trailing copy, it goes
     * to index 1, the real first package. With C, A, B, C, A, passing halfway from index 3 toward
     * index 4 sets the item to 1. The currentPosition check skips that jump when the pager is
     * already there.
     */
    private void initIndicatorView(int i, boolean flagStart) {
        if (mCurrentPage == 0 && !flagStart) {
            rightsBagVP.setCurrentItem(actualSize, false);
        } else if (mCurrentPage == actualSize && currentPosition != 1) {
            rightsBagVP.setCurrentItem(1, false);
        }
    }

    /**
     * Receives the confirmed choice from the prompt. Set it through setRightOnClickListener before
     * the user can confirm.
     */
    private RightsBottomBtnOnClickListener rightOnClickListener;

    public interface RightsBottomBtnOnClickListener {
        void rightOnClick(View view, int position, String rightsId);
    }

    /**
     * Must run after the dialog is shown, because it uses the views bound in initView. It returns
     * early and leaves the pager without an adapter when the list is null or empty.
     */
    public void init(RightsPackageTotalBean mRightsPackageTotalBean) {

        if (mRightsPackageTotalBean.getCharacters() == null || mRightsPackageTotalBean.getCharacters().size() == 0) {
            return;
        }
        int size = mRightsPackageTotalBean.getCharacters().size();

        // Visibility is decided on the unfiltered count, before packages with status -1 are
        // dropped.
        if (size > 1) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
        characters.clear();
        for (int i = 0; i < size; i++) {
            if (mRightsPackageTotalBean.getCharacters().get(i).getSelectStatus() != -1) {
                characters.add(mRightsPackageTotalBean.getCharacters().get(i));
            }
        }
        // Wraps the list for endless swiping, so A, B, C becomes C, A, B, C, A. A single package
        // stays unpadded, so the size afterwards is either 1 or at least 4.
        if (characters.size() > 1) {
            RightsPackageBean first = characters.get(0);
            characters.add(0, characters.get(characters.size() - 1));
            characters.add(first);
        }
        size = characters.size();
        // Zero here means every package had status -1.
        if (size == 0) {
            return;
        } else if (size > 2) {
            //indicator设置指示器
            indicatorView.initView(size - 2, 0, false);
        }


        if (size == 1) {
            actualSize = size;
        } else {
            actualSize = size - 2;
        }

        /**
         * 设置desc
         */
        String str = "三";
        // An actualSize of 1 picks 一, 2 picks 二, and any larger count keeps 三.
        if (actualSize == 1) {
            str = "一";
        } else if (actualSize == 2) {
            str = "二";
        }
        sizeStr = str;
        rightsDescTv.setText("根据您当前的会员等级，您可从以下" + sizeStr + "种特色权益包中任选其一");

        // A limit equal to the page count keeps every page attached on both sides of the current
        // page, so a jump between a copy and its real page never has to re-create a view.
        rightsBagVP.setOffscreenPageLimit(size);
        viewList.clear();
        LayoutInflater vpLi = LayoutInflater.from(mContext);

        selectCount = -1;
        for (int i = 0; i < size; i++) {
            RightsPackageBean bean = characters.get(i);
            View itemView = vpLi.inflate(R.layout.item_dialog_characteristic_rights, null);
            TextView tv = itemView.findViewById(R.id.rights_bag_name_tv);
            ImageView selectIv = itemView.findViewById(R.id.selected_iv);
            RecyclerView recycle = itemView.findViewById(R.id.rights_bag_recycle);

            // Only a real page can hold the selection, since indices 0 and size-1 are copies and
            // are skipped. With C, A, B, C, A and C selected, selectCount becomes 3, not 0. Only
            // the first match counts.
            if (bean.getSelectStatus() == 1 && selectCount == -1 && size > 1 && i != 0 && i != size - 1) {
                selectIv.setVisibility(View.VISIBLE);
                selectCount = i;

            } else if (bean.getSelectStatus() == 1 && selectCount == -1 && size == 1) {
                selectIv.setVisibility(View.VISIBLE);
                selectCount = i;
            } else if (bean.getSelectStatus() == 0) {
                selectIv.setVisibility(View.GONE);
            }
            tv.setText("" + bean.getName());
            recycle.addItemDecoration(new SpacesItemDecoration(0, 0, 0, DisplayUtils.dipToPx(mContext, 17)));
            recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ConstraintLayout.LayoutParams llp;
            // Three or four rights let the list wrap its content. Fewer or more get a fixed 250dp
            // box, and the RecyclerView scrolls within it when the items overflow.
            if (bean.getRights().size() >= 3 && bean.getRights().size() <= 4) {
                llp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            } else {
                llp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(mContext, 250));
            }
            llp.leftMargin = DisplayUtils.dipToPx(mContext, 19);
            llp.rightMargin = DisplayUtils.dipToPx(mContext, 20);
            llp.topMargin = DisplayUtils.dipToPx(mContext, 20);
            llp.bottomMargin = DisplayUtils.dipToPx(mContext, 20);
            llp.topToBottom = R.id.line_view;
            // 0 is ConstraintLayout's parent id, so the list is pinned between line_view and the
            // bottom of the card.
            llp.bottomToBottom = 0;
            recycle.setLayoutParams(llp);
            CharacteristicRightsAdapter adapter = new CharacteristicRightsAdapter(bean.getRights());
            recycle.setAdapter(adapter);
            viewList.add(itemView);
        }

        CharacteristicRightsVpAdapter mVpAdapter = new CharacteristicRightsVpAdapter(viewList);
        rightsBagVP.setAdapter(mVpAdapter);
        // With a prior selection the dialog opens on that package in a read-only state. Otherwise
        // it opens on index 1, the first real package.
        if (selectCount > -1) {
            rightsBagVP.setCurrentItem(selectCount);
            bottomConfirmTv.setText(R.string.i_now_);
            chooseLaterTv.setVisibility(View.INVISIBLE);
            closeIv.setVisibility(View.VISIBLE);
            rightsDescTv.setText(mContext.getResources().getString(R.string.rights_receive_desc));
        } else {
            rightsBagVP.setCurrentItem(1);
            bottomConfirmTv.setText(R.string.choose_current_rights_bag);
            chooseLaterTv.setVisibility(View.VISIBLE);
            closeIv.setVisibility(View.INVISIBLE);
        }
        /**
         * 监听ViewPager页面的变化，同步底部导航的状态等
         */
        rightsBagVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 页面滑动中(positionOffset为0时不处理)
             * @param i
             * @param positionOffset
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager rests exactly on page i, so there is no half-page
                // crossing to evaluate.
                if (positionOffset != 0) {
                    mCurrentPage = i;
                    //判断是否是从大滑向小的时候；即是否是过陷阱点
                    boolean flagStart = false;
                    // A growing pixel offset means the drag moves forward toward page i+1. A
                    // shrinking one means it moves back toward page i.
                    if (lastValue < positionOffsetPixels) {
                        flagStart = true;
                    }
                    setIndiactorView(positionOffset, flagStart);
                }
                // This is stored even when the offset is 0, so the next frame compares against the
                // latest offset.
                lastValue = positionOffsetPixels;
            }

            /**
             * 判断哪个界面被选中
             * @param i 滑动到的页数，从0开始
             */
            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                Logger.e("SimpleIndicatorView", "i=" + i);
                // Maps the padded index to an indicator dot. Pages 1 to actualSize show dots 0 to
                // actualSize-1, and the trailing copy (i > actualSize) shows dot 0. With a single
                // package no dot is updated.
                if (actualSize > 1) {
                    if (i > actualSize || i == 0) {
                        indicatorView.changePosition(0);
                    } else {
                        indicatorView.changePosition(i - 1);
                    }
                }
            }

            /**
             * 页面滑动状态改变，一般3种情况
             * @param i 0:什么都没做   不滑动
             * 1:开始滑动     ----手指摸上去
             * 2:滑动结束，开始动画    ---手指拨开，松开手，还自动动
             */
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The setCurrentItem calls above ran before this listener was added, so currentPosition is
        // synced by hand.
        currentPosition = rightsBagVP.getCurrentItem();
    }

    public void setRightOnClickListener(RightsBottomBtnOnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
    }

    private TextView bottomConfirmTv;
    /**
     * mCurrentPage is the left page index of the latest non-zero scroll, lastValue is the previous
     * pixel offset, and currentPosition is the last selected padded index.
     */
    int mCurrentPage = 0;
    int lastValue = 0;
    int currentPosition = 0;
    String sizeStr = "三";
}
