/*
 * Binds Grade rows for a list: the base adapter inflates the layout id passed to the constructor,
 * and convert puts each row's title into its item_title view while the link stays unshown.
 */
package zuo.wen.xinxin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zuo.wen.xinxin.R;
import zuo.wen.xinxin.entity.Grade;

/**
 * Shows each essay's title as one row.
 */
public class GradeAdapter extends BaseQuickAdapter<Grade, BaseViewHolder> {

    public GradeAdapter(int layoutResId, List<Grade> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {
        helper.setText(R.id.item_title, item.getJuniorHighTitle());
    }
}
