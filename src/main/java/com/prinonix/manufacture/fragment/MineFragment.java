/*
 * Builds the personal page: a top bar, a name label that follows login state, a VIP icon and a
 * list of setting icons whose positions map to screens or actions. Tapping the label or the VIP
 * icon opens the user or VIP screen when logged in. Otherwise it opens registration with a flag
 * that tells which of the two taps started it. The fragment subscribes to UserEvent on the main
 * thread so the label is refreshed when one is posted. An extra personal-ads toggle row is
 * appended for only one build channel, and each tap flips its icon and its stored setting
 * together.
 */
package com.prinonix.manufacture.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.activity.AboutUsActivity;
import com.prinonix.manufacture.activity.FeedbackActivity;
import com.prinonix.manufacture.activity.PrivacyActivity;
import com.prinonix.manufacture.d.IconListAdapter;
import com.prinonix.manufacture.ads.AdSdkHelper;
import com.prinonix.manufacture.e.BaseFragment;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.UserEvent;
import com.prinonix.manufacture.loginAndVip.ui.RegisterActivity;
import com.prinonix.manufacture.loginAndVip.ui.UserActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;
import com.prinonix.manufacture.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

public final class MineFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_mine;
    }

    @Override
    protected void initData() {
        final TextView tv_personal = (TextView) findChildView(ViewIds.tv_personal);
        QMUITopBarLayout mTopBar = (QMUITopBarLayout) findChildView(ViewIds.topbar);
        mTopBar.setTitle("我的");

        // After this, posted UserEvent objects reach doEventMessage.
        registerEventBus();
        refreshUserName();

        tv_personal.setOnClickListener(v -> openUserPage());

        ImageView iv_personal_vip = (ImageView) findChildView(ViewIds.iv_personal_vip);
        iv_personal_vip.setOnClickListener(v -> openVipPage());

        // The order of this list defines click positions 0 to 4 in the listener below. Reordering
        // it changes which screen each row opens.
        ArrayList<Integer> iconList = CollectionsKt.arrayListOf(
                R.mipmap.login_mine_personal,
                R.mipmap.icon_set_feedback,
                R.mipmap.icon_set_about_us,
                R.mipmap.icon_set_privacy_policy,
                R.mipmap.icon_set_user_agreement
        );

        // Only when the channel string resource equals this value does a sixth row exist at
        // position 5. Its starting icon reflects the current personal-ads setting.
        if ("vivo".equals(getString(R.string.channel))) {
            iconList.add(AdSdkHelper.isPersonalAdsAllowed() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        }

        IconListAdapter iconListAdapter = new IconListAdapter(iconList);

        iconListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Positions follow iconList, so position 5 can only be clicked when the extra row was
            // added.
            switch (position) {
                case 0:
                    openUserPage();
                    break;
                case 1:
                    // An empty Pair array starts the activity with no extras.
                    Pair[] extras = new Pair[0];
                    FragmentActivity activity = this.requireActivity();
                    AnkoInternals.internalStartActivity(activity, FeedbackActivity.class, extras);
                    break;
                case 2:
                    extras = new Pair[0];
                    activity = this.requireActivity();
                    AnkoInternals.internalStartActivity(activity, AboutUsActivity.class, extras);
                    break;
                case 3:
                    // Cases 3 and 4 open the same activity, passing 0 or 1 to choose the page.
                    PrivacyActivity.launch(getContext(), 0);
                    break;
                case 4:
                    PrivacyActivity.launch(getContext(), 1);
                    break;
                case 5:
                    activity = this.requireActivity();
                    // The branch is chosen by the stored setting, not by the icon, and the icon,
                    // the setting and the toast are then updated together. For example, if ads are
                    // allowed, the row gets the close icon, the setting becomes false and the
                    // closed message is shown.
                    if (AdSdkHelper.isPersonalAdsAllowed()) {
                        iconListAdapter.setData(position, R.mipmap.icon_set_notice_close);
                        AdSdkHelper.setPersonalAdsEnabled(false);
                        Toast.makeText(activity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                    } else {
                        iconListAdapter.setData(position, R.mipmap.icon_set_notice_open);
                        AdSdkHelper.setPersonalAdsEnabled(true);
                        Toast.makeText(activity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                    }
            }

        });
        // 设置layoutManager
        RecyclerView recyclerView = (RecyclerView) this.findChildView(ViewIds.recycler_mine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // 设置adapter
        recyclerView.setAdapter(iconListAdapter);
    }

    /**
     * Logged-in users go straight to UserActivity. Others get RegisterActivity with false, while
     * openVipPage passes true in the same case.
     */
    private void openUserPage() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLoggedIn()) {
            Pair[] extras = new Pair[0];
            FragmentActivity activity = this.requireActivity();
            AnkoInternals.internalStartActivity(activity, UserActivity.class, extras);
        } else {
            RegisterActivity.LAUNCHER.start(this.getContext(), false);
        }
    }

    private void openVipPage() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLoggedIn()) {
            Pair[] extras = new Pair[0];
            FragmentActivity activity = this.requireActivity();
            AnkoInternals.internalStartActivity(activity, VipActivity.class, extras);
        } else {
            RegisterActivity.LAUNCHER.start(this.getContext(), true);
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated directly whatever thread posted
     * the event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void doEventMessage(UserEvent event) {
        this.refreshUserName();
    }

    private void refreshUserName() {
        TextView tv_personal = (TextView) findChildView(ViewIds.tv_personal);
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLoggedIn()) {
            UserManager currentManager = UserManager.getInstance();
            User user = currentManager.getUser();
            // Login type "1" shows the username. Any other type, including null, shows the nick
            // name.
            if ("1".equals(user.getLoginType())) {
                tv_personal.setText(user.getUsername());
            } else {
                tv_personal.setText(user.getNickName());
            }
        } else {
            // The login/register prompt is shown whenever no user is logged in.
            tv_personal.setText("登录/注册");
        }
    }

    private HashMap viewCache;

    /**
     * Same per-id cache as in the other fragments. With no root view it returns null without
     * caching anything, and a stored null is searched again on the next call.
     */
    public View findChildView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps Views from a destroyed layout from being returned after the view is
        // recreated.
        clearViewCache();
    }

}
