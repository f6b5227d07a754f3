/*
 * Binds HighFragment's tab strip and pager from the inflated view and clears them again.
 * findRequiredViewAsType fails at bind time if either id is absent or has another type, and unbind
 * may run only once.
 */
package zuo.wen.xinxin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import zuo.wen.xinxin.R;

public class HighFragment_ViewBinding implements Unbinder {
  private HighFragment target;

  public HighFragment_ViewBinding(HighFragment target, View source) {
    this.target = target;

    target.mHighTab = Utils.findRequiredViewAsType(source, R.id.high_tab, "field 'mHighTab'", TabLayout.class);
    target.mHighPager = Utils.findRequiredViewAsType(source, R.id.high_pager, "field 'mHighPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HighFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighTab = null;
    target.mHighPager = null;
  }
}
