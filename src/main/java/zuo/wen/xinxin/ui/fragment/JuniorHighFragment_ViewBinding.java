/*
 * Binds JuniorHighFragment's junior_high_tab and junior_high_pager views into its fields when
 * constructed, and fails at once if either id is absent or has another type. unbind nulls both
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package zuo.wen.xinxin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import zuo.wen.xinxin.R;

public class JuniorHighFragment_ViewBinding implements Unbinder {
  private JuniorHighFragment target;

  public JuniorHighFragment_ViewBinding(JuniorHighFragment target, View source) {
    this.target = target;

    target.mJuniorHighTab = Utils.findRequiredViewAsType(source, R.id.junior_high_tab, "field 'mJuniorHighTab'", TabLayout.class);
    target.mJuniorHighPager = Utils.findRequiredViewAsType(source, R.id.junior_high_pager, "field 'mJuniorHighPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JuniorHighFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJuniorHighTab = null;
    target.mJuniorHighPager = null;
  }
}
