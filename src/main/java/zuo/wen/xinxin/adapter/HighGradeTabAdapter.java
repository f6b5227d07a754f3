/*
 * Adds no behaviour of its own; every call goes to PrimaryGradeTabAdapter, so fragments and titles
 * must match index by index.
 */
package zuo.wen.xinxin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HighGradeTabAdapter extends PrimaryGradeTabAdapter {

    public HighGradeTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
