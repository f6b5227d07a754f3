/*
 * Fills a detail screen: the title comes straight from the Title extra, while the Href page is
 * fetched with Jsoup on a worker thread and its paragraph text reaches the body view through a
 * Handler.
 */
package zuo.wen.xinxin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import zuo.wen.xinxin.R;

/**
 * Shows one essay: the title it was opened with and the paragraphs of the page at Href.
 */
public class DetailsActivity extends AppCompatActivity {

    private static final int MESSAGE_ID = 1;
    private TextView mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        TextView title = findViewById(R.id.details_title);
        mText = findViewById(R.id.details_text);
        title.setText(getIntent().getStringExtra("Title"));
        final String href = getIntent().getStringExtra("Href");
        // The fetch blocks, so it runs off the main thread, and only the finished string is sent
        // back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder text = new StringBuilder();
                try {
                    // Each p element becomes one line; for example, <p>A</p><p>B</p> gives
                    // "A\nB\n", and headings are skipped.
                    for (Element p : Jsoup.connect(href).get().select("p")) {
                        text.append(p.text()).append('\n');
                    }
                } catch (IOException e) {
                    // The message is still sent after a failure, so the body shows whatever text
                    // was gathered, often none.
                    e.printStackTrace();
                }
                mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID, text.toString()));
            }
        }).start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may call
     * setText.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MESSAGE_ID == msg.what) {
                mText.setText((String) msg.obj);
            }
        }
    };
}
