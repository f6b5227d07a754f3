/*
 * Hosts six primary-grade pages in a ViewPager with a TabLayout above it. Everything is set up in
 * initView, and loadData has nothing to do.
 */
package zuo.wen.xinxin.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import zuo.wen.xinxin.R;
import zuo.wen.xinxin.adapter.PrimaryGradeTabAdapter;
import zuo.wen.xinxin.base.BaseFragment;

public class PrimaryFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tab_pager)
    ViewPager mTabPager;
    private List<String> stringList;
    private List<Fragment> fragmentList;
    private PrimaryGradeTabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_primary;
    }

    @Override
    protected void initView() {
        stringList = new ArrayList<>();
        // Titles run 1年级 to 6年级, one per page, in pager order.
        for (int i = 1; i < 7; i++) {
            stringList.add(i + "年级");
        }
        fragmentList = new ArrayList<>();
        // Page i gets argument i, which PrimaryGradeFragment maps to grade i+1, so it lines up
        // with title i.
        for (int i = 0; i < 6; i++) {
            PrimaryGradeFragment primaryGradeFragment = PrimaryGradeFragment.newInstance(i + "");
            fragmentList.add(primaryGradeFragment);
        }
        // getChildFragmentManager keeps the nested grade pages tied to this fragment rather than
        // to the activity.
        tabAdapter = new PrimaryGradeTabAdapter(getChildFragmentManager(), fragmentList, stringList);
        mTabPager.setAdapter(tabAdapter);
        //配置TabLayout
        for (int i = 0; i < 6; i++) {
            //设置TabLayout的name
            mTabLayout.addTab(mTabLayout.newTab().setText("Tab" + i));
        }
        //将Tab与Pager关联
        mTabLayout.setupWithViewPager(mTabPager);
        //设置tab的滑动模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void loadData() {

    }
}
