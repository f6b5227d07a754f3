/*
 * Hosts the senior-high section as three tabbed pages. initView builds the labels 高1年级 to 高3年级 and
 * three HighGradeFragment pages, hands both lists to HighGradeTabAdapter, and then ties the
 * TabLayout to the ViewPager. loadData does nothing, so each page fetches its own content.
 */
package zuo.wen.xinxin.ui.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import zuo.wen.xinxin.R;
import zuo.wen.xinxin.adapter.HighGradeTabAdapter;
import zuo.wen.xinxin.base.BaseFragment;

/**
 * 高中作文
 */
public class HighFragment extends BaseFragment {

    @BindView(R.id.high_tab)
    TabLayout mHighTab;

    @BindView(R.id.high_pager)
    ViewPager mHighPager;

    private HighGradeTabAdapter tabAdapter;

    private List<Fragment> fragmentList;

    private List<String> stringList;

    @Override
    protected void initView() {
        stringList = new ArrayList<String>();

        // i runs 1..3, so labels are 1-based while the page arguments below are 0-based; label k
        // and page k are matched by their position in the two lists.
        for (int i = 1; i < 4; i++) {
            stringList.add("高" + i + "年级");
        }
        //这里我们将原本的页面Fragment集合初始化一下，方便管理。
        fragmentList = new ArrayList<Fragment>();

        for (int i = 0; i < 3; i++) {
            // i + "" turns 0..2 into the strings "0", "1" and "2", which
            // HighGradeFragment.loadData maps to the gaoyi, gaoer and gaosan URLs.
            HighGradeFragment fragmentTab = HighGradeFragment.newInstance(i + "");
            fragmentList.add(fragmentTab);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        tabAdapter = new HighGradeTabAdapter(getChildFragmentManager(),fragmentList,stringList);
        //viewpager加载adapter
        mHighPager.setAdapter(tabAdapter);

        //TabLayout加载布局
        for (int i = 0; i < 3; i++) {
            mHighTab.addTab(mHighTab.newTab().setText("Tab" + i));
        }

        mHighTab.setupWithViewPager(mHighPager);  //将TabLayout和ViewPager关联起来。
        mHighTab.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，默认就是TabLayout.MODE_FIXED固定  SCROLLABLE（）每个item都是顶部展示
        Log.e("initView", "mHighPager.getCurrentItem(): " + mHighPager.getCurrentItem());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high;
    }

    @Override
    protected void loadData() {

    }
}
