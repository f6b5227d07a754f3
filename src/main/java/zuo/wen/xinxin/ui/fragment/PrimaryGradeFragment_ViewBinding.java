/*
 * Fills PrimaryGradeFragment's recycler view and banner frame fields from the inflated layout, and
 * nulls them on unbind.
 */
package zuo.wen.xinxin.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zuo.wen.xinxin.R;

public class PrimaryGradeFragment_ViewBinding implements Unbinder {
    private PrimaryGradeFragment target;

    public PrimaryGradeFragment_ViewBinding(PrimaryGradeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
        // another type.
        target.mPrimaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.primary_recycler_view, "field 'mPrimaryRecyclerView'", RecyclerView.class);
        target.mBan = Utils.findRequiredViewAsType(source, R.id.ban, "field 'mBan'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PrimaryGradeFragment target = this.target;
        // Since target is nulled here, calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrimaryRecyclerView = null;
        target.mBan = null;
    }
}
