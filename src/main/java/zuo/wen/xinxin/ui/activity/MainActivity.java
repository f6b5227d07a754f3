package zuo.wen.xinxin.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import zuo.wen.xinxin.R;
import zuo.wen.xinxin.ui.fragment.HighFragment;
import zuo.wen.xinxin.ui.fragment.JuniorHighFragment;
import zuo.wen.xinxin.ui.fragment.PrimaryFragment;

/**
 * The launcher: the bottom bar switches between the three sections. Each section is added once and
 * then only shown or hidden, so it keeps its state.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private final Fragment[] sections = {new PrimaryFragment(), new JuniorHighFragment(), new HighFragment()};
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup bar = findViewById(R.id.main_bar);
        bar.setOnCheckedChangeListener(this);
        bar.check(R.id.main_primary);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // After a recreate the manager has already restored the sections, so they are found by tag.
        Fragment section = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (section != null) {
            transaction.show(section);
        } else {
            section = sections[index];
            transaction.add(R.id.main_content, section, String.valueOf(index));
        }
        transaction.commitNow();
        current = section;
    }
}
