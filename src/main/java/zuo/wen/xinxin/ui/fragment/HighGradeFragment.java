/*
 * Shows one senior-high grade's essay list, scraped from a web page. loadData picks the grade URL
 * from the "title" argument and, on a worker thread, parses the page with Jsoup into two parallel
 * lists of links and titles. It then posts MESSAGE_ID to mHandler, which builds the first 16 Grade
 * rows on the main thread and calls initData to wire up the RecyclerView. Later rows come eight at
 * a time from getServerDatas through the adapter's load-more callback, and mCurrentCounter tracks
 * how many rows are shown. Tapping a row opens DetailsActivity.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
 * 高中作文1/2/3年级
 */

public class HighGradeFragment extends BaseFragment {

    /**
     * Scratch values for the link currently being parsed; they are written only on the worker
     * thread.
     */
    private String narrateHref;
    private String narrateTitle;
    /**
     * Parallel lists: index i of mListHref and of mListTitle describe the same article, so entries
     * are only ever appended to both together.
     */
    private List<String> mListHref;
    private List<String> mListTitle;
    private static final String KEY = "title";
    @BindView(R.id.high_recycler_view)
    RecyclerView mHighRecyclerView;

    private GradeAdapter adapter;

    private List<Grade> datas;

    /**
     * Set by the worker thread when the page fetch throws. It is read on the main thread by the
     * handler and by the load-more callback.
     */
    private boolean isErr = false;

    private Grade grade;

    private int TOTAL_COUNTER = 136;
    /**
     * Number of rows shown. It starts at the size of the first batch and is reset to the adapter's
     * item count after each load-more.
     */
    private int mCurrentCounter = 16;
    /**
     * Batch size for getServerDatas, and also the period at which the Constants.lianText row is
     * inserted into later batches.
     */
    private int page = 8;

    private static final int MESSAGE_ID = 1;

    @Override
    protected int getLayoutId() {
        // The layout is chosen when the view is inflated: without a connection, item_err is used
        // instead.
        if(isConnected(getActivity()))
            return R.layout.fragment_high_grade;
        else
            return R.layout.item_err;
    }

    @Override
    protected void loadData() {
        mListHref = new ArrayList<>();
        mListTitle = new ArrayList<>();
        datas = new ArrayList<>();
        // Expects "0", "1" or "2" as set by newInstance; any other value leaves url empty.
        String title = getArguments().getString(KEY);
        //高一
        String url = "";
        if("0".equals(title)){
            url = "http://www.zuowen.com/gaozhong/gaoyi/";
        }
        //高二
        if("1".equals(title)){
            url = "http://www.zuowen.com/gaozhong/gaoer/";
        }
        //高三
        if("2".equals(title)){
            url = "http://www.zuowen.com/gaozhong/gaosan/";
        }
        //判断网路是否连接
        if(isConnected(getActivity())) {
            //子线程加载
            final String finalUrl = url;
            // The network fetch runs off the main thread, and its results reach the UI only
            // through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Elements div;
                    try {
                        //高中首页下面  作文题目连接
                        //Jsoup.connect():获取Document对象
                        Document doc = Jsoup.connect(finalUrl).get();
                        //获取div <div class="tczw_c">
                        div = doc.select("div.tczw_c").select("div.tczw_cs1");

                        for (int i = 0; i<div.size();i++){
                            Element tclisti = div.get(i);
                            Log.e("tcllisti",tclisti.toString());
                            //获取li
                            Elements list = tclisti.select("li");
                            for (int j = 0; j < list.size(); j++) {
                                //获取文章连接和文章题目
                                Elements link = list.get(j).select("a[href$=.shtml]");
                                // attr and text read the whole match set: attr gives the first
                                // matching anchor's href, while text joins the text of all
                                // matches.
                                narrateHref = link.attr("href");
                                narrateTitle = link.text();
                                Log.e("Href", "initData: " + narrateHref);
                                Log.e("Title", "initData: " + narrateTitle);
                                //添加非空判断
                                if (!narrateHref.isEmpty() && !narrateTitle.isEmpty()) {
                                    // Both values must be non-empty, so the two lists always keep
                                    // the same length.
                                    mListHref.add(narrateHref);
                                    mListTitle.add(narrateTitle);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // The lists keep whatever was parsed before the failure.
                        isErr = true;
                        e.printStackTrace();
                    }
                    // Sent even after an IOException; the handler then reports the failure.
                    Message msg = mHandler.obtainMessage();
                    msg.what = MESSAGE_ID;
                    mHandler.sendMessage(msg);
                }
            }).start();
        }

    }

