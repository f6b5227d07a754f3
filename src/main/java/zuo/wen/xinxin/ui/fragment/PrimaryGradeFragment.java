/*
 * Scrapes one primary grade's essay list and shows it in a RecyclerView that grows page by page.
 * When online, loadData maps the argument "0" to "5" to a grade page and starts a worker thread.
 * That thread fills the parallel href and title lists, then posts MESSAGE_ID to mHandler. The
 * handler turns the first rows into Grade objects and calls initData, which sets up the adapter,
 * click handling and load-more. Later pages come from the same lists through getServerDatas, with
 * mCurrentCounter marking how far the list has reached.
 */
package zuo.wen.xinxin.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import zuo.wen.xinxin.R;
import zuo.wen.xinxin.adapter.GradeAdapter;
import zuo.wen.xinxin.app.Constants;
import zuo.wen.xinxin.base.BaseFragment;
import zuo.wen.xinxin.entity.Grade;
import zuo.wen.xinxin.ui.activity.DetailsActivity;

/**
 * Lists primary-school essays for one grade. Links are scraped on a worker thread, the first 16
 * are shown, and 8 more are appended per load-more until 136 rows,
 * or every scraped essay, are on screen.
 */
public class PrimaryGradeFragment extends BaseFragment {

    /**
     * Key under which newInstance stores, and loadData reads, the grade index string.
     */
    private static final String KEY = "title";
    private String narrateHref;
    private String narrateTitle;

    @BindView(R.id.ban)
    FrameLayout mBan;
    /**
     * Kept in step with mListTitle, one essay per index. Written by the worker thread and read on
     * the main thread only after the handler message arrives.
     */
    private List<String> mListHref;
    private List<String> mListTitle;
    Unbinder unbinder;
    @BindView(R.id.primary_recycler_view)
    RecyclerView mPrimaryRecyclerView;
    private GradeAdapter adapter;
    private List<Grade> datas;
    private Grade grade;//实体类
    /**
     * Raised by the worker on an IOException and never reset. It drives the handler's toast and
     * makes load-more fail while rows remain.
     */
    private boolean isErr = false;// 数据加载失败的情况
    /**
     * 16 initial rows plus 15 pages of 8 make 136; paging stops there whatever was scraped.
     */
    private int TOTAL_COUNTER = 136;//加载的所有条目数
    /**
     * Sizes the first batch. It is then set to the adapter's row count after each load-more,
     * marking where the next page begins.
     */
    private int mCurrentCounter = 16;//初始化条目数
    private int page = 8;//每页条目
    private static final int MESSAGE_ID = 1;

    /**
     * The arguments are read in loadData without a null check, so instances should be created only
     * here.
     */
    public static PrimaryGradeFragment newInstance(String s) {
        PrimaryGradeFragment fragment = new PrimaryGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, s);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a network the error layout is shown, and loadData never starts the download.
     */
    @Override
    protected int getLayoutId() {
        //判断网络情况
        if (isConnected(getActivity())) {
            //联网为显示当前界面
            return R.layout.fragment_primary_grade;
        } else {
            //没有网络则显示提示界面
            return R.layout.item_err;
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Recreates both lists on every call; each argument "0" through "5" picks one grade page.
     */
    @Override
    protected void loadData() {
        mListHref = new ArrayList<>();
        mListTitle = new ArrayList<>();

        Bundle arguments = getArguments();//获取传递的值
        String title = arguments.getString(KEY);
        String url = "";

        if ("0".equals(title)) {
            url = "http://www.zuowen.com/xiaoxue/yinianji/";
        }
        if ("1".equals(title)) {
            url = "http://www.zuowen.com/xiaoxue/ernianji/";
        }
        if ("2".equals(title)) {
            url = "http://www.zuowen.com/xiaoxue/sannianji/";
        }
        if ("3".equals(title)) {
            url = "http://www.zuowen.com/xiaoxue/sinianji/";
        }
        if ("4".equals(title)) {
            url = "http://www.zuowen.com/xiaoxue/wunianji/";
        }
        if ("5".equals(title)) {
            url = "http://www.zuowen.com/xiaoxue/liunianji/";
        }

        datas = new ArrayList<>();

        final String finalUrl = url;//将url改为常量进行传值，不然传不过去

        //获取网页数据
        if (isConnected(getActivity())) {
            //利用Jsoup在子线程中解析网页
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Jsoup's get() blocks on the network, so fetching and parsing stay on this
                    // worker thread.
                    try {
                        //下面是解析网页数据
                        Document doc = Jsoup.connect(finalUrl).get();
                        Elements tcllist = doc.select("div.tczw_c").select("div.tczw_cs1");

                        for (int i = 0; i < tcllist.size(); i++) {
                            //获取列表
                            Element tclisti = tcllist.get(i);
                            Log.e("tcllisti", tclisti.toString());
                            //获取子项
                            Elements list = tclisti.select("li");
                            for (int j = 0; j < list.size(); j++) {
                                // attr returns the href of the first anchor ending in .shtml, and
                                // text joins all such anchors' text. An li without one yields
                                // empty strings.
                                Elements link = list.get(j).select("a[href$=.shtml]");
                                narrateHref = link.attr("href");
                                narrateTitle = link.text();
                                // Both values must be present, so the two lists always grow
                                // together and stay index-aligned.
                                if (!narrateHref.isEmpty() && !narrateTitle.isEmpty()) {
                                    Log.e("Href", "initData: " + narrateHref);
                                    Log.e("Title", "initData: " + narrateTitle);
                                    //将解析后获得的数据放入list集合中
                                    mListHref.add(narrateHref);
                                    mListTitle.add(narrateTitle);
                                }

                            }
                        }
                    } catch (IOException e) {
                        // The message below is still sent, and the handler reports the failure.
                        isErr = true;
                        e.printStackTrace();
                    }
                    //利用handler更新UI，获得更新UI对象
                    Message message = mHandler.obtainMessage();
                    //设置id
                    message.what = PrimaryGradeFragment.MESSAGE_ID;
                    //将更新UI的对象放入消息队列
                    mHandler.sendMessage(message);
                }
            });
            //启用解析网页数据的线程
            thread.start();
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so handleMessage runs there
     * rather than on the worker.
     */
    Handler mHandler = new Handler() {
        //复写处理对象
        @Override
        public void handleMessage(Message msg) {
            if (MESSAGE_ID == msg.what) {
                if (isErr) {
                    Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_LONG).show();
                }
                // Up to mCurrentCounter (16) rows, fewer when fewer essays were scraped.
                for (int i = 0; i < mCurrentCounter && i < mListHref.size(); i++) {
                    grade = new Grade();
                    grade.setJuniorHighHref(mListHref.get(i));
                    grade.setJuniorHighTitle(mListTitle.get(i));
                    // When Constants.fangText is non-empty, row 8 takes it and
                    // Constants.fangTextLine, hiding the essay scraped at index 8. With 8 or fewer
                    // essays nothing is replaced.
                    if (Constants.fangText.length() > 0 && i == 8) {
                        grade.setJuniorHighTitle(Constants.fangText);
                        grade.setJuniorHighHref(Constants.fangTextLine);
                    }
                    datas.add(grade);
                }
                // Called even with no rows, giving the adapter an empty list. mCurrentCounter is
                // left at 16 regardless of how many rows were built.
                initData();
            }
        }
    };

