/*
 * Binds HighGradeFragment's RecyclerView by the id high_recycler_view and fails at bind time if it
 * is absent or has another type. unbind clears the field, and a second unbind throws.
 */
package zuo.wen.xinxin.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zuo.wen.xinxin.R;

public class HighGradeFragment_ViewBinding implements Unbinder {
  private HighGradeFragment target;

  public HighGradeFragment_ViewBinding(HighGradeFragment target, View source) {
    this.target = target;

    target.mHighRecyclerView = Utils.findRequiredViewAsType(source, R.id.high_recycler_view, "field 'mHighRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighGradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighRecyclerView = null;
  }
}