    @Override
    protected void initView() {

    }

    /**
     * A Handler built without arguments uses the looper of the thread that creates this fragment,
     * normally the main thread, so handleMessage can touch views.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(MESSAGE_ID == msg.what){
                if(isErr){
                    Toast.makeText(getActivity(),"获取数据失败",Toast.LENGTH_LONG).show();
                }
                // Takes up to mCurrentCounter (16) rows, or fewer when the page yielded fewer
                // links; for example, 10 links give rows 0..9.
                for (int i = 0;i < mCurrentCounter && i < mListHref.size();i++){
                    grade = new Grade();
                    grade.setJuniorHighHref(mListHref.get(i));
                    grade.setJuniorHighTitle(mListTitle.get(i));
                    // When Constants.lianText is non-empty, row 8 shows it with lianTextLine in
                    // place of the scraped article at that index.
                    if(Constants.lianText.length() > 0){
                        if(i==8){
                            grade.setJuniorHighTitle(Constants.lianText);
                            grade.setJuniorHighHref(Constants.lianTextLine);
                        }
                    }
                    datas.add(grade);
                }
                initData();
            }
        }
    };

    /**
     * 设置RecyclerView视图
     */
    private void initData() {
        // Runs once per message. The adapter is created over datas, so the click positions index
        // datas.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHighRecyclerView.setLayoutManager(layoutManager);
        adapter = new GradeAdapter(R.layout.item_high_grade,datas);
        mHighRecyclerView.setAdapter(adapter);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),DetailsActivity.class);
                intent.putExtra("Href",datas.get(position).getJuniorHighHref());
                intent.putExtra("Title",datas.get(position).getJuniorHighTitle());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                mHighRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after a 1500 ms delay posted to the RecyclerView. Once every
                        // scraped title has been shown, loading ends.
                        if(mCurrentCounter >= mListTitle.size()){
                            adapter.loadMoreEnd();
                        }else {
                            // isErr is set before the first batch is shown, so after a failed
                            // fetch each load-more reports failure instead of adding rows.
                            if(!isErr) {
                                adapter.addData(getServerDatas());
                                // The count is taken from the adapter, so the next getServerDatas
                                // starts right after the last shown row.
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }else {
                                isErr = true;
                                Toast.makeText(getActivity(),"获取更多数据失败",Toast.LENGTH_LONG).show();
                                adapter.loadMoreFail();
                            }
                        }
                    }
                },1500);
            }
        },mHighRecyclerView);
    }

    /**
     * Returns the next batch: indices from mCurrentCounter up to eight past it, capped at the list
     * size. With mCurrentCounter 16 and 30 links, it yields indices 16..23, then 24..29 on the
     * next call. When Constants.lianText is non-empty, indices divisible by eight (16, 24) carry
     * lianText and lianTextLine instead of the scraped entry.
     */
    public ArrayList<Grade> getServerDatas(){
        ArrayList<Grade> list = new ArrayList<>();
        for (int i = mCurrentCounter;i < mCurrentCounter + page && i < mListHref.size();i++){
            Grade grade = new Grade();
            if(Constants.lianText.length() > 0){
                if(i % page == 0){
                    grade.setJuniorHighHref(Constants.lianTextLine);
                    grade.setJuniorHighTitle(Constants.lianText);
                }else {
                    grade.setJuniorHighHref(mListHref.get(i));
                    grade.setJuniorHighTitle(mListTitle.get(i));
                }
            }else {
                grade.setJuniorHighHref(mListHref.get(i));
                grade.setJuniorHighTitle(mListTitle.get(i));
            }
            list.add(grade);
        }
        return list;
    }

    /**
     * Stores title under KEY; HighFragment passes "0", "1" or "2", which loadData maps to the
     * grade URLs.
     */
    public static HighGradeFragment newInstance(String title) {
        HighGradeFragment fragment = new HighGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 检测是否有网络连接
     */
    public  static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (null != info && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
