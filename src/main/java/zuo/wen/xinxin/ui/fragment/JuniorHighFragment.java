/*
 * Hosts the junior-high section as tabbed pages. initView builds the labels 初1年级 to 初3年级 and
 * creates one JuniorHighGradeFragment per label, with arguments "0" to "2". It passes both lists
 * to JuniorHighGradeTabAdapter on the child fragment manager and links the TabLayout to the
 * ViewPager. The page and tab counts follow stringList.size(), so adding a label adds a page.
 * loadData does nothing.
 */
package zuo.wen.xinxin.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import zuo.wen.xinxin.R;
import zuo.wen.xinxin.adapter.JuniorHighGradeTabAdapter;
import zuo.wen.xinxin.base.BaseFragment;

/**
 * 初中作文
 *
 */

public class JuniorHighFragment extends BaseFragment {

    @BindView(R.id.junior_high_tab)
     TabLayout mJuniorHighTab;


    @BindView(R.id.junior_high_pager)
     ViewPager mJuniorHighPager;

    private JuniorHighGradeTabAdapter tabAdapter;

    private List<Fragment> fragmentList;

    private List<String> stringList;


    @Override
    protected void initView() {
        stringList = new ArrayList<String>();

        for (int i = 1; i < 4; i++) {
            stringList.add("初" + i + "年级");
        }
        //这里我们将原本的页面Fragment集合初始化一下，方便管理。
        fragmentList = new ArrayList<Fragment>();

        // Page k gets argument k as a string, matching label k by position.
        for (int i = 0; i < stringList.size(); i++) {
            JuniorHighGradeFragment fragmentTab = JuniorHighGradeFragment.newInstance(i + "");
            fragmentList.add(fragmentTab);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        tabAdapter = new JuniorHighGradeTabAdapter(getChildFragmentManager(), fragmentList, stringList);
        //viewpager加载adapter
        mJuniorHighPager.setAdapter(tabAdapter);

        //TabLayout加载布局
        for (int i = 0; i < stringList.size(); i++) {
            mJuniorHighTab.addTab(mJuniorHighTab.newTab().setText("Tab" + i));
        }

        mJuniorHighTab.setupWithViewPager(mJuniorHighPager);  //将TabLayout和ViewPager关联起来。

        mJuniorHighTab.setTabMode(TabLayout.MODE_FIXED);  // 设置tab模式，默认就是TabLayout.MODE_FIXED固定  SCROLLABLE（）每个item都是顶部展示
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_junior_high;
    }

    @Override
    protected void loadData() {

    }
}
