/*
 * Fills PrimaryFragment's tab layout and pager fields from the inflated view, and nulls them on
 * unbind.
 */
package zuo.wen.xinxin.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import zuo.wen.xinxin.R;

public class PrimaryFragment_ViewBinding implements Unbinder {
    private PrimaryFragment target;

    public PrimaryFragment_ViewBinding(PrimaryFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes findRequiredViewAsType throw, naming the
        // field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTabPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mTabPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PrimaryFragment target = this.target;
        // Nulling target first makes any later unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mTabPager = null;
    }
}