    /**
     * 初始化界面信息
     */
    private void initData() {
        //新建一个布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置为垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理者
        mPrimaryRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new GradeAdapter(R.layout.item_high_grade, datas);
        mPrimaryRecyclerView.setAdapter(adapter);
        //条目加载动画
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //设置条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件，跳转到显示详情页面
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                //传递网页Href和Title值
                intent.putExtra("Href", datas.get(position).getJuniorHighHref());
                intent.putExtra("Title", datas.get(position).getJuniorHighTitle());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The 1500 ms delay runs the paging step later on the main thread through the
                // RecyclerView.
                mPrimaryRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with 30 essays scraped, requests add rows 16 to 23, then 24 to
                        // 29, moving the counter 16, 24, 30. The request after that ends paging.
                        if (mCurrentCounter >= TOTAL_COUNTER || mCurrentCounter >= mListTitle.size()) {
                            //数据全部加载完毕
                            adapter.loadMoreEnd();
                        } else {
                            if (!isErr) {
                                //成功获取更多数据
                                adapter.addData(getServerDatas());
                                // Reading the adapter's size rather than adding page keeps the
                                // counter exact after a short final page.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            } else {
                                //获取更多数据失败
                                isErr = true;
                                Toast.makeText(getActivity(), "获取更多数据失败", Toast.LENGTH_LONG).show();
                                adapter.loadMoreFail();
                            }
                        }
                    }

                }, 1500);
            }
        }, mPrimaryRecyclerView);
    }

    /**
     * 添加新数据，显示新条目
     */
    public ArrayList<Grade> getServerDatas() {
        // Builds rows mCurrentCounter to mCurrentCounter + 7, for example 16 to 23 first. The last
        // page stops at the last scraped essay.
        ArrayList<Grade> list = new ArrayList<>();
        //每一次加载八条新的信息
        for (int i = mCurrentCounter; i < mCurrentCounter + page && i < mListHref.size(); i++) {
            Grade grade = new Grade();
            // Pages begin at multiples of 8 (16, 24, ...). So a non-empty Constants.fangText
            // replaces each page's first row, and that index's essay is not shown.
            if (Constants.fangText.length() > 0 && i % page == 0) {
                grade.setJuniorHighHref(Constants.fangTextLine);
                grade.setJuniorHighTitle(Constants.fangText);
            } else {
                grade.setJuniorHighHref(mListHref.get(i));
                grade.setJuniorHighTitle(mListTitle.get(i));
            }
            list.add(grade);
        }
        return list;
    }

    /**
     * 检查当前网络状态
     */
    public static boolean isConnected(Context context) {
        // Returns true only for an active network in the CONNECTED state; a null
        // ConnectivityManager or no active network returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

}
