/*
 * Sets JuniorHighGradeFragment's two package-visible view fields from an inflated layout, and
 * nulls them again on unbind.
 */
package zuo.wen.xinxin.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zuo.wen.xinxin.R;

public class JuniorHighGradeFragment_ViewBinding implements Unbinder {
    private JuniorHighGradeFragment target;

    public JuniorHighGradeFragment_ViewBinding(JuniorHighGradeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type.
        target.mJuniorHighRecyclerView = Utils.findRequiredViewAsType(source, R.id.junior_high_recycler_view, "field 'mJuniorHighRecyclerView'", RecyclerView.class);
        target.mBan = Utils.findRequiredViewAsType(source, R.id.ban, "field 'mBan'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        JuniorHighGradeFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJuniorHighRecyclerView = null;
        target.mBan = null;
    }
}
